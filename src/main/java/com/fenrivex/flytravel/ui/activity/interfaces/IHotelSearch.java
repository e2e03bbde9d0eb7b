/*
 * Extends IBase with callbacks for a CityInfo, a date given as three strings (date, days,
 * showDate), and a brand's name, id and description.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.sql.CityInfo;

public interface IHotelSearch extends IBase {
    void callbackNowCity(CityInfo cityInfo);

    void callbackDate(String date, String days, String showDate);

    void callbackBrandData(String brandName, String brandid, String description);
}
