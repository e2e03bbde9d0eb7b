package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.BrandInfo;

import java.util.List;

/**
 * Brand list callbacks, with the results delivered through callbackResult.
 */
public interface IHotelBrand {
    void proDialogDissmiss();

    void proDialogShow();

    void callbackResult(List<BrandInfo> result);
}
