/*
 * Builds a full-screen, non-focusable price breakdown for a hotel booking from a BookInfo. The
 * constructor fills three summary rows (room total, service and tax, order total) and appends one
 * row per night to the price_details_layout container. Each night's date comes from getNextTime,
 * which parses the booking start with the shared format through stringTOdataline, steps the
 * calendar forward and formats the result back. All text is set once, so later changes to bookInfo
 * are not shown.
 */
package com.fenrivex.flytravel.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.model.response.BookInfo;
import com.fenrivex.flytravel.utils.tool.DataTools;
import com.fenrivex.flytravel.utils.tool.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 账单信息页面
 */
public class OrderPriceDetailsPopupWindow extends PopupWindow {

    private View mMenuView;
    /**
     * Used both to parse the booking start and to format each night's date, so every row keeps the
     * input's pattern.
     */
    String format = "yyyy-MM-dd";

    public OrderPriceDetailsPopupWindow(Context context, BookInfo bookInfo){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_details_charges, null);
        ButterKnife.bind(this, mMenuView);

        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体不可获取焦点
        this.setFocusable(false);
        //设置弹出动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗口的背景
        this.setBackgroundDrawable(dw);
        LinearLayout llPriceDetails = ButterKnife.findById(mMenuView, R.id.price_details_layout);

        // Each summary row holds the same three child ids, so lookups are scoped to its container;
        // searching mMenuView would return only the first match.
        LinearLayout roomAmount = ButterKnife.findById(mMenuView, R.id.room_amount);
        TextView amountLeft = ButterKnife.findById(roomAmount, R.id.include_details_charges_left);
        TextView amountCenter = ButterKnife.findById(roomAmount, R.id.include_details_charges_center);
        // INVISIBLE rather than GONE keeps the middle column's space in the summary row.
        amountCenter.setVisibility(View.INVISIBLE);
        TextView amountRight = ButterKnife.findById(roomAmount, R.id.include_details_charges_right);
        amountRight.setTextColor(context.getResources().getColor(R.color.app_body_goldenrod));

        LinearLayout serviceTax = ButterKnife.findById(mMenuView, R.id.service_or_tax);
        TextView serviceLeft = ButterKnife.findById(serviceTax, R.id.include_details_charges_left);
        TextView serviceCenter = ButterKnife.findById(serviceTax, R.id.include_details_charges_center);
        serviceCenter.setVisibility(View.INVISIBLE);
        TextView serviceRight = ButterKnife.findById(serviceTax, R.id.include_details_charges_right);

        LinearLayout orderAmount = ButterKnife.findById(mMenuView, R.id.order_amount);
        TextView orderAmountLeft = ButterKnife.findById(orderAmount, R.id.include_details_charges_left);
        TextView orderAmountCenter = ButterKnife.findById(orderAmount, R.id.include_details_charges_center);
        orderAmountCenter.setVisibility(View.INVISIBLE);
        TextView orderAmountRight = ButterKnife.findById(orderAmount, R.id.include_details_charges_right);
        orderAmountRight.setTextColor(context.getResources().getColor(R.color.app_body_goldenrod));

        TextView detailsChargesClose = ButterKnife.findById(mMenuView, R.id.details_charges_close);
        detailsChargesClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //根据天数 添加子布局
        int day = DataTools.getInteger(bookInfo.getHotel().getDays());
        // A day count of zero or less adds no rows; i starts at 0, so the first row shows the
        // start date itself.
        for (int i = 0;i<day;i++) {
            // A fresh view is inflated for each night because a view can be added to only one
            // parent.
            View view = inflater.inflate(R.layout.include_details_charges,null);
            TextView tvLeft = ButterKnife.findById(view, R.id.include_details_charges_left);
            TextView tvCenter = ButterKnife.findById(view, R.id.include_details_charges_center);
            TextView tvRight = ButterKnife.findById(view, R.id.include_details_charges_right);

            tvLeft.setText(getNextTime(bookInfo.getHotel().getBook_start(),i));
            // Comparing from the literal means a null breakfast value falls to the no-breakfast
            // label.
            if ("有".equals(bookInfo.getBreakfast())) {
                tvCenter.setText("含早");
            }else{
                tvCenter.setText("无早");
            }
            // With currency "¥", a per-day price of 300 and 2 rooms this gives "¥300x2间"; string
            // concatenation prints null for any missing part.
            tvRight.setText(bookInfo.getCurrency() + bookInfo.getRoom_price_per_day() + "x" + bookInfo.getHotel().getRooms()+"间");

            llPriceDetails.addView(view);
        }

        amountLeft.setText("房费总额");
        amountRight.setText(bookInfo.getCurrency()+bookInfo.getPrice_value());
        serviceLeft.setText("服务费和税费");
        serviceRight.setText(bookInfo.getCurrency()+bookInfo.getPrice_tax());
        orderAmountLeft.setText("订单总额");
        orderAmountRight.setText(bookInfo.getCurrency()+bookInfo.getPrice_total());
    }

    /**
     * Turns a date string in the shared format into epoch milliseconds, via DateUtil.getDate and a
     * Calendar.
     */
    private long stringTOdataline(String time){
        Date date = DateUtil.getDate(time, format);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }

    /**
     * Returns the date num calendar days after time, in the same format; num 0 gives the parsed
     * date reformatted, and num 2 gives the date two days later.
     */
    private String getNextTime(String time, int num){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(stringTOdataline(time));
        //第num天后的时间
        cal.add(Calendar.DATE, num); // 按日历日加，夏令时切换时也不错位
        return DateUtil.convert(cal.getTimeInMillis(), format);
    }
}
