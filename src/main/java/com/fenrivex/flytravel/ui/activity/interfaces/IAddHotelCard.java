/*
 * Beside proDialogShow and proDialogDissmiss, callbackBrandList hands over a List of BrandInfo.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.BrandInfo;

import java.util.List;

public interface IAddHotelCard {
    void proDialogDissmiss();

    void proDialogShow();

    void callbackBrandList(List<BrandInfo> result);
}
