package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.AddressListAdapter;
import com.fenrivex.flytravel.model.response.AddressInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IAddressList;
import com.fenrivex.flytravel.ui.activity.presenter.AddressListPresenter;

import java.util.List;

/**
 * 常用通讯地址: the addresses, each opened in EditAddressActivity.
 */
public class AddressListActivity extends MVPBaseActivity<IAddressList, AddressListPresenter> implements IAddressList {
    /** Add and edit share one request code: either way an OK result reloads the list. */
    private static final int REQUEST_CODE_EDIT = 0;

    private ListView lvAddress;
    private AddressListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ((TextView) findViewById(R.id.actionbar_center)).setText(R.string.address_list_ac_title);
        findViewById(R.id.actionbar_right).setVisibility(View.INVISIBLE);
        lvAddress = (ListView) findViewById(R.id.lv_address);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        findViewById(R.id.actionbar_back_layout).setOnClickListener(listener);
        findViewById(R.id.btn_add_address).setOnClickListener(listener);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Edit mode: flag 1 with the address under "info".
                Bundle bundle = new Bundle();
                bundle.putInt("enterFlag", 1);
                bundle.putSerializable("info", adapter.getItem(position));
                jumpActivityForResult(EditAddressActivity.class, bundle, REQUEST_CODE_EDIT);
            }
        });
        mPresenter.requestAddress();
    }

    void click(View v) {
        if (isSingleClick(v)) {
            switch (v.getId()) {
                case R.id.actionbar_back_layout:
                    onBackPressed();
                    break;
                case R.id.btn_add_address:
                    // No flag: the edit screen adds a new address.
                    jumpActivityForResult(EditAddressActivity.class, null, REQUEST_CODE_EDIT);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen returns OK after a save or a delete.
        if (resultCode == RESULT_OK) {
            mPresenter.requestAddress();
        }
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public void callbackAddressList(List<AddressInfo> addressList) {
        // The presenter refills the same list instance, so later calls only notify.
        if (adapter == null) {
            adapter = new AddressListAdapter(this, addressList, R.layout.listview_pop_address_item);
            lvAddress.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }
}
