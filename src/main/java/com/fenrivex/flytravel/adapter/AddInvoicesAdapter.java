/*
 * Shows each InvoiceInfo as a row: a label chosen from its invoice type, its title, and a fixed
 * grey right arrow in the check slot.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.InvoiceInfo;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter
 */

public class AddInvoicesAdapter extends CommonAdapter<InvoiceInfo> {

    public AddInvoicesAdapter(Context context, List<InvoiceInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, InvoiceInfo invoiceInfo) {
        // Type "1" maps to the common invoice label and "2" to the electronic one. Any other
        // value, including null, clears the label.
        if (TextUtils.equals(invoiceInfo.getInvoice_type(), "1")){
            // mContext is the Context the constructor passed to CommonAdapter.
            holder.setText(R.id.item_add_name, mContext.getString(R.string.common_invoices));
        }else if (TextUtils.equals(invoiceInfo.getInvoice_type(), "2")){
            holder.setText(R.id.item_add_name, mContext.getString(R.string.electron_invoices));
        }else {
            holder.setText(R.id.item_add_name, "");
        }
        holder.setText(R.id.item_add_no, invoiceInfo.getTitle());
        // Every row gets the same arrow image, so this list carries no selected state, unlike the
        // BOrderAddInfoAdapter subclasses.
        holder.setImageResource(R.id.item_add_check, R.mipmap.right_arrow_grey);
    }


}
