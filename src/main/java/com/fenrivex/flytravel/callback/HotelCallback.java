package com.fenrivex.flytravel.callback;

import com.fenrivex.flytravel.model.response.HouseInfo;

/**
 * For the rooms of a hotel (hotel): data is an array of HouseInfo, each with its price plans.
 */
public abstract class HotelCallback extends ListDataCallback<HouseInfo> {

    public HotelCallback() {
        super(HouseInfo.class);
    }
}
