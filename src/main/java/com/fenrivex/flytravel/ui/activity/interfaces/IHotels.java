/*
 * Beside the two dialog methods, delivers a HotelsInfo list and a title string through separate
 * calls.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.HotelsInfo;

import java.util.List;

public interface IHotels {
    void proDialogDissmiss();

    void proDialogShow();

    void callbackList(List<HotelsInfo> hotelsList);

    void callbackTitle(String str);
}
