/*
 * Holds the two dialog methods that IHome, IHotelCard, IHotelSearch and ISettings inherit.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

public interface IBase {
    void proDialogDissmiss();

    void proDialogShow();
}
