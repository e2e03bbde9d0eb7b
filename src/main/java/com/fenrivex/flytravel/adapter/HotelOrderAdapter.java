/*
 * Binds each hotel order to a list row. The order's status code picks which action buttons show,
 * the price colour and the divider drawable; then the hotel name, stay dates, order number and
 * price are filled in. Taps on the delete, cancel and book-again controls all go to the one
 * IListItemViewClick passed to the constructor, tagged with the control's id so that a single
 * listener can tell them apart. A field whose value is empty is left untouched, so it keeps
 * whatever this row view displayed before.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.adapter.interfaces.IListItemViewClick;
import com.fenrivex.flytravel.model.response.HotelOrderInfo;

import java.util.List;

public class HotelOrderAdapter extends CommonAdapter<HotelOrderInfo> {
    /**
     * Every click handler calls this without a null check, so it must be set before any row
     * control is tapped.
     */
    private IListItemViewClick listItemViewClick;

    public HotelOrderAdapter(Context context, List<HotelOrderInfo> datasAll, int layoutId, IListItemViewClick listItemViewClick) {
        super(context, datasAll, layoutId);
        this.listItemViewClick=listItemViewClick;
    }

    @Override
    public void convert(ViewHolder holder, final HotelOrderInfo item) {

        final View view = holder.getConvertView();
        if (!TextUtils.isEmpty(item.getStatus())) {
            // Status "0" shows both buttons and a red price; a status other than "0", "1" or "2"
            // changes none of the button, colour or divider settings.
            if (item.getStatus().equals("0")) {
                view.findViewById(R.id.mbtn_cancel_order).setVisibility(View.VISIBLE);
                view.findViewById(R.id.mbtn_book_again).setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.mtv_show_currency, mContext.getResources().getColor(R.color.red));
                holder.setTextColor(R.id.mtv_hotel_price, mContext.getResources().getColor(R.color.red));
                holder.setBackgroundRes(R.id.common_line,R.drawable.unfilled_order_divider);
            } else if (item.getStatus().equals("1")) {
                holder.setBackgroundRes(R.id.common_line,R.drawable.complete_order_divider);
                // INVISIBLE hides the cancel button but keeps its space in the layout, unlike GONE
                // in the "2" branch, which removes both buttons.
                view.findViewById(R.id.mbtn_cancel_order).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.mbtn_book_again).setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.mtv_show_currency, mContext.getResources().getColor(R.color.app_black));
                holder.setTextColor(R.id.mtv_hotel_price, mContext.getResources().getColor(R.color.app_black));
            } else if (item.getStatus().equals("2")) {
                holder.setBackgroundRes(R.id.common_line,R.drawable.disabled_order_divider);
                view.findViewById(R.id.mbtn_cancel_order).setVisibility(View.GONE);
                view.findViewById(R.id.mbtn_book_again).setVisibility(View.GONE);
                holder.setTextColor(R.id.mtv_show_currency, mContext.getResources().getColor(R.color.app_black));
                holder.setTextColor(R.id.mtv_hotel_price, mContext.getResources().getColor(R.color.app_black));
            }
        }

        if (!TextUtils.isEmpty(item.getProductname())) {
            holder.setText(R.id.mtv_hotel_name, item.getProductname());
        }
        if (!TextUtils.isEmpty(item.getUsedate())) {
            // Only the start date is checked; with usedate A and departdate B the row reads "A -
            // B".
            holder.setText(R.id.mtv_order_date, item.getUsedate()+" - "+item.getDepartdate());
        }
        if (!TextUtils.isEmpty(item.getOrdersn())) {
            holder.setText(R.id.mtv_hotel_number, "酒店预订号:" + item.getOrdersn());
        }
        if (!TextUtils.isEmpty(item.getPrice())) {
            holder.setText(R.id.mtv_hotel_price, item.getPrice());
        }
        // Captured at bind time, so each handler reports the position this row had when it was
        // bound; the handlers are replaced on every bind.
        final int position=holder.getPosition();

        holder.setOnClickListener(R.id.migv_delete_order,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole row view rather than the tapped control v, as the listener's
                // own comment describes.
                listItemViewClick.onClick(view,position,R.id.migv_delete_order);
            }
        });

        holder.setOnClickListener(R.id.mbtn_cancel_order,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listItemViewClick.onClick(view,position,R.id.mbtn_cancel_order);
            }
        });
        holder.setOnClickListener(R.id.mbtn_book_again,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listItemViewClick.onClick(view,position,R.id.mbtn_book_again);
            }
        });
    }
}
