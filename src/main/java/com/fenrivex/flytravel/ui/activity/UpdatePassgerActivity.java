/*
 * Sets up a screen with a header and four rows whose ids name a passenger's name, credentials,
 * credentials number and type. onCreate inflates the layout, lets ButterKnife fill the annotated
 * fields, then initView writes fixed labels. That order is required, since bind needs the views to
 * exist and initView reads the bound fields. Clicks reach onclick through the generated binder.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;

public class UpdatePassgerActivity extends BaseActivity {

    /**
     * Package-private so the generated binder can assign it; null until ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.actionbar_center)
    TextView labelCenter;
    @Bind(R.id.actionbar_right)
    TextView labelRight;
    @Bind(R.id.rl_passenger_name)
    RelativeLayout rlName;
    @Bind(R.id.rl_passenger_credentials)
    RelativeLayout rlCredentials;
    @Bind(R.id.rl_credentials_no)
    RelativeLayout rlCredentialsNo;
    @Bind(R.id.rl_passenger_type)
    RelativeLayout rlPassengerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_passger);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Receives clicks from both ids; the back layout case delegates to onBackPressed.
     */
    @OnClick({R.id.actionbar_back_layout, R.id.btn_passenger_confirm})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back_layout:
                onBackPressed();
                break;
        }
    }

    /**
     * Each row holds the same child ids, label_common_update and btn_info_back, so findById
     * searches within one row and the same id yields a different view per row.
     */
    private void initView() {
        labelCenter.setText("编辑常用旅客信息");
        // INVISIBLE rather than GONE keeps the view's space in the layout; the same applies to
        // each row's hidden btn_info_back.
        labelRight.setVisibility(View.INVISIBLE);
        TextView labelName = ButterKnife.findById(rlName, R.id.label_common_update);
        ButterKnife.findById(rlName, R.id.btn_info_back).setVisibility(View.INVISIBLE);
        labelName.setText("姓名");
        TextView labCredentials = ButterKnife.findById(rlCredentials, R.id.label_common_update);
        ButterKnife.findById(rlCredentials, R.id.btn_info_back).setVisibility(View.INVISIBLE);
        labCredentials.setText("证件类型");
        TextView labCredentialsNo = ButterKnife.findById(rlCredentialsNo, R.id.label_common_update);
        ButterKnife.findById(rlCredentialsNo, R.id.btn_info_back).setVisibility(View.INVISIBLE);
        labCredentialsNo.setText("证件号码");
        TextView labPType = ButterKnife.findById(rlPassengerType, R.id.label_common_update);
        ButterKnife.findById(rlPassengerType, R.id.btn_info_back).setVisibility(View.INVISIBLE);
        labPType.setText("旅客类型");
    }

}
