/*
 * Inflates the shared wheel layout into a full-width, bottom-sliding, focusable popup and gives it
 * the two ways to close that the pickers share; subclasses find their wheels and ok button through
 * mMenuView.
 */
package com.fenrivex.flytravel.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenrivex.flytravel.R;

/**
 * The wheel picker popup of pwindow_choose_persons_layout, shown from the bottom: a release above
 * pop_city_choose_layout or the close button dismisses it. Subclasses set up the wheels and the
 * ok button.
 */
abstract class WheelPopupWindow extends PopupWindow {

    protected final View mMenuView;

    WheelPopupWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pwindow_choose_persons_layout, null);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input, letting the back key dismiss it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top is read at touch time, after layout, so a release anywhere above
                // the panel inside the content view dismisses.
                int height = mMenuView.findViewById(R.id.pop_city_choose_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
                    dismiss();
                }
                // Returning true consumes the touches that reach the content view itself.
                return true;
            }
        });
        mMenuView.findViewById(R.id.pop_choose_citys_close_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
