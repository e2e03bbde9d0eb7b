/*
 * Lists each BrandInfo by its name. It ticks only the row whose position matches the chickIndex
 * set through BOrderAddInfoAdapter.setChickIndex.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.BrandInfo;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter
 */

public class BrandinfoScreenAdapter extends BOrderAddInfoAdapter<BrandInfo> {
    public BrandinfoScreenAdapter(Context context, List<BrandInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BrandInfo brandInfo) {
        holder.setText(R.id.item_add_name, brandInfo.getAttrname());
        // Both branches set visibility, so a reused row does not keep an earlier tick.
        if (chickIndex == holder.getPosition()){
            holder.setVisible(R.id.item_add_check, true);
        }else {
            holder.setVisible(R.id.item_add_check, false);
        }
    }
}
