/*
 * Hosts a hotel order screen: onCreateView inflates the viewpager_hotel_order layout and binds the
 * order list through ButterKnife. No adapter is attached to the list in this class, and onDestroy
 * adds nothing beyond the base teardown.
 */
package com.fenrivex.flytravel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.HotelOrderAdapter;

public class HotelOrderFragment extends BaseFragment {

    @Bind(R.id.mlv_viewpager_hotel_order)
    ListView mlvHotelOrder;
    private View mView;
    private HotelOrderAdapter hotelOrderAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated view detached so the fragment manager can add it to
        // container, while container still supplies its layout params.
        mView = inflater.inflate(R.layout.viewpager_hotel_order, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    private void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
