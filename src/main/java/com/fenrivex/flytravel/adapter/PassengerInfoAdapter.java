/*
 * Binds a traveler to a row showing the family name followed by the given name, the id number
 * passed through DataUtils.star8, a fixed grey arrow, and a "me" marker.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.TravelerInfo;
import com.fenrivex.flytravel.utils.DataUtils;

import java.util.List;

public class PassengerInfoAdapter extends CommonAdapter<TravelerInfo> {
    public PassengerInfoAdapter(Context context, List<TravelerInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, TravelerInfo travelerInfo) {
        holder.setText(R.id.item_add_name, travelerInfo.getLname_cn() + travelerInfo.getFname_cn());
        holder.setText(R.id.item_add_no, DataUtils.star8(travelerInfo.getId_no()));
        holder.setImageResource(R.id.item_add_check, R.mipmap.right_arrow_grey);
        // TextUtils.equals treats a null isme as unequal, so the marker shows only for the exact
        // string "1".
        if (TextUtils.equals(travelerInfo.getIsme(), "1")) {
            holder.setVisible(R.id.item_add_me, true);
        } else {
            holder.setVisible(R.id.item_add_me, false);
        }
    }
}
