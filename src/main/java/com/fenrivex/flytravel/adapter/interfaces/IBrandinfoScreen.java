/*
 * Hands a chosen BrandInfo back to its listener.
 */
package com.fenrivex.flytravel.adapter.interfaces;

import com.fenrivex.flytravel.model.response.BrandInfo;

public interface IBrandinfoScreen {
    public void screenBackBrandinfo(BrandInfo brandInfo);
}
