/*
 * Loads frequently asked questions for the service center and keeps them in a presenter-owned list
 * that the view reads by position. requestQuestion fills the list, and getQuestionList and
 * getBundle then read from it. getBundle therefore works from whatever the last successful load
 * stored, or from an empty list before any load.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.os.Bundle;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.response.Question;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IQuestions;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/*
 * 客户服务中心
 */
public class CustomerServiceCenterPresenter extends BasePresenter<IQuestions> {

    /**
     * Replaced only when a response carries a non-empty list; an empty response keeps the previous
     * questions.
     */
    private List<Question> questionList = new ArrayList<>();

    public CustomerServiceCenterPresenter () {

    }

    /*
    * 获取列表
    * */
    public List<Question> getQuestionList () {
        return questionList;
    }

    /*
    * 获取传递数据bundle
    * */
    public Bundle getBundle (int pos) {
        // The question at pos is stored under the key "questions"; putSerializable accepts it
        // because Question is Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("questions", getBeanBylist(pos));
        return bundle;
    }

    public void requestQuestion () {
        if (Utils.isNetworkAvailable(context)) {
            getView().proDialogShow();
            OkHttpUtils.get().url("https://api.travel.example/v1/question").build()
                    .execute(new ListDataCallback<Question>(Question.class) {

                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached())
                                getView().proDialogDissmiss();
                            // The error toast is shown even when no view is attached; only the
                            // dialog call is guarded.
                            ToastUtils.showToast(context.getString(R.string.network_no_connection));
                        }

                        @Override
                        public void onResponse(ListDataBean<Question> response) {
                            if (isViewAttached())
                                getView().proDialogDissmiss();
                            if (response.isStatus()) {
                                // A successful status with an empty or null list shows the no-data
                                // toast and leaves both the stored list and the view unchanged.
                                if (!ListUtils.isEmpty(response.getDataList())) {
                                    questionList.clear();
                                    questionList.addAll(response.getDataList());
                                    if (isViewAttached())
                                        getView().callbackList(questionList);
                                } else
                                    ToastUtils.showToast(context.getString(R.string.toast_my_order_ac_no_data));
                            } else
                                ToastUtils.showToast(response.getMsg());
                        }
                    });
        }
    }

    private Question getBeanBylist (int pos) {
        return ListUtils.getBeanByPos(questionList, pos);
    }

}
