/*
 * Shows a bottom popup with two wheels for choosing a card expiry year and month, and reports the
 * choice to a Handler. The year wheel lists the current year and the nine after it. While the
 * first year is selected, the month wheel shows only the months left in this year, and all twelve
 * otherwise; the year listener swaps the adapters to do this. On OK it sends a Message with the
 * caller's what code, the two wheel indices and a Bundle holding the chosen year and month
 * strings, then dismisses.
 */
package com.fenrivex.flytravel.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.view.wheelview.OnWheelChangedListener;
import com.fenrivex.flytravel.ui.view.wheelview.WheelView;
import com.fenrivex.flytravel.ui.view.wheelview.adapters.ArrayWheelAdapter;
import com.fenrivex.flytravel.utils.tool.DataTools;
import com.fenrivex.flytravel.utils.tool.DateUtil;

/**
 * 卡有效期（年/月）选择popwindow
 * 
 */
public class CardValidityTimePopupWindow extends PopupWindow {

	private View mMenuView;

	@SuppressWarnings("deprecation")
	public CardValidityTimePopupWindow(final Context context,
			final Handler handler, final int what) {
		super(context);
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Reuses the person-count picker layout, relabelling its adult and child columns as year
		// and month.
		mMenuView = inflater.inflate(R.layout.pwindow_choose_persons_layout,
				null);
		mMenuView.findViewById(R.id.include_person_title).setVisibility(
				View.VISIBLE);
		View closeBtn = mMenuView.findViewById(R.id.pop_choose_citys_close_btn);
		View ensureBtn = mMenuView.findViewById(R.id.pop_choose_citys_ok_btn);
		TextView yearLabel = mMenuView.findViewById(R.id.label_adult);
		TextView monthLabel = mMenuView.findViewById(R.id.label_child);
		yearLabel.setText("年");
		monthLabel.setText("月");

		// 获取年月日
		String time = DateUtil.getFormatDateStr(DateUtil.getSysDate());// yyyyMMdd
		// The date string is taken as yyyyMMdd, so characters 0–4 are the year and 4–6 the month.
		int year = DataTools.getInteger(time.substring(0, 4));// 年
		int month = DataTools.getInteger(time.substring(4, 6));// 月

		stringArrayYear = new String[10];
		for (int i = 0; i < (stringArrayYear.length); i++) {
			stringArrayYear[i] = year + "";
			year++;
		}

		// stirngArrayMonth is already allocated here because field initializers run before the
		// constructor body; the loop fills it with "01" through "12".
		for (int i = 1; i < 13; i++) {
			String zeroPad = "";
			if (i < 10) {
				zeroPad += "0";
			}
			stirngArrayMonth[i - 1] = zeroPad + i;
		}

		// Holds the current month through 12, so its length is 13 minus the month: in month 10 it
		// has 3 entries, "10", "11" and "12".
		stringArrayMonthNow = new String[12 - (month - 1)];
		for (int i = 0; i < stringArrayMonthNow.length; i++) {
			String zeroPad = "";
			if (month < 10) {
				zeroPad += "0";
			}
			stringArrayMonthNow[i] = zeroPad + month;
			month++;
		}
		// 设置PopupWindow的View
		this.setContentView(mMenuView);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置动画
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置PopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(
						R.id.pop_city_choose_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A touch released above the top of the choice layout, on the dimmed area,
					// dismisses the popup; every touch is consumed.
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		final WheelView wheelView = (WheelView) mMenuView
				.findViewById(R.id.pop_man_choose);
		wheelView.setVisibleItems(5);
		wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context,
				stringArrayYear));
		wheelView.addChangingListener(new OnWheelChangedListener() {

			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Index 0 is the current year, which offers only the months still to come.
				index = newValue;
				if (index == 0) {
					wheelViewSecond.setViewAdapter(monthAdapter);
				} else {
					wheelViewSecond.setViewAdapter(monthAdapterSecond);
				}
			}
		});

		monthAdapter = new ArrayWheelAdapter<String>(context,
				stringArrayMonthNow);
		monthAdapterSecond = new ArrayWheelAdapter<String>(context,
				stirngArrayMonth);
		wheelViewSecond = (WheelView) mMenuView
				.findViewById(R.id.pop_chidren_choose);
		wheelViewSecond.setVisibleItems(5);
		wheelViewSecond.setViewAdapter(monthAdapter);
		wheelViewSecond.addChangingListener(new OnWheelChangedListener() {

			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// indexSecond is set only by this listener, so it stays 0 until the month wheel
				// moves.
				indexSecond = newValue;
			}
		});
		// 取消按钮

		closeBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 确定按钮
		ensureBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				msg.what = what;
				// arg1 and arg2 carry the listener-tracked indices, while the Bundle strings are
				// read from the wheels' current items.
				msg.arg1 = index;
				msg.arg2 = indexSecond;
				Bundle bundle = new Bundle();
				bundle.putString("year",
						stringArrayYear[wheelView.getCurrentItem()]);
				// The month is read from whichever array backs the adapter now in place, because
				// one index means a different month in each: index 0 is "01" in the full list but
				// the current month in the short one.
				if (wheelViewSecond.getViewAdapter() == monthAdapter) {
					bundle.putString("month",
							stringArrayMonthNow[wheelViewSecond
									.getCurrentItem()]);
				} else if (wheelViewSecond.getViewAdapter() == monthAdapterSecond) {
					bundle.putString("month",
							stirngArrayMonth[wheelViewSecond.getCurrentItem()]);
				}
				msg.obj = bundle;
				handler.sendMessage(msg);
				dismiss();
			}
		});

	}

	/**
	 * Year and month wheel indices as last reported by the change listeners.
	 */
	private int index;
	private int indexSecond;
	String[] stringArrayYear;
	String[] stirngArrayMonth = new String[12];
	String[] stringArrayMonthNow;
	private ArrayWheelAdapter<String> monthAdapter;
	private ArrayWheelAdapter<String> monthAdapterSecond;
	WheelView wheelViewSecond;
}
