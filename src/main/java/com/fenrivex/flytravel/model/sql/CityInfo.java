package com.fenrivex.flytravel.model.sql;

import java.io.Serializable;

/**
 * A city: parsed from the server (country) and stored by greenDAO (CityInfoDao).
 * id is the server city id. city holds the region ("1" domestic, "2" international), type the
 * stored group ("0" default, "1" hot, "2" history) and dateline when a history row was saved;
 * these three are set locally. The table has no primary key: one city may sit in several groups.
 */
public class CityInfo implements Serializable {
    private String id;
    private String kindname;
    private String pinyin;
    private String sortLetters;
    private String city;
    private String type;
    private String dateline;

    public CityInfo() {
    }

    public CityInfo(String id, String kindname, String pinyin, String sortLetters, String city, String type,
                    String dateline) {
        this.id = id;
        this.kindname = kindname;
        this.pinyin = pinyin;
        this.sortLetters = sortLetters;
        this.city = city;
        this.type = type;
        this.dateline = dateline;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
