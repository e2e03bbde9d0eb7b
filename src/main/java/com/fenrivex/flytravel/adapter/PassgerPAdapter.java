/*
 * Binds a traveler to a selectable row showing the name and the star8 form of the id number. The
 * check icon shows only on the row whose position equals chickIndex; both star8 and chickIndex are
 * inherited from BOrderAddInfoAdapter.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.TravelerInfo;

import java.util.List;

public class PassgerPAdapter extends BOrderAddInfoAdapter<TravelerInfo> {

    public PassgerPAdapter(Context context, List<TravelerInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, TravelerInfo travelerInfo) {
        holder.setText(R.id.item_add_name, travelerInfo.getLname_cn() + travelerInfo.getFname_cn());
        holder.setText(R.id.item_add_no, star8(travelerInfo.getId_no()));
        // Every other row hides the icon, so at most one row shows a check at a time.
        if (chickIndex == holder.getPosition()) {
            holder.setVisible(R.id.item_add_check, true);
        } else {
            holder.setVisible(R.id.item_add_check, false);
        }
    }
}
