/*
 * Shows the 常用信息 menu of five rows and a back button; each row opens its own list screen once the
 * user is logged in. onCreate inflates the layout, binds the views and only then calls initView.
 * initView sets the title, hides the right action text, fills each row's shared label from
 * rowTitles and hides the last row's divider. Every row and back click goes to click, which
 * switches on the view id. Going back always reports RESULT_OK to the caller.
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

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 常用信息.
 */
public class CommonInformationActivity extends BaseActivity {
    @Bind(R.id.actionbar_right)
    TextView searchRight;                    // 普通文本
    @Bind(R.id.actionbar_center)
    TextView searchCenter;                   // 标题
    @Bind(R.id.commonly_used_person)
    RelativeLayout rlUsedPerson;             // 常用旅客
    @Bind(R.id.credit_card_info)
    RelativeLayout rlCreditCard;             // 信用卡管理
    @Bind(R.id.commonly_used_invoice)
    RelativeLayout rlUsedInvoice;            // 常用发票
    @Bind(R.id.commonly_used_address)
    RelativeLayout rlUsedAddress;            // 常用通讯地址
    @Bind(R.id.commonly_vip_info)
    RelativeLayout rlVipInfo;                // 会员卡信息

    /**
     * LinkedHashMap keeps the insertion order of initView, so iterating the keys visits the rows
     * in the same order as rowTitles. A plain HashMap would put the labels on the wrong rows.
     */
    private HashMap<View, Integer> viewLabelIds = new LinkedHashMap<>();
    /**
     * Index i of this array labels the i-th row put into viewLabelIds, so its length and order
     * must match the five puts in initView.
     */
    private String[] rowTitles = {"常用旅客信息", "信用卡信息", "常用发票", "常用通讯地址", "会员卡信息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_information);
        // Binding must come before initView, which reads the bound fields; calling initView first
        // would dereference null views.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.actionbar_back_layout, R.id.commonly_used_person, R.id.commonly_used_invoice,
            R.id.commonly_used_address, R.id.credit_card_info, R.id.commonly_vip_info})
    void click(View v) {
        // A click that isSingleClick rejects is ignored entirely, the back button included.
        if (isSingleClick(v)) {
            switch (v.getId()) {
                case R.id.actionbar_back_layout:
                    onBackPressed();
                    break;
                case R.id.commonly_used_person:                 // 常用旅客信息
                    // Every row, but not the back button, is gated by isLoginDispose; only when it
                    // returns true does the target screen open, with no extras.
                    if (isLoginDispose()) {
                        jumpActivity(PassengerInfActivity.class, null);
                    }
                    break;
                case R.id.commonly_used_invoice:                // 常用发票
                    if (isLoginDispose()) {
                        jumpActivity(InvoicesActivity.class, null);
                    }
                    break;
                case R.id.credit_card_info:                     // 常用信用卡
                    if (isLoginDispose()) {
                        jumpActivity(CreditCardListActivity.class, null);
                    }
                    break;
                case R.id.commonly_used_address:                // 常用通讯地址
                    if (isLoginDispose()) {
                        jumpActivity(AddressListActivity.class, null);
                    }
                    break;
                case R.id.commonly_vip_info:                    // 会员卡信息
                    if (isLoginDispose()) {
                        jumpActivity(HotelCardActivity.class, null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        searchCenter.setText("常用信息");
        searchRight.setVisibility(View.INVISIBLE);
        // Each row contains a view with the same id label_common_title, so the id alone cannot
        // tell rows apart; the lookup below is scoped to each row instead.
        viewLabelIds.put(rlUsedPerson, R.id.label_common_title);
        viewLabelIds.put(rlCreditCard, R.id.label_common_title);
        viewLabelIds.put(rlUsedInvoice, R.id.label_common_title);
        viewLabelIds.put(rlUsedAddress, R.id.label_common_title);
        viewLabelIds.put(rlVipInfo, R.id.label_common_title);
        Iterator<View> iterator = viewLabelIds.keySet().iterator();
        // With five keys and five titles, i runs from 0 to 4. A sixth put without a sixth title
        // would throw ArrayIndexOutOfBoundsException. Putting the same row twice would leave one
        // key fewer, and later rows would take earlier titles.
        int i = 0;
        while (iterator.hasNext()) {
            View key = iterator.next();
            TextView labelTemp = ButterKnife.findById(key, R.id.label_common_title);
            labelTemp.setText(rowTitles[i]);
            i++;
        }
        // Only rlVipInfo, the last row put, hides its divider; the other four keep theirs.
        View divider = ButterKnife.findById(rlVipInfo, R.id.divider_commeninfo);
        divider.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity; set
        // afterwards it would not reach the caller. Both the system back key and the back layout
        // pass through here.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
