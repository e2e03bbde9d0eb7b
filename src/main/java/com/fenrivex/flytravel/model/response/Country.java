package com.fenrivex.flytravel.model.response;

import com.fenrivex.flytravel.model.sql.CityInfo;

import java.util.List;

/**
 * The cities of one region (country?city): hot ones and all of them.
 */
public class Country {
    private List<CityInfo> hotCityList;
    private List<CityInfo> cityList;

    public List<CityInfo> getHotCityList() {
        return hotCityList;
    }

    public List<CityInfo> getCityList() {
        return cityList;
    }
}
