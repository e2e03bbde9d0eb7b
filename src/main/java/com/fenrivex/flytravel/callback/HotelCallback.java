package com.fenrivex.flytravel.callback;

import com.fenrivex.flytravel.model.response.HouseInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.okhttp.callback.Callback;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * For the rooms of a hotel (hotel): data is an array of HouseInfo, each with its price plans.
 */
public abstract class HotelCallback extends Callback<ListDataBean<HouseInfo>> {

    @Override
    public ListDataBean<HouseInfo> parseNetworkResponse(Response response) throws IOException {
        return jsonToListDataBean(response, HouseInfo.class);
    }
}
