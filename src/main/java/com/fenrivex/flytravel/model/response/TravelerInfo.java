/*
 * Holds one traveler record as text fields with getters only. Nothing in the class assigns them,
 * and an unset one reads as null.
 */
package com.fenrivex.flytravel.model.response;

import java.io.Serializable;

/**
 * A traveler of the user (traveler); fname/lname are the pinyin of fname_cn/lname_cn.
 */
public class TravelerInfo implements Serializable {
    private String id;
    private String fname;
    private String lname;
    private String fname_cn;
    private String lname_cn;
    /**
     * id_type and id_no together describe the identity document, and both are opaque text here.
     */
    private String id_type;
    private String id_no;
    private String traveler_type;
    /**
     * A text flag, tested by string comparison rather than as a boolean.
     */
    private String isme;
    private String sex;

    public String getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getFname_cn() {
        return fname_cn;
    }

    public String getLname_cn() {
        return lname_cn;
    }

    public String getId_type() {
        return id_type;
    }

    public String getId_no() {
        return id_no;
    }

    public String getTraveler_type() {
        return traveler_type;
    }

    public String getIsme() {
        return isme;
    }

    public String getSex() {
        return sex;
    }
}
