/*
 * Loads one hotel order's details from the server and holds them for the order detail screen. It
 * can also delete that order or pass the order's map position onward. init must run first: it
 * reads the order, position and order id from the Intent and starts the detail request at once.
 * The first item of that response replaces the order held here and sets the flag that
 * clickToLocationActivity checks. Every network callback hides the progress dialog and talks to
 * the view only when isViewAttached() returns true.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.HotelOrderInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IOrderDetails;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailsPresenter extends BasePresenter<IOrderDetails> {
    /**
     * Starts as the order carried in the Intent and is replaced by the first item of a successful
     * detail response.
     */
    private HotelOrderInfo hotelOrderInfo;
    private int position;
    private String orderid;
    /**
     * Becomes true only after a detail response with status true and a non-empty list. It stays
     * false when the request errors, the status is false, the list is empty or the network check
     * fails.
     */
    private boolean request_details=false;

    public void init(Intent intent){
        hotelOrderInfo = (HotelOrderInfo) intent.getSerializableExtra("orderinfo");
        // The field itself is passed as the default, so a missing extra leaves position at its
        // current value, which is 0 on a fresh presenter.
        position = intent.getIntExtra("position", position);
        orderid = intent.getStringExtra("orderid");
        requestHotelOrderData(orderid);
    }

    public HotelOrderInfo getHotelOrderInfo(){
        return this.hotelOrderInfo;
    }

    /**
     * Posts the stored order id as URL parameters. When the network check fails it returns without
     * a dialog or a toast. A false status shows the server's message and does not call
     * deleteSuccess.
     */
    public void requestDeleteOrder(){
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        if (Utils.isNetworkAvailable(context)) {
                getView().proDialogShow();
                OkHttpUtils.post().url("https://i.flyertrip.com/v1/orders")
                        .urlParams(params).build().execute(new MessageCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (isViewAttached()) {
                            getView().proDialogDissmiss();
                            ToastUtils.showToast(context.getString(R.string.network_no_connection));
                        }
                    }

                    @Override
                    public void onResponse(Message response) {
                        if (isViewAttached()) {
                            getView().proDialogDissmiss();
                            if (response.isStatus()) {
                                getView().deleteSuccess();
                            } else {
                                ToastUtils.showToast(response.getMsg());
                            }
                        }
                    }
                });
            }
    }

    /**
     * Bundle location中初始化地图位置所使用的数据
     */
    public void clickToLocationActivity(){
        // Does nothing until a detail request has succeeded, so the coordinates and title always
        // come from the server's copy of the order rather than the Intent's.
        if(request_details) {
            Bundle bundle = new Bundle();
            bundle.putString("lng", hotelOrderInfo.getLng());
            bundle.putString("lat", hotelOrderInfo.getLat());
            bundle.putString("title", hotelOrderInfo.getProductname());
            getView().toLocationActivity(bundle);
        }
    }

    /**
     * 请求酒店的订单列表
     */
    public void requestHotelOrderData(final String orderid){
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("typeid", "2");
        if(Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            OkHttpUtils.get().url("https://i.flyertrip.com/v1/orders").params(params).build()
                    .execute(new ListDataCallback<HotelOrderInfo>(HotelOrderInfo.class) {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            }
                        }

                        @Override
                        public void onResponse(ListDataBean<HotelOrderInfo> response) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                                // A true status with an empty or missing list falls to the else
                                // branch and shows the server message, leaving request_details and
                                // hotelOrderInfo unchanged.
                                if(response.isStatus() && !ListUtils.isEmpty(response.getDataList())){
                                    request_details = true;
                                    // Only the first list item is kept; for example, a list of
                                    // three orders keeps index 0 and ignores the rest.
                                    hotelOrderInfo = response.getDataList().get(0);
                                    getView().callbackHotelOrder(hotelOrderInfo);
                                }else{
                                    ToastUtils.showToast(response.getMsg());
                                }
                            }
                        }
                    });
        }
    }
}
