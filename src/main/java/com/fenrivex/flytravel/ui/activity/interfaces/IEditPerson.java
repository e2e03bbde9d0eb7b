/*
 * Declares requestSuccess, the two dialog methods, and controlPaymentValue, which pairs an int
 * type with a TravelerInfo.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.TravelerInfo;

public interface IEditPerson {
    void requestSuccess();

    void proDialogDissmiss();

    void proDialogShow();

    void controlPaymentValue(int type, TravelerInfo personInfo);
}
