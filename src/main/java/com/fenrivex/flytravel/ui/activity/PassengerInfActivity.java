/*
 * Shows the user's saved travelers through InfoListActivity: request() asks
 * PassengerInfoPresenter, which answers in callbackTraveler, and rows or the add button open
 * EditPersonActivity, whose OK result reloads the list.
 */
package com.fenrivex.flytravel.ui.activity;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.PassengerInfoAdapter;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.model.response.TravelerInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IPassengerInfo;
import com.fenrivex.flytravel.ui.activity.presenter.PassengerInfoPresenter;

import java.util.List;

/**
 * 常用旅客信息: the travelers, each opened in EditPersonActivity.
 */
public class PassengerInfActivity extends InfoListActivity<IPassengerInfo, PassengerInfoPresenter, TravelerInfo> implements IPassengerInfo {
    public PassengerInfActivity() {
        super(R.string.passenger_info_ac_title, R.string.passenger_info_ac_add, EditPersonActivity.class);
    }

    @Override
    protected PassengerInfoPresenter createPresenter() {
        return new PassengerInfoPresenter();
    }

    @Override
    protected void request() {
        mPresenter.requestTraveler();
    }

    @Override
    protected CommonAdapter<TravelerInfo> createAdapter(List<TravelerInfo> list) {
        // Travelers use the item_add_person row layout, shared with the card and invoice lists.
        return new PassengerInfoAdapter(this, list, R.layout.item_add_person);
    }

    @Override
    public void callbackTraveler(List<TravelerInfo> list) {
        showList(list);
    }
}
