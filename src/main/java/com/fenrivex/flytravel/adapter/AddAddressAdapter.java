/*
 * Binds each AddressInfo to a row with name, masked mobile and detailed address. It shows the
 * selection mark only on the row whose position equals chickIndex, which BOrderAddInfoAdapter
 * stores and refreshes through setChickIndex.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.AddressInfo;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter
 */

public class AddAddressAdapter extends BOrderAddInfoAdapter<AddressInfo> {
    public AddAddressAdapter(Context context, List<AddressInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, AddressInfo addressInfo) {
        holder.setText(R.id.listivew_pop_address_item_name, addressInfo.getName());
        // The inherited star8 masks the middle of longer numbers, for example "12345678901"
        // becomes "1234***8901".
        holder.setText(R.id.listivew_pop_address_item_mobile, star8(addressInfo.getMobile()));
        holder.setText(R.id.listivew_pop_address_item_address, addressInfo.getAddress_detail());
        // Both branches set visibility, so a reused row never keeps an earlier mark.
        if (chickIndex == holder.getPosition()){
            holder.setVisible(R.id.listivew_pop_address_item_isselect, true);
        }else {
            holder.setVisible(R.id.listivew_pop_address_item_isselect, false);
        }
    }


}
