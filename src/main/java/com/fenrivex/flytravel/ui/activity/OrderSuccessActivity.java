/*
 * Shows the booking-success screen. onCreate inflates the layout, binds the views and fills in the
 * action bar and the message, which is a string resource with the telephone string extra from the
 * launching intent appended. The four bound clickable views all lead to onClick, which opens
 * either the hotel search screen or the home screen.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.utils.finals.Constant;

/**
 * 预定成功
 */
public class OrderSuccessActivity extends BaseActivity {

    @Bind(R.id.order_success_content)
    TextView tvContent;
    @Bind(R.id.actionbar_center)
    TextView labelCenter;
    @Bind(R.id.actionbar_right)
    TextView labelRight;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        // bind must come before initView, because initView writes to the bound fields and they
        // stay null until bind has run.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String telephone = getIntent().getStringExtra("telephone");
        labelCenter.setText("预定成功");
        labelRight.setText("首页");
        tvContent.setText(getString(R.string.order_success_content) + telephone);
    }


    @OnClick({
            R.id.actionbar_back_layout,
            R.id.actionbar_right,
            R.id.btn_check_order,
            R.id.btn_continue_order
    })
    void onClick(View v) {
        Bundle bundle;
        // A click that the inherited isSingleClick check rejects is dropped before any navigation
        // happens.
        if (!isSingleClick(v))
            return;
        switch (v.getId()) {
            case R.id.actionbar_back_layout:
                jumpActivity(HotelSearchActivity.class,null);
                break;
            case R.id.actionbar_right:
                jumpActivity(HomeActivity.class,null);
                break;
            case R.id.btn_check_order:
                // 查看订单
                bundle = new Bundle();
                // The action-bar home button opens the home screen with no bundle, while this case
                // sends ORDER_SUCCESS_BACK_HOME_TO_MYORDER under TO_HOME_KEY, so the two routes
                // reach the home screen with different extras.
                bundle.putInt(Constant.TO_HOME_KEY,Constant.ORDER_SUCCESS_BACK_HOME_TO_MYORDER);
                jumpActivity(HomeActivity.class, bundle);
                break;
            case R.id.btn_continue_order:
                jumpActivity(HotelSearchActivity.class, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after super.onDestroy has run.
        ButterKnife.unbind(this);
    }
}
