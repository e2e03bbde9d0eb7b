/*
 * Binds each CreditCardInfo to a row with the cardholder and a card number masked by the inherited
 * star8. Only the row at chickIndex is ticked.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.CreditCardInfo;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter
 */

public class CreditCardAdapter extends BOrderAddInfoAdapter<CreditCardInfo> {
    public CreditCardAdapter(Context context, List<CreditCardInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CreditCardInfo creditCardInfo) {
        holder.setText(R.id.item_add_name, creditCardInfo.getCardholder());
        // A 16-digit number keeps its first and last four digits with 16-8=8 stars between them. A
        // null card id stays null.
        holder.setText(R.id.item_add_no, star8(creditCardInfo.getCardid()));
        // Setting visibility in both branches keeps reused rows from showing a stale tick.
        if (chickIndex == holder.getPosition()){
            holder.setVisible(R.id.item_add_check, true);
        }else {
            holder.setVisible(R.id.item_add_check, false);
        }
    }


}
