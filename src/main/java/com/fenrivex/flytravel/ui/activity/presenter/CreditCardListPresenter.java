/*
 * Loads the user's saved credit cards into a list owned by the presenter and passes that list to
 * the view. requestCard is skipped entirely without network; otherwise it shows the dialog and
 * issues a GET. Only the dialog and the view callback are guarded by isViewAttached. The toasts
 * and the list update run even after the view has detached.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.model.response.CreditCardInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.ICreditCardList;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/*
 * 信用卡信息列表
 */
public class CreditCardListPresenter extends BasePresenter<ICreditCardList> {

    /**
     * Reused across requests; each successful response clears it before refilling.
     */
    private List<CreditCardInfo> creditCardInfoList = new ArrayList<>();

    public CreditCardListPresenter () {

    }

    public void requestCard () {
        if (Utils.isNetworkAvailable(context)) {
            getView().proDialogShow();
            OkHttpUtils.get().url("https://api.travel.example/v1/card").build()
                    .execute(new ListDataCallback<CreditCardInfo>(CreditCardInfo.class) {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            if (isViewAttached())
                                getView().proDialogDissmiss();
                        }

                        @Override
                        public void onResponse(ListDataBean<CreditCardInfo> response) {
                            if (isViewAttached())
                                getView().proDialogDissmiss();
                            if (response.isStatus()) {
                                creditCardInfoList.clear();
                                // Only a null list is skipped here. An empty list still clears the
                                // old entries and reaches the view as an empty list.
                                if (response.getDataList() != null)
                                    creditCardInfoList.addAll(response.getDataList());
                                if (isViewAttached())
                                    getView().callbackCreditCard(creditCardInfoList);
                            } else
                                ToastUtils.showToast(response.getMsg());
                        }
                    });
        }

    }

}
