/*
 * Binds each AddressInfo to a row with name, masked mobile and detailed address. Where the
 * selecting adapter shows a tick, this row shows a fixed grey arrow.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.AddressInfo;
import com.fenrivex.flytravel.utils.DataUtils;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter 地址列表
 */

public class AddressListAdapter extends CommonAdapter<AddressInfo> {
    public AddressListAdapter(Context context, List<AddressInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, AddressInfo addressInfo) {
        holder.setText(R.id.listivew_pop_address_item_name, addressInfo.getName());
        // Masking comes from DataUtils.star8, because this class extends CommonAdapter directly
        // and does not inherit BOrderAddInfoAdapter.star8.
        holder.setText(R.id.listivew_pop_address_item_mobile, DataUtils.star8(addressInfo.getMobile()));
        holder.setText(R.id.listivew_pop_address_item_address, addressInfo.getAddress_detail());
        // The same image is set on every bind, so no row looks selected.
        holder.setImageResource(R.id.listivew_pop_address_item_isselect, R.mipmap.right_arrow_grey);
    }

}
