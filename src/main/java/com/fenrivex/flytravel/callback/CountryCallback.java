package com.fenrivex.flytravel.callback;

import com.fenrivex.flytravel.model.response.Country;

/**
 * For the cities of a region (country?city): data is one Country object.
 */
public abstract class CountryCallback extends DataBeanCallback<Country> {

    public CountryCallback() {
        super(Country.class);
    }
}
