/*
 * Declares requestSuccess, the two dialog methods, and controlPaymentValue, which pairs an int
 * type with an AddressInfo.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.AddressInfo;

public interface IEditAddress {
    void requestSuccess();

    void proDialogDissmiss();

    void proDialogShow();

    void controlPaymentValue(int type, AddressInfo addressInfo);
}
