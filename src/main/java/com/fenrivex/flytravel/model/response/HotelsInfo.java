/*
 * Describes one hotel in a search result through read-only getters. Every field except images is a
 * String, and an unset one reads as null. Numeric and coordinate values need parsing by the
 * caller.
 */
package com.fenrivex.flytravel.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * A hotel of the search list (hotels).
 */
public class HotelsInfo implements Serializable {
    private String id;
    private String title;
    private String group_name;
    private String address;
    private String currency;
    /**
     * The lowest price as text, kept apart from currency, so showing it needs both fields.
     */
    private String min_price;
    private String litpic;
    private String hotel_img;
    private String hotelrankid;
    private String content;
    /**
     * The only list field. It is null, not empty, when never filled.
     */
    private List<String> images;
    private String attrid;
    private String telephone;
    private String hotel_code;
    /**
     * Coordinates as strings, so a map must parse lng and lat before use.
     */
    private String lng;
    private String lat;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getAddress() {
        return address;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getHotel_img() {
        return hotel_img;
    }

    public String getHotelrankid() {
        return hotelrankid;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getAttrid() {
        return attrid;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getHotel_code() {
        return hotel_code;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
