package com.fenrivex.flytravel.model.response;

import java.io.Serializable;

/**
 * A hotel membership card of a traveler (groupcard); groups is the hotel group code.
 */
public class MembershipCardInfo implements Serializable {
    private String id;
    private String lname_cn;
    private String fname_cn;
    private String groups;
    private String number;
    private String travel_id;

    public String getId() {
        return id;
    }

    public String getLname_cn() {
        return lname_cn;
    }

    public String getFname_cn() {
        return fname_cn;
    }

    public String getGroups() {
        return groups;
    }

    public String getNumber() {
        return number;
    }

    public String getTravel_id() {
        return travel_id;
    }
}
