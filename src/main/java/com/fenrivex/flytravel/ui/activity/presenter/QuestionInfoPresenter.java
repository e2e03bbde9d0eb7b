/*
 * Loads the list of questions and answers from the server and lets the screen turn a tapped
 * position into a Bundle for the next screen. requestQuestion fills questionList, and
 * getBeanBylist and getBundle then read from it by position. A position therefore only picks a
 * question after a successful load. getData does nothing but store the title from the Intent.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.response.Question;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IQuestionInfo;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class QuestionInfoPresenter extends BasePresenter<IQuestionInfo> {
    private Question questions;
    private String title;
    /**
     * Replaced only by a successful response with at least one item; every other outcome keeps the
     * previous contents.
     */
    private List<Question> questionList = new ArrayList<>();

    /**
     * 从Intent中获取标题
     */
    public void getData(Intent intent){
        title = intent.getStringExtra("title");
    }

    /**
     * 构建传递所选问题的Bundle
     */
    public Bundle getBundle(int pos){
        Bundle bundle = new Bundle();
        // The question at pos is stored under the key "questions", and the lookup goes through
        // ListUtils.getBeanByPos on questionList.
        bundle.putSerializable("questions",getBeanBylist(pos));
        return bundle;
    }

    public Question getQuestions(){
        return questions;
    }

    /**
     * 请求问题及答案列表
     */
    public void requestQuestion(){
        if(Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            OkHttpUtils.get().url("https://i.flyertrip.com/v1/question")
                    .build().execute(new ListDataCallback<Question>(Question.class) {
                @Override
                public void onError(Request request, Exception e) {
                    if(isViewAttached()){
                        getView().proDialogDissmiss();
                    }
                    // The toast runs whether or not the view is still attached.
                    ToastUtils.showToast(context.getString(R.string.network_no_connection));
                }

                @Override
                public void onResponse(ListDataBean<Question> response) {
                    if(isViewAttached()){
                        getView().proDialogDissmiss();
                    }
                    if(response.isStatus()){
                        // An empty result shows the no-data toast and skips callbackList, so the
                        // list and the screen keep whatever they held before.
                        if(ListUtils.isEmpty(response.getDataList())){
                            ToastUtils.showToast(context.getString(R.string.toast_my_order_ac_no_data));
                        }else{
                            questionList.clear();
                            questionList.addAll(response.getDataList());
                            if(isViewAttached()){
                                getView().callbackList(questionList);
                            }
                        }
                    }else{
                        ToastUtils.showToast(response.getMsg());
                    }
                }
            });
        }
    }

    public Question getBeanBylist(int pos){
        return ListUtils.getBeanByPos(questionList,pos);
    }
}
