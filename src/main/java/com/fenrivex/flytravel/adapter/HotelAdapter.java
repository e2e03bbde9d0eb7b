/*
 * Binds each HotelsInfo to a hotel list row. The row shows name, brand group, address, currency
 * and lowest price as text, a remote image with a placeholder, and a star rating taken from the
 * rank id.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RatingBar;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.HotelsInfo;
import com.fenrivex.flytravel.utils.tool.DataTools;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter 酒店列表adpter
 */

public class HotelAdapter extends CommonAdapter<HotelsInfo> {
    private Context context;

    public HotelAdapter(Context context, List<HotelsInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, HotelsInfo item) {
        // Each text field and the image are set only when the value is non-empty. Otherwise the
        // view keeps what it last showed.
        if(!TextUtils.isEmpty(item.getTitle())){
            holder.setText(R.id.label_hotel_name,item.getTitle());
        }
        if(!TextUtils.isEmpty(item.getGroup_name())){
            holder.setText(R.id.lv_hotel_brand,item.getGroup_name());
        }
        if(!TextUtils.isEmpty(item.getAddress())){
            holder.setText(R.id.lv_hotel_address,item.getAddress());
        }
        if(!TextUtils.isEmpty(item.getCurrency())){
            holder.setText(R.id.tv_show_currency,item.getCurrency());
        }
        if(!TextUtils.isEmpty(item.getMin_price())){
            holder.setText(R.id.tv_show_price,item.getMin_price());
        }
        if(!TextUtils.isEmpty(item.getHotel_img())){
            // def_list is passed to setImageUrl as the default image.
            holder.setImageUrl(R.id.listview_hotelist_logo,item.getHotel_img(), R.mipmap.def_list);
        }
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.room_ratingbar);
        // Unlike the fields above, the rating is set on every bind: DataTools.getFloat turns the
        // rank id string into the star count.
        ratingBar.setRating(DataTools.getFloat(item.getHotelrankid()));
    }
}
