/*
 * Shows the answers for one question group. onCreate reads the group and its index from the
 * launching intent, asks the presenter for the question list, and sets the title. The presenter
 * answers through callbackList, which builds the list adapter from the group at the stored index,
 * and through the dialog callbacks. Tapping a row flips that item's selected flag and redraws the
 * row in place; the back area closes the screen and the hotline area starts a call to the fixed
 * hotline number.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.QuestionInfoAdapter;
import com.fenrivex.flytravel.model.response.Question;
import com.fenrivex.flytravel.ui.activity.interfaces.IQuestionInfo;
import com.fenrivex.flytravel.ui.activity.presenter.QuestionInfoPresenter;
import com.fenrivex.flytravel.utils.tool.IntentTools;

import java.util.List;

/**
 * 文件名：QuestionInfoActivity
 * 描述：问题详情界面
 */

public class QuestionInfoActivity extends MVPBaseActivity<IQuestionInfo,QuestionInfoPresenter> implements IQuestionInfo{

    @Bind(R.id.actionbar_center)TextView mNaviBarTitle;
    @Bind(R.id.actionbar_right) TextView mNaviBarMoreTitle;
    @Bind(R.id.mlv_question_list)ListView mlv_question_list;

    private QuestionInfoAdapter mQuestionInfoAdapter;


    private Question questions;
    /**
     * Index into the list passed to callbackList; stays 0 when the intent lacks it.
     */
    private  int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_info);
        // Views must be bound before the presenter runs, since its callbacks write to them.
        ButterKnife.bind(this);
        mPresenter.getData(getIntent());
        //获取问题列表和问题标题的内容
        questions = (Question) getIntent().getSerializableExtra("questions");
        // Passing the field as the default keeps its initial 0 when there is no "position" extra.
        position = getIntent().getIntExtra("position", position);

        // Runs after position is read, because callbackList indexes the returned list with it.
        mPresenter.requestQuestion();

        // initView runs last so that callbackTitle sees the questions read above.
        initView();
    }

    private void initView() {
        mNaviBarMoreTitle.setVisibility(View.INVISIBLE);

        callbackTitle();

    }

    @OnClick({R.id.actionbar_back_layout, R.id.mll_hoteline_layout})
    void click(final View view) {
        switch (view.getId()) {
            case R.id.actionbar_back_layout:
                onBackPressed();
                break;
            case R.id.mll_hoteline_layout:
                IntentTools.intentPhone(this,getString(R.string.about_us_ac_official_hotline));
                break;
        }
    }

    /**
     * The parameter position is the tapped row and shadows the field of the same name.
     */
    @OnItemClick(R.id.mlv_question_list)void onItemClick(AdapterView<?> parent,View view,int position,long id){
        if(mQuestionInfoAdapter.getItem(position).isSelect()){
            mQuestionInfoAdapter.getItem(position).setIsSelect(false);
        }else{
            mQuestionInfoAdapter.getItem(position).setIsSelect(true);
        }
        // Rebinds the tapped row into its existing view so the new selection state shows without
        // refreshing the whole list.
        mQuestionInfoAdapter.getView(position,view,null);
    }

    @Override
    protected QuestionInfoPresenter createPresenter() {
        return new QuestionInfoPresenter();
    }

    @Override
    public void callbackList(List<Question> infoList) {
        // Only the first call takes data from infoList; later calls keep the adapter's original
        // items and just redraw them. Example: an infoList of 3 groups with position 1 gives an
        // adapter over the second group's items.
        if(mQuestionInfoAdapter==null){
            mQuestionInfoAdapter=new QuestionInfoAdapter(this, infoList.get(position).getList(), R.layout.group_question_item);
            mlv_question_list.setAdapter(mQuestionInfoAdapter);
        }else{
            mQuestionInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callbackTitle() {
        // With no question in the intent, the title falls back to the generic string.
        if (questions==null){
            mNaviBarTitle.setText(R.string.question_info_ac_title);
        }else{
            mNaviBarTitle.setText(questions.getTitle());
        }

    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
