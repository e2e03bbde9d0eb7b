/*
 * Image view that consumes every touch and, once isToHomeActivity(true) has been called, invokes
 * the registered lastPageSlideRightToLeft listener when a drag moves left by more than 30 dip from
 * its down point. Each ACTION_DOWN records the start point and clears the per-drag flag, so one
 * drag can trigger the callback at most once. The listener and the enable switch are set
 * separately. Without a listener the threshold is still tracked but nothing is called.
 */
package com.fenrivex.flytravel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.fenrivex.flytravel.utils.tool.DensityUtil;

public class GuideImageView extends ImageView {
	private float	mDownX;
	private float	mDownY;
	private boolean	toHomeEnabled	= false;
	// toHome has been called in this drag
	private boolean	fired;
	private Context	context;
	
	private lastPageSlideRightToLeft lastPageSlide;
	public void setLastPageSlideRightToLeft(lastPageSlideRightToLeft lastPageSlide){
		this.lastPageSlide = lastPageSlide;
	}

	public GuideImageView(Context context) {
		super(context);
		this.context = context;
	}

	public GuideImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public GuideImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = event.getX();
				mDownY = event.getY();
				fired = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// With toHomeEnabled off, moves are ignored. With it on, toHome fires once a drag, on
				// the first move past the threshold.
				if (toHomeEnabled && !fired) {
					float dx = event.getX() - mDownX;
					// Only leftward drags count, because dx is negative when the finger moves
					// left. The 30 dip threshold is converted to pixels by DensityUtil, so a 20
					// dip leftward drag does nothing, however slowly it is made.
					if (dx < 0 && Math.abs(dx) > DensityUtil.dip2px(context, 30)) {
						if (lastPageSlide != null) {
							lastPageSlide.toHome();
						}
						fired = true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				break;
		}
		// Returning true for every action, including ACTION_DOWN, keeps the rest of the gesture
		// coming to this view. Without it, no ACTION_MOVE would arrive after the down event.
		return true;
	}

	public void isToHomeActivity(boolean toHomeEnabled) {
		this.toHomeEnabled = toHomeEnabled;
	}

	// 定义接口
	public interface lastPageSlideRightToLeft {
		public void toHome();
	}
}
