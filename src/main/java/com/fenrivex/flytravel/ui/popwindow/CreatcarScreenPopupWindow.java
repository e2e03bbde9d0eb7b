/*
 * Shows a bottom popup listing BrandInfo entries with one marked as selected. Tapping a row moves
 * the mark and newIndex. OK sends adapter.getItem(newIndex) to the IBrandinfoScreen callback and
 * commits it as oldIndex, and Close puts both the index and the mark back to oldIndex. settingInit
 * resets all three to the first row and runs once from the constructor.
 */
package com.fenrivex.flytravel.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.BrandinfoScreenAdapter;
import com.fenrivex.flytravel.adapter.interfaces.IBrandinfoScreen;
import com.fenrivex.flytravel.model.response.BrandInfo;
import com.fenrivex.flytravel.utils.tool.DensityUtil;

import java.util.List;

public class CreatcarScreenPopupWindow extends PopupWindow {

	@Bind(R.id.pop_choose_citys_close_btn)
	TextView btnClose;
	@Bind(R.id.pop_choose_citys_ok_btn)
	TextView btnOk;
	@Bind(R.id.pop_creatcard_screen_lv)
	ListView lvScreen;
	@Bind(R.id.pop_creatcard_screen_bottom_layout)
	View bottomLayout;
	@Bind(R.id.pop_include_title)
	View titleLayout;

	private int oldIndex = 0;
	private int newIndex = 0;

	private View mMenuView;
	private BrandinfoScreenAdapter adapter;

	public CreatcarScreenPopupWindow(final Context context, List<BrandInfo> list, final IBrandinfoScreen iBrandinfoScreen) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_creatcard_screen_layout, null);
		// The @Bind fields stay null until this call, so it must come before the title bar changes
		// below.
		ButterKnife.bind(this, mMenuView);

		ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
		// Shrinks the shared title bar to 40dp for this popup and recolours it, with white button
		// text.
		layoutParams.height = DensityUtil.dip2px(context, 40);
		titleLayout.setLayoutParams(layoutParams);
		titleLayout.setBackgroundResource(R.color.app_theme_cyan);
		btnClose.setTextColor(context.getResources().getColor(R.color.white));
		btnOk.setTextColor(context.getResources().getColor(R.color.white));

		adapter = new BrandinfoScreenAdapter(context, list, R.layout.item_add_person);
		lvScreen.setAdapter(adapter);
		// 默认值
		settingInit();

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

				int height = bottomLayout.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A tap released above the top of bottomLayout dismisses without restoring
					// oldIndex, so a pending row choice stays in newIndex and in the adapter mark
					// until OK or Close.
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

		lvScreen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// oldIndex keeps the choice confirmed before the popup opened, so Close can restore it.
				newIndex = position;
				adapter.setChickIndex(position);
				adapter.notifyDataSetChanged();
			}
		});

		// 确定按钮
		btnOk.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 返回
				BrandInfo data = adapter.getItem(newIndex);
				// Committing here is what lets a later Close fall back to this choice rather than
				// to the first row.
				oldIndex = newIndex;
				iBrandinfoScreen.screenBackBrandinfo(data);
				// 销毁弹出框
				dismiss();
			}
		});
		// 取消按钮
		btnClose.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 恢复原选中项并销毁弹出框
				newIndex = oldIndex;
				adapter.setChickIndex(oldIndex);
				adapter.notifyDataSetChanged();
				dismiss();
			}
		});

	}

	/**
	 * Public so callers can clear the choice; it writes the adapter's chickIndex field directly,
	 * while the click handlers go through setChickIndex.
	 */
	public void settingInit() {
		oldIndex = 0;
		newIndex = 0;
		adapter.chickIndex = 0;
		adapter.notifyDataSetChanged();
	}
}
