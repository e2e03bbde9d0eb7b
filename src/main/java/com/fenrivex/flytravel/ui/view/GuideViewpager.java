/*
 * ViewPager that, while on its last page, declines to intercept a leftward drag of more than 30
 * dip, so the touch goes on to the child view, such as a page that reacts to that swipe. On
 * earlier pages, and for shorter or rightward moves, the decision is left to ViewPager's own
 * interception.
 */
package com.fenrivex.flytravel.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.fenrivex.flytravel.utils.Log;
import com.fenrivex.flytravel.utils.tool.DensityUtil;

public class GuideViewpager extends ViewPager {
	private float	mDownX;
	private float	mDownY;
	Context			context;

	public GuideViewpager(Context context) {
		super(context);
		this.context = context;
	}

	public GuideViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int currentItem = getCurrentItem(); // 取得ViewPager当前显示的item
		// An adapter must be set before touches arrive, since getCount is read on every
		// intercepted event.
		int count = getAdapter().getCount(); // 取得ViewPager中item的总个数

		// ViewPager在最后一个Item时向左滑动，不拦截事件

		if (currentItem == (count - 1))
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The down point is recorded only while the last page is showing, and later
					// moves measure their offset from it.
					mDownX = ev.getX();
					mDownY = ev.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					float dy = ev.getY() - mDownY;
					float dx = ev.getX() - mDownX;
					Log.e("", "mDownX" + mDownX + "ev.getX()" + ev.getX() + "dx:" + dx + "dy:" + dy);
					if (dx < 0 && Math.abs(dx) > DensityUtil.dip2px(context, 30)) {
						return false; // 不拦截事件
					}
				case MotionEvent.ACTION_UP:
					break;
			}

		return super.onInterceptTouchEvent(ev);
	}
}
