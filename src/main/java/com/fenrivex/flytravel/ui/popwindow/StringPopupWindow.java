package com.fenrivex.flytravel.ui.popwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.view.wheelview.WheelView;
import com.fenrivex.flytravel.ui.view.wheelview.adapters.ArrayWheelAdapter;

/**
 * Chooses one of a fixed list of strings on a single wheel. On confirm the handler gets a message
 * with the given what, arg1 the chosen index and obj the chosen string.
 */
public class StringPopupWindow extends WheelPopupWindow {

    public StringPopupWindow(Context context, final Handler handler, final String[] datas, final int what) {
        super(context);
        // One wheel only: the person title stays hidden and the second wheel is removed from view.
        mMenuView.findViewById(R.id.pop_chidren_choose).setVisibility(View.GONE);
        final WheelView wheelView = mMenuView.findViewById(R.id.pop_man_choose);
        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(new ArrayWheelAdapter<>(context, datas));

        mMenuView.findViewById(R.id.pop_choose_citys_ok_btn).setOnClickListener(new View.OnClickListener() {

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
