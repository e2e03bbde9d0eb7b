package com.fenrivex.flytravel.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * A hotel brand (brand, brands); description is the hotel group code.
 * isSelect is a local UI flag.
 */
public class BrandInfo implements Serializable {
    private String id;
    private String attrname;
    private String description;
    private List<BrandSubtypeInfo> brands;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getAttrname() {
        return attrname;
    }

    public void setAttrname(String attrname) {
        this.attrname = attrname;
    }

    public String getDescription() {
        return description;
    }

    public List<BrandSubtypeInfo> getBrands() {
        return brands;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
