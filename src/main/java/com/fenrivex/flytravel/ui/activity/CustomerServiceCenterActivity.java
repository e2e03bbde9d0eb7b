/*
 * Runs the customer service center. After binding and labelling the views in onCreate, it asks the
 * presenter for the question list. The presenter answers through the IQuestions callbacks:
 * callbackList for the data and the two dialog methods for progress. Tapping a question opens
 * QuestionInfoActivity with that question and its position. The offline-message row opens a
 * message screen, and the hotline layout starts a phone intent.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.CustomerServiceCenterAdapter;
import com.fenrivex.flytravel.model.response.Question;
import com.fenrivex.flytravel.ui.activity.interfaces.IQuestions;
import com.fenrivex.flytravel.ui.activity.presenter.CustomerServiceCenterPresenter;
import com.fenrivex.flytravel.utils.tool.IntentTools;

import java.util.List;

/**
 * 客服中心.
 */
public class CustomerServiceCenterActivity extends MVPBaseActivity<IQuestions, CustomerServiceCenterPresenter> implements IQuestions {

    @Bind(R.id.actionbar_right)
    TextView mNaviBarMoreTitle; // 普通文本

    @Bind(R.id.actionbar_center)
    TextView mNaviBarTitle; // 标题

    @Bind(R.id.mlv_question_type)
    ListView mlv_question_type; // 问题类型

    @Bind(R.id.mrl_offline_message_layout)
    RelativeLayout mrl_offline_message_layout; // 线下留言

    private CustomerServiceCenterAdapter mCustomerServiceCenterAdapter; // 客服中心适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_center);
        ButterKnife.bind(this);
        initView();
        // Requested only after binding, so that callbackList can already reach mlv_question_type
        // when the results arrive.
        mPresenter.requestQuestion();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mNaviBarTitle.setText(R.string.customer_service_center_ac_title);
        mNaviBarMoreTitle.setVisibility(View.INVISIBLE);
        // The offline-message row includes the shared label_common_title view, so its text is set
        // by searching inside that row.
        TextView label = ButterKnife.findById(mrl_offline_message_layout, R.id.label_common_title);
        label.setText(R.string.customer_service_center_ac_offline_message);
    }

    @OnClick({R.id.actionbar_back_layout, R.id.mll_hoteline_layout, R.id.mrl_offline_message_layout})
    void click(View v) {
        // Rejected clicks do nothing; taps on the question list go to onItemClick and do not pass
        // through this check.
        if (isSingleClick(v)) {
            switch (v.getId()) {
                case R.id.actionbar_back_layout:
                    onBackPressed();
                    break;
                case R.id.mrl_offline_message_layout:
                    // 线下留言
                    jumpActivity(OfflineMessageActivity.class, null);
                    break;
                case R.id.mll_hoteline_layout:
                    // 官方热线
                    IntentTools.intentPhone(this, getString(R.string.about_us_ac_official_hotline));
                    break;
                default:
                    break;
            }
        }
    }

    @OnItemClick(R.id.mlv_question_type)
    void onItemClick(int pos) {
        Bundle bundle = new Bundle();
        // pos indexes the presenter's list, so it must hold the same items, in the same order, as
        // the adapter.
        bundle.putSerializable("questions", mPresenter.getQuestionList().get(pos));
        // The position is sent alongside the question so the next screen receives both.
        bundle.putInt("position", pos);
        jumpActivity(QuestionInfoActivity.class, bundle);
    }

    @Override
    protected CustomerServiceCenterPresenter createPresenter() {
        return new CustomerServiceCenterPresenter();
    }

    @Override
    public void callbackList(List<Question> infoList) {
        // The first list creates the adapter around infoList; later calls only call
        // notifyDataSetChanged. The adapter therefore keeps the list it was built with, and a
        // newly passed list shows up only if it is that same list object.
        if (mCustomerServiceCenterAdapter == null) {
            mCustomerServiceCenterAdapter = new CustomerServiceCenterAdapter(this, infoList, R.layout.item_question);
            mlv_question_type.setAdapter(mCustomerServiceCenterAdapter);
        } else {
            mCustomerServiceCenterAdapter.notifyDataSetChanged();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
