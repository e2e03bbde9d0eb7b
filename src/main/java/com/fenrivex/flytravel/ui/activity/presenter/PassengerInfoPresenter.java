/*
 * Fetches the traveler list from the server and keeps it in one list, which both the getter and
 * the view callback hand out. requestTraveler replaces that list's contents in place on a
 * successful response. Anyone holding the list returned by getTravelerInfoList therefore sees the
 * new entries without asking again.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.response.TravelerInfo;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IPassengerInfo;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PassengerInfoPresenter extends BasePresenter<IPassengerInfo> {
    /**
     * The same instance lives as long as the presenter; it is cleared and refilled but never
     * reassigned.
     */
    private List<TravelerInfo> travelerInfoList = new ArrayList<>();

    public List<TravelerInfo> getTravelerInfoList(){
        return this.travelerInfoList;
    }

    /**
     * 刷新旅客信息列表
     */
    public void requestTraveler(){
        if(Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            OkHttpUtils.get().url("https://i.flyertrip.com/v1/traveler")
                    .build().execute(new ListDataCallback<TravelerInfo>(TravelerInfo.class) {
                @Override
                public void onError(Request request, Exception e) {
                    // The network toast is shown even when the view has gone; only the dialog call
                    // is guarded.
                    ToastUtils.showToast(context.getString(R.string.network_no_connection));
                    if(isViewAttached()){
                        getView().proDialogDissmiss();
                    }
                }

                @Override
                public void onResponse(ListDataBean<TravelerInfo> response) {
                    if(isViewAttached()){
                        getView().proDialogDissmiss();
                    }
                    if(response.isStatus()){
                        // Clearing first means that a successful response with a null data list
                        // leaves the list empty rather than holding the old entries.
                        travelerInfoList.clear();
                        if(response.getDataList() != null) {
                            travelerInfoList.addAll(response.getDataList());
                        }
                        if(isViewAttached()){
                            getView().callbackTraveler(travelerInfoList);
                        }
                    }else{
                        // A false status keeps the previous entries and only shows the server
                        // message.
                        ToastUtils.showToast(response.getMsg());
                    }
                }
            });
        }
    }
}
