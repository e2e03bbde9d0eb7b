/*
 * Lists the user's saved addresses on the shared InfoListActivity screen: the base class calls
 * request(), the presenter answers through callbackAddressList, and showList builds the adapter
 * the first time and afterwards only notifies it. Rows and the add button open
 * EditAddressActivity, and its OK result makes the base class call request() again.
 */
package com.fenrivex.flytravel.ui.activity;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.AddressListAdapter;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.model.response.AddressInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IAddressList;
import com.fenrivex.flytravel.ui.activity.presenter.AddressListPresenter;

import java.util.List;

/**
 * 常用通讯地址: the addresses, each opened in EditAddressActivity.
 */
public class AddressListActivity extends InfoListActivity<IAddressList, AddressListPresenter, AddressInfo> implements IAddressList {
    public AddressListActivity() {
        // Runs before onCreate, so the base class has the title, button text and edit screen ready
        // when it builds the layout.
        super(R.string.address_list_ac_title, R.string.address_list_ac_add, EditAddressActivity.class);
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    protected void request() {
        mPresenter.requestAddress();
    }

    @Override
    protected CommonAdapter<AddressInfo> createAdapter(List<AddressInfo> list) {
        return new AddressListAdapter(this, list, R.layout.listview_pop_address_item);
    }

    @Override
    public void callbackAddressList(List<AddressInfo> list) {
        showList(list);
    }
}
