/*
 * Beside the two dialog methods, receives one HotelOrderInfo, a Bundle for toLocationActivity, and
 * separate no-argument deletion success and failure signals.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import android.os.Bundle;

import com.fenrivex.flytravel.model.response.HotelOrderInfo;

public interface IOrderDetails {
    void toLocationActivity(Bundle args);

    void callbackHotelOrder(HotelOrderInfo info);

    void proDialogDissmiss();

    void proDialogShow();

    void deleteSuccess();

    void deleteFailed();
}
