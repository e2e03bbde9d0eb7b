package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.PassengerInfoAdapter;
import com.fenrivex.flytravel.model.response.TravelerInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IPassengerInfo;
import com.fenrivex.flytravel.ui.activity.presenter.PassengerInfoPresenter;

import java.util.List;

/**
 * 常用旅客信息: the travelers, each opened in EditPersonActivity.
 */
public class PassengerInfActivity extends MVPBaseActivity<IPassengerInfo, PassengerInfoPresenter> implements IPassengerInfo {
    /** Add and edit share one request code: either way an OK result reloads the list. */
    private static final int REQUEST_CODE_EDIT = 0;

    private ListView lvPassenger;
    private PassengerInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_info);
        ((TextView) findViewById(R.id.actionbar_center)).setText(R.string.passenger_info_ac_title);
        findViewById(R.id.actionbar_right).setVisibility(View.INVISIBLE);
        lvPassenger = (ListView) findViewById(R.id.lv_passenger_info);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        findViewById(R.id.actionbar_back_layout).setOnClickListener(listener);
        findViewById(R.id.btn_add_passenger).setOnClickListener(listener);
        lvPassenger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Edit mode: flag 1 with the traveler under "info".
                Bundle bundle = new Bundle();
                bundle.putInt("enterFlag", 1);
                bundle.putSerializable("info", mPresenter.getTravelerInfoList().get(position));
                jumpActivityForResult(EditPersonActivity.class, bundle, REQUEST_CODE_EDIT);
            }
        });
        mPresenter.requestTraveler();
    }

    void click(View v) {
        if (isSingleClick(v)) {
            switch (v.getId()) {
                case R.id.actionbar_back_layout:
                    onBackPressed();
                    break;
                case R.id.btn_add_passenger:
                    // No flag: the edit screen adds a new traveler.
                    jumpActivityForResult(EditPersonActivity.class, null, REQUEST_CODE_EDIT);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen returns OK after a save or a delete.
        if (resultCode == RESULT_OK) {
            mPresenter.requestTraveler();
        }
    }

    @Override
    protected PassengerInfoPresenter createPresenter() {
        return new PassengerInfoPresenter();
    }

    @Override
    public void callbackTraveler(List<TravelerInfo> travelerInfoList) {
        // The presenter refills the same list instance, so later calls only notify.
        if (adapter == null) {
            adapter = new PassengerInfoAdapter(this, travelerInfoList, R.layout.item_add_person);
            lvPassenger.setAdapter(adapter);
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
