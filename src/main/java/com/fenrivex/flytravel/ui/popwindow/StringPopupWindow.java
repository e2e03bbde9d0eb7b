package com.fenrivex.flytravel.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.view.wheelview.WheelView;
import com.fenrivex.flytravel.ui.view.wheelview.adapters.ArrayWheelAdapter;

/**
 * Chooses one of a fixed list of strings on a single wheel. On confirm the handler gets a message
 * with the given what, arg1 the chosen index and obj the chosen string.
 */
public class StringPopupWindow extends PopupWindow {

    private View mMenuView;

    public StringPopupWindow(Context context, final Handler handler, final String[] datas, final int what) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pwindow_choose_persons_layout, null);
        // One wheel only: the person title stays hidden and the second wheel is removed from view.
        mMenuView.findViewById(R.id.pop_chidren_choose).setVisibility(View.GONE);
        View closeBtn = mMenuView.findViewById(R.id.pop_choose_citys_close_btn);
        View ensureBtn = mMenuView.findViewById(R.id.pop_choose_citys_ok_btn);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // A release above the top of pop_city_choose_layout dismisses the popup.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.pop_city_choose_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        final WheelView wheelView = (WheelView) mMenuView.findViewById(R.id.pop_man_choose);
        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(new ArrayWheelAdapter<>(context, datas));

        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ensureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int index = wheelView.getCurrentItem();
                Message message = handler.obtainMessage();
                message.what = what;
                message.arg1 = index;
                message.obj = datas[index];
                handler.sendMessage(message);
                dismiss();
            }
        });
    }
}
