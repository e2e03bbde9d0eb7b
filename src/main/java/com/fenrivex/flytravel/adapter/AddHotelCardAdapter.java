/*
 * Fills one row per BrandInfo with the group name and a comma-joined list of its subtype names. A
 * tap on the add button goes to a listener that the screen registers through setiAdapterViewClick.
 * The listener is optional, and taps are dropped while it is null.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;
import android.view.View;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.adapter.interfaces.IAdapterViewClick;
import com.fenrivex.flytravel.model.response.BrandInfo;
import com.fenrivex.flytravel.model.response.BrandSubtypeInfo;
import com.fenrivex.flytravel.ui.activity.BaseActivity;
import com.fenrivex.flytravel.utils.ListUtils;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter
 */

public class AddHotelCardAdapter extends CommonAdapter<BrandInfo> {
    /**
     * Set after construction. It may stay null, and convert checks for that on every tap.
     */
    private IAdapterViewClick iAdapterViewClick ;

    public void setiAdapterViewClick(IAdapterViewClick iAdapterViewClick) {
        this.iAdapterViewClick = iAdapterViewClick;
    }

    public AddHotelCardAdapter(Context context, List<BrandInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, BrandInfo brandInfo) {
        holder.setText(R.id.label_hotel_group, brandInfo.getAttrname());
        StringBuffer stringBuffer;
        // With a null or empty brand list the label is cleared, so a recycled view keeps no
        // earlier text.
        if (!ListUtils.isEmpty(brandInfo.getBrands())) {
            // For subtypes named A and B the buffer becomes "A,B," and the label gets "A,B".
            stringBuffer = new StringBuffer();
            for (BrandSubtypeInfo subtypeInfo : brandInfo.getBrands()) {
                stringBuffer.append(subtypeInfo.getAttrname());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            holder.setText(R.id.label_hotel_card_no, stringBuffer.substring(0, stringBuffer.length() - 1));
        } else {
            holder.setText(R.id.label_hotel_card_no, "");
        }
        // A new listener is attached on every bind, so the captured holder belongs to the row
        // being bound.
        holder.setOnClickListener(R.id.add_cards, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BaseActivity.isSingleClick must also accept the tap, or nothing is reported.
                if (iAdapterViewClick != null &&BaseActivity.isSingleClick(v)){
                    // The position is read from the holder when the tap happens, not when the row
                    // was bound.
                    iAdapterViewClick.adapterViewClick(holder.getPosition());
                }
            }
        });
    }
}
