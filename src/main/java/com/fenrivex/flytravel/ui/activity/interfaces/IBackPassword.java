/*
 * Declares both dialog methods and two no-argument success signals, one per request.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

public interface IBackPassword {
    void proDialogDissmiss();

    void proDialogShow();
    void requestSendmsgSuccess();
    void requestGetPasswordSuccess();
}
