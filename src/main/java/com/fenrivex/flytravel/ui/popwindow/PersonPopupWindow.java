/*
 * Shows a bottom picker with two wheels, one for adults and one for children, and reports the
 * chosen pair to a caller-supplied Handler. Both wheels read string arrays that are loaded from
 * application resources when the instance is created. On confirm, the selected strings are turned
 * into ints and sent in a single Message tagged with the caller's what code. The close button, or
 * lifting a finger above the picker area, dismisses without sending anything.
 */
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
import com.fenrivex.flytravel.app.FlyApplication;
import com.fenrivex.flytravel.ui.view.wheelview.OnWheelChangedListener;
import com.fenrivex.flytravel.ui.view.wheelview.WheelView;
import com.fenrivex.flytravel.ui.view.wheelview.adapters.ArrayWheelAdapter;
import com.fenrivex.flytravel.utils.tool.DataTools;

public class PersonPopupWindow extends PopupWindow {

    private View mMenuView;

    /**
     * Field initialisers run before the constructor body, so both arrays are ready when the wheel
     * adapters are built; they come from the application context, not from the context passed in.
     */
    String[] childNumbers = FlyApplication.getContext().getResources().getStringArray(R.array.checkout_num_0_5);
    String[] adultNumbers = FlyApplication.getContext().getResources().getStringArray(R.array.checkout_num_1_5);

    public PersonPopupWindow(final Context context, final Handler handler, final int what) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pwindow_choose_persons_layout, null);
        // Forces the layout's title section visible whatever its state in the layout file.
        mMenuView.findViewById(R.id.include_person_title).setVisibility(View.VISIBLE);
        View closeBtn = mMenuView.findViewById(R.id.pop_choose_citys_close_btn);
        View ensureBtn = mMenuView.findViewById(R.id.pop_choose_citys_ok_btn);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // An ACTION_UP above the top of pop_city_choose_layout closes the window, and every touch
        // on the root is consumed.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.pop_city_choose_layout)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        //成人数目
        final WheelView wheelView = mMenuView.findViewById(R.id.pop_man_choose);
        // Five rows show at once; the selection is read only on confirm, so the empty change
        // listeners below have no effect.
        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(new ArrayWheelAdapter<>(context,
                adultNumbers));

        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });

        //儿童数目
        final WheelView wheelViewSecond = mMenuView.findViewById(R.id.pop_chidren_choose);
        wheelViewSecond.setVisibleItems(5);
        wheelViewSecond.setViewAdapter(new ArrayWheelAdapter<>(context,
                childNumbers));
        wheelViewSecond.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ensureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // obtainMessage takes a pooled Message already targeted at this handler; the what
                // code lets the receiver tell this picker apart from others sharing the same
                // handler.
                Message message = handler.obtainMessage();
                message.what = what;
                // arg1 is DataTools.getInteger of the adult string at the wheel's current index,
                // so index 2 reads adultNumbers[2]; arg2 does the same with childNumbers.
                message.arg1 = DataTools.getInteger(adultNumbers[wheelView.getCurrentItem
                        ()]);
                message.arg2 = DataTools.getInteger(childNumbers[wheelViewSecond
                        .getCurrentItem()]);
                handler.sendMessage(message);
                // Dismisses only after sending, so a confirm delivers exactly one message.
                dismiss();
            }
        });
    }
}
