/*
 * Binds each CreditCardInfo to a plain row: cardholder, card number masked by DataUtils.star8, and
 * a fixed grey arrow where CreditCardAdapter shows its tick.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.CreditCardInfo;
import com.fenrivex.flytravel.utils.DataUtils;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter 信用卡列表
 */

public class CreditCardListAdapter extends CommonAdapter<CreditCardInfo> {
    public CreditCardListAdapter(Context context, List<CreditCardInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CreditCardInfo creditCardInfo) {
        holder.setText(R.id.item_add_name, creditCardInfo.getCardholder());
        holder.setText(R.id.item_add_no, DataUtils.star8(creditCardInfo.getCardid()));
        // The arrow is the same for every row, so this list holds no selection state.
        holder.setImageResource(R.id.item_add_check, R.mipmap.right_arrow_grey);
    }
}
