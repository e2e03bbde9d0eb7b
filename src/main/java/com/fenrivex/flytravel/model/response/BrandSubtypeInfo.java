package com.fenrivex.flytravel.model.response;

import java.io.Serializable;

/**
 * A sub-brand of a BrandInfo.
 */
public class BrandSubtypeInfo implements Serializable {
    private String attrname;

    public String getAttrname() {
        return attrname;
    }
}
