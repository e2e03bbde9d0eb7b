/*
 * Lists each BrandInfo by name in a one-text row. The Context is taken from FlyApplication, so
 * callers pass only the data and the layout.
 */
package com.fenrivex.flytravel.adapter;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.app.FlyApplication;
import com.fenrivex.flytravel.model.response.BrandInfo;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter 首页品牌筛选adapter
 */

public class HBrandAdapter extends CommonAdapter<BrandInfo> {

    public HBrandAdapter( List<BrandInfo> datasAll, int layoutId) {
        // The application Context is used here instead of a caller-supplied one.
        super(FlyApplication.getContext(), datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BrandInfo item) {
        holder.setText(R.id.hotelname_choose_item_name, item.getAttrname());
    }
}
