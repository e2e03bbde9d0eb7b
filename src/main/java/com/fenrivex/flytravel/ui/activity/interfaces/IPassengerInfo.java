/*
 * Beside the two dialog methods, callbackTraveler hands over a List of TravelerInfo.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.TravelerInfo;

import java.util.List;

public interface IPassengerInfo {
    void proDialogDissmiss();

    void proDialogShow();

    void callbackTraveler(List<TravelerInfo> result);
}
