/*
 * Like the other edit contracts, controlPaymentValue pairs an int type with one record, here a
 * CreditCardInfo; a further callback receives a String array.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.CreditCardInfo;

public interface IEditCard {
    void requestSuccess();

    void proDialogDissmiss();

    void proDialogShow();

    void controlPaymentValue(int type, CreditCardInfo creditCardInfo);

    void callbackCreditcardTypeArray(String[] creditcardTypeArray);
}
