/*
 * Declares the two dialog methods and requestSuccess, a no-argument completion signal.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

public interface IOfflineMessage {
    void proDialogDissmiss();

    void proDialogShow();

    void requestSuccess();
}
