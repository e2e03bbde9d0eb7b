/*
 * Shows a full-screen, three-page swipeable introduction; each page is the same inflated layout,
 * and the adapter pairs it with one drawable from the images array. A row of dots is meant to
 * track the current page by swapping red and black drawables, but the row is hidden when the
 * screen opens. Selecting the third page reveals the start button and attaches its click handler.
 * That handler opens MainActivity and finishes this screen.
 */
package com.fenrivex.flytravel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.GuideAdapter;
import com.fenrivex.flytravel.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	public Context context;
	private LinearLayout dian_layout = null;
	ViewPager viewPager;// 对应的viewPager

	/**
	 * Holds one page view per image; its size sets how many dots are created below.
	 */
	List<View> viewList = new ArrayList<View>();// view数组
	private GuideAdapter guideAdapter;
	LayoutInflater inflater;


	// 图片

	private int[] images = { R.drawable.landing_1, R.drawable.landing_2,
			R.drawable.landing_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gudie_activity);
		// Must be assigned before initView runs, because initView gets the layout inflater through
		// this field.
		context = this;
		initView();
	}

	private void initView() {
		dian_layout = findViewById(R.id.landing_diandian);
		// The dot row is hidden and the start button made invisible when the screen opens; the
		// button becomes visible only when the third page is selected.
		dian_layout.setVisibility(View.GONE);
		findViewById(R.id.immediate_experience).setVisibility(View.INVISIBLE);

		viewPager = findViewById(R.id.guide_vp_picPager);
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        viewList.add(inflater.inflate(R.layout.guide_pic, null));
        viewList.add(inflater.inflate(R.layout.guide_pic, null));
        viewList.add(inflater.inflate(R.layout.guide_pic, null));
        
		// Views and images are handed over together, and both hold three entries, so page i shows
		// images[i].
		guideAdapter = new GuideAdapter(viewList, images);
		viewPager.setAdapter(guideAdapter);

		// 将点点加入到ViewGroup中
		final List<ImageView> dots = new ArrayList<ImageView>();
		for (int i = 0; i < viewList.size(); i++) {
			ImageView dian_img = new ImageView(this);
			dian_img.setImageResource(R.drawable.dot_red);
			LinearLayout.LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The 30-unit gap is multiplied by the stored scale, so a scale of 1.5 gives (int)
			// 45.0 = 45 on the left and right of each dot.
			int num = 30;// 设置点点之间的距离，放大除的倍数即可.
			float scale = UserInfoUtil.getScale();
			num = (int) (num * scale);
			lp.setMargins(num, 1, num, 1);
			dian_layout.addView(dian_img, lp);
			dots.add(dian_img);
		}

		// 设置OnPageChangeListener，并监听页卡的变换
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			private int oldPosition = 0;

			public void onPageSelected(int position) {
				findViewById(R.id.immediate_experience).setVisibility(View.INVISIBLE);
				findViewById(R.id.immediate_experience).setClickable(false);
				// Keeps the parent from intercepting touch events, so the swipe stays with the
				// pager.
				viewPager.getParent().requestDisallowInterceptTouchEvent(true);
				
				// Turns the previously selected dot red and the new one black, then stores the new
				// index for the next change.
				if (oldPosition < dots.size()) {
					dots.get(oldPosition).setImageResource(R.drawable.dot_red);
				}
				if (oldPosition < dots.size()) {
					dots.get(position).setImageResource(R.drawable.dot_black);
				}
				oldPosition = position;

				// 在这个界面中，设置对应的点和按钮显示或隐藏
				if (position == 2) {
					// Index 2 is the last of the three pages; only there does the button become
					// visible and clickable and get its listener.
					findViewById(R.id.immediate_experience).setVisibility(
							View.VISIBLE);
					findViewById(R.id.immediate_experience).setClickable(true);
					initL();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
		});

		// The page-change listener updates dots only when a page is selected, so the opening
		// page's dot is marked black here.
		dots.get(0).setImageResource(R.drawable.dot_black);

	}

	/**
	 * Runs every time the third page is selected, each time replacing the button's click listener
	 * with an equivalent one.
	 */
	private void initL() {
		this.findViewById(R.id.immediate_experience).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent it = new Intent();
						it.setClass(GuideActivity.this, MainActivity.class);
						startActivity(it);
						// Finishing here means pressing back in MainActivity does not return to
						// the introduction.
						finish();
					}
				});
	}

}
