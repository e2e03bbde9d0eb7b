/*
 * Beside the two dialog methods, callbackCreditCard hands over a List of CreditCardInfo;
 * IFillOrder declares the same signature.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.CreditCardInfo;

import java.util.List;

public interface ICreditCardList {
    void proDialogDissmiss();

    void proDialogShow();

    void callbackCreditCard(List<CreditCardInfo> creditCardList);
}
