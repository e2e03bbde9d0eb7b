/*
 * Beside the two dialog methods, delivers a HouseInfo list, signals a booking error with no
 * details, and passes a Bundle to toFillOrder.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import android.os.Bundle;

import com.fenrivex.flytravel.model.response.HouseInfo;

import java.util.List;

public interface IHotelInfo {
    void proDialogDissmiss();

    void proDialogShow();

    void callbackHouseList(List<HouseInfo> result);

    void callbackBookError();

    void toFillOrder(Bundle args);
}
