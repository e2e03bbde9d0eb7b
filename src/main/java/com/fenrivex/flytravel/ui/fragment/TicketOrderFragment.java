/*
 * Shows a static ticket order page by inflating viewpager_ticket_order; no views are bound or
 * filled, and onDestroy only defers to the base class.
 */
package com.fenrivex.flytravel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrivex.flytravel.R;

public class TicketOrderFragment extends BaseFragment {
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mView = inflater.inflate(R.layout.viewpager_ticket_order, container, false);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
