package com.fenrivex.flytravel.callback;

import com.fenrivex.flytravel.model.response.Country;
import com.fenrivex.flytravel.model.response.DataBean;
import com.fenrivex.flytravel.okhttp.callback.Callback;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * For the cities of a region (country?city): data is one Country object.
 */
public abstract class CountryCallback extends Callback<DataBean<Country>> {

    @Override
    public DataBean<Country> parseNetworkResponse(Response response) throws IOException {
        return jsonToDataBean(response, Country.class);
    }
}
