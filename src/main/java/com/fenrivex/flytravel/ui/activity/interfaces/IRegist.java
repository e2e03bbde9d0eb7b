/*
 * Declares the two dialog methods plus separate no-argument outcomes for sending a message and for
 * registering.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

public interface IRegist {
    void proDialogShow();

    void proDialogDissmiss();

    void requestSendmsgSuccess();

    void requestSendmsgDefeat();

    void registRegistSuccess();
}
