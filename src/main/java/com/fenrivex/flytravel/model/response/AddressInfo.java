/*
 * Holds one mailing address read from a server reply, exposed only through getters. Field names
 * are the reply's keys as written, such as address_detail. It is Serializable, so a whole address
 * can be put into a Bundle or Intent extra.
 */
package com.fenrivex.flytravel.model.response;

import java.io.Serializable;

/**
 * A mailing address of the user (address).
 */
public class AddressInfo implements Serializable {
    private String id;
    private String name;
    private String mobile;
    private String postalcode;
    private String province;
    private String city;
    private String district;
    private String address_detail;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress_detail() {
        return address_detail;
    }
}
