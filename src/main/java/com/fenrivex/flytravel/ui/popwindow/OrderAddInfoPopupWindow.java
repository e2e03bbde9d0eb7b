/*
 * Presents a bottom list popup where the user either picks one entry from a supplied adapter or
 * asks to add a new one, and both outcomes go to the caller through IOrderAddInfo. The constructor
 * inflates the layout, binds the views, labels the add button by the adapter's concrete class,
 * wires the touch, item and button handlers, and only then attaches the adapter to the list. The
 * adapter stays shared with the caller, which may change its data and then call refreshData to
 * redraw.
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
import com.fenrivex.flytravel.adapter.AddAddressAdapter;
import com.fenrivex.flytravel.adapter.BOrderAddInfoAdapter;
import com.fenrivex.flytravel.adapter.CreditCardAdapter;
import com.fenrivex.flytravel.adapter.MembershipCardAdapter;
import com.fenrivex.flytravel.adapter.PassgerPAdapter;
import com.fenrivex.flytravel.ui.popwindow.interfaces.IOrderAddInfo;
import com.fenrivex.flytravel.utils.tool.DensityUtil;

/**
 * 代表选择器
 *
 */
public class OrderAddInfoPopupWindow extends PopupWindow {

    @Bind(R.id.pop_order_flyer_bottom_layout)
    View bottomLayout;
    @Bind(R.id.pw_lv_add_person)
    ListView lvPersons;
    @Bind(R.id.btn_add_person)
    TextView btnAdd;

    private View mMenuView;
    /**
     * Kept so refreshData notifies the same adapter the list shows; the data behind it belongs to
     * the caller.
     */
    BOrderAddInfoAdapter adapter;

    public OrderAddInfoPopupWindow(Context context, final BOrderAddInfoAdapter adapter, final IOrderAddInfo iOrderAddInfo) {
        super(context);
        this.adapter = adapter;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pw_add_person, null);
        // Must run before btnAdd and bottomLayout are used below, because binding is what fills
        // those fields from mMenuView.
        ButterKnife.bind(this, mMenuView);
        // The first matching type wins; an adapter of none of these four types leaves the button
        // with the text the layout gives it.
        if (adapter instanceof PassgerPAdapter) {
            btnAdd.setText(context.getString(R.string.new_add_passengers));
        } else if (adapter instanceof AddAddressAdapter) {
            btnAdd.setText(context.getString(R.string.new_add_place));
        } else if (adapter instanceof MembershipCardAdapter) {
            btnAdd.setText(context.getString(R.string.new_add_membership_card));
            // Only membership cards fix the bottom area's height, to the value DensityUtil.dip2px
            // returns for 300, in place of the layout's own height.
            ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
            params.height = DensityUtil.dip2px(context, 300);
            bottomLayout.setLayoutParams(params);
        } else if (adapter instanceof CreditCardAdapter) {
            btnAdd.setText(context.getString(R.string.new_add_credit_card));
        }
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger lifted above the top of the bottom layout counts as a tap outside the
                // list and dismisses; with that top at 400 px, releasing at y 250 closes the
                // window, while y 600 does not. Returning true consumes every touch reaching the
                // root view.
                int height = mMenuView.findViewById(R.id.pop_order_flyer_bottom_layout)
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
        lvPersons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the picked model to the caller first, then marks the position in the
                // adapter, then closes.
                Object model = adapter.getItem(position);
                iOrderAddInfo.popChooseBack(model);
                adapter.setChickIndex(position);
                dismiss();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves the popup open and hands over the adapter itself rather than a model.
                iOrderAddInfo.popAddInfo(adapter);
            }
        });
        lvPersons.setAdapter(adapter);
    }

    /**
     * 刷新当前 数据
     */
    public void refreshData() {
        // Redraws the list after the caller has changed the adapter's data, for example after an
        // add started from popAddInfo.
        adapter.notifyDataSetChanged();
    }
}
