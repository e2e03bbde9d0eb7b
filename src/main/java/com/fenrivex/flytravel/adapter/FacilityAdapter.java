/*
 * Shows each facility as a text view with an icon on its left. Both come from one map per row: key
 * 1 holds the label, and key 0 holds a drawable resource id written as a decimal string.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * com.fenrivex.flytravel.adapter
 */

public class FacilityAdapter extends CommonAdapter<Map<Integer, String>> {
    public FacilityAdapter(Context context, List<Map<Integer, String>> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Map<Integer, String> integerStringMap) {
        TextView textView = (TextView) holder.getView(R.id.item_facility);
        textView.setText(integerStringMap.get(1));
        // Integer.parseInt throws NumberFormatException when key 0 is missing or is not a number.
        Drawable drawable = mContext.getResources().getDrawable(Integer.parseInt(integerStringMap.get(0)));
        // setCompoundDrawables draws nothing useful without bounds, so the icon is sized to its
        // own minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
