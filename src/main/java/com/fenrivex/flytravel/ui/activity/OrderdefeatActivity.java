/*
 * Shows the booking-failure screen by reusing the success layout. initView swaps the headline's
 * icon and text, shows the msg string extra as the body, and relabels the action bar and both
 * buttons. The telephone extra is kept in a field because the contact button dials it later from
 * onClick, well after initView has finished.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.utils.DrawbleUtils;
import com.fenrivex.flytravel.utils.tool.IntentTools;

public class OrderdefeatActivity extends BaseActivity {

    @Bind(R.id.show_order_success)
    TextView tvOrderDefeat;
    @Bind(R.id.order_success_content)
    TextView tvContent;
    @Bind(R.id.actionbar_center)
    TextView labelCenter;
    @Bind(R.id.actionbar_right)
    TextView labelRight;
    @Bind(R.id.btn_check_order)
    TextView leftBtn;
    @Bind(R.id.btn_continue_order)
    TextView rightBtn;

    private String telephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Kept in a field rather than a local, since onClick reads it when the contact button is
        // pressed; if the extra is absent the field stays null.
        telephone = getIntent().getStringExtra("telephone");
        String msg = getIntent().getStringExtra("msg");
        DrawbleUtils.chageDrawble(tvOrderDefeat, R.mipmap.icon_fail);
        tvOrderDefeat.setText(getString(R.string.order_commit_fail));
        tvContent.setText(msg);

        labelCenter.setText("预定失败");
        labelRight.setText("首页");
        leftBtn.setText("重新预订");
        rightBtn.setText("联系我们");
    }

    @OnClick({
            R.id.actionbar_back_layout,
            R.id.actionbar_right,
            R.id.btn_check_order,
            R.id.btn_continue_order
    })
    void onClick(View v) {
        if (!isSingleClick(v))
            return;
        switch (v.getId()) {
            case R.id.actionbar_back_layout:
                // On this screen the back area goes through onBackPressed instead of jumping to a
                // named activity.
                onBackPressed();
                break;
            case R.id.actionbar_right:
                jumpActivity(HomeActivity.class, null);
                break;
            case R.id.btn_check_order:
                // 重新预定
                jumpActivity(HotelSearchActivity.class, null);
                break;
            case R.id.btn_continue_order:
                // 联系我们
                IntentTools.intentPhone(this, telephone);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
