/*
 * Describes one price plan of a room as text fields. Only room_status has a setter, so it is the
 * one value code may change after the object is filled.
 */
package com.fenrivex.flytravel.model.response;

import java.io.Serializable;

/**
 * A price plan of a room; room_status "1" = not bookable.
 */
public class HousePriceInfo implements Serializable {
    private String pricetypedesc;
    private String breakfast;
    private String policy;
    /**
     * Amount and currency are separate strings, and a caller converts pricecny itself.
     */
    private String pricecny;
    private String currency;
    private String room_status;
    private String pricecode;

    public String getPricetypedesc() {
        return pricetypedesc;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public String getPolicy() {
        return policy;
    }

    public String getPricecny() {
        return pricecny;
    }

    public String getCurrency() {
        return currency;
    }

    public String getRoom_status() {
        return room_status;
    }

    public void setRoom_status(String room_status) {
        this.room_status = room_status;
    }

    public String getPricecode() {
        return pricecode;
    }
}
