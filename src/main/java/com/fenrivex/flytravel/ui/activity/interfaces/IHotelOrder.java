/*
 * Beside the two dialog methods, delivers either a HotelOrderInfo list or one order, and reports
 * deletion through separate no-argument success and failure methods.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.HotelOrderInfo;

import java.util.List;

public interface IHotelOrder {
    void proDialogDissmiss();

    void proDialogShow();

    void callbackHotelOrderList(List<HotelOrderInfo> result);

    void callbackHotelOrder(HotelOrderInfo info);

    void deleteSuccess();

    void deleteFailed();
}
