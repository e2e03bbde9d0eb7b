/*
 * Shows each Question as a row that holds only its title.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.Question;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter
 */

public class CustomerServiceCenterAdapter extends CommonAdapter<Question> {
    private Context context;

     public CustomerServiceCenterAdapter(Context context, List<Question> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Question item) {
        // With a null or empty title the label is not set, and the view keeps whatever text it
        // last had.
        if(!TextUtils.isEmpty(item.getTitle())){
            holder.setText(R.id.label_common_title,item.getTitle());
        }
    }

}
