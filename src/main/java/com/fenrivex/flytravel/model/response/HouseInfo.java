/*
 * Groups the price plans of one room type under its ids, name and lowest price, all read-only text
 * apart from the plan list.
 */
package com.fenrivex.flytravel.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * A room type of a hotel with its price plans (hotel).
 */
public class HouseInfo implements Serializable {
    /**
     * Null when not filled, so callers that iterate the plans should check it first.
     */
    private List<HousePriceInfo> price;
    private String houseid;
    private String roomcode;
    private String roomname;
    private String pricemin;

    public List<HousePriceInfo> getPrice() {
        return price;
    }

    public String getHouseid() {
        return houseid;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public String getRoomname() {
        return roomname;
    }

    public String getPricemin() {
        return pricemin;
    }
}
