/*
 * Holds one hotel order as read-only data. Every field is a private String with a getter and no
 * setter, so nothing in this class assigns them, and an unset field reads as null. Callers must
 * convert the status, dates, price and coordinates from text themselves.
 */
package com.fenrivex.flytravel.model.response;

import java.io.Serializable;

/**
 * A hotel order (orders); status "0" pending, "1" stayed, "2" cancelled.
 */
public class HotelOrderInfo implements Serializable {
    private String id;
    /**
     * Compared as text, so a check must use equals against "0", "1" or "2", not a number.
     */
    private String status;
    private String productname;
    private String usedate;
    private String departdate;
    private String ordersn;
    /**
     * Kept as text, so any sum or comparison needs an explicit numeric parse.
     */
    private String price;
    private String hotel_address;
    private String ret_serial;
    private String linkman_zh;
    private String days;
    private String room_name;
    private String hotel_phone_num;
    private String cancel_policy;
    /**
     * Coordinates stay strings, and a map caller must parse both lng and lat.
     */
    private String lng;
    private String lat;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getProductname() {
        return productname;
    }

    public String getUsedate() {
        return usedate;
    }

    public String getDepartdate() {
        return departdate;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getPrice() {
        return price;
    }

    public String getHotel_address() {
        return hotel_address;
    }

    public String getRet_serial() {
        return ret_serial;
    }

    public String getLinkman_zh() {
        return linkman_zh;
    }

    public String getDays() {
        return days;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getHotel_phone_num() {
        return hotel_phone_num;
    }

    public String getCancel_policy() {
        return cancel_policy;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
