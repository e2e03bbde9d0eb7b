/*
 * Loads the user's hotel orders into a list the presenter keeps, lets the view pick one order by
 * its position, and asks the server to delete an order by its position. Only requestHotelOrderData
 * fills the list, so backHotelOrder and requestDeleteOrder index into whatever the last successful
 * load left there and must be called after it. Each network call shows a progress dialog first and
 * dismisses it in either callback, but only while a view is attached. With no network, nothing is
 * sent and nothing is shown.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.HotelOrderInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotelOrder;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelOrderPresenter extends BasePresenter<IHotelOrder>{
    /**
     * Shared by all three request methods. Each successful load replaces its contents, and
     * selection and deletion read it by position. The view receives this same list instance.
     */
    private List<HotelOrderInfo> mHotelOrderInfoList=new ArrayList<>();
    /**
     * Order last chosen through backHotelOrder; null until that method runs.
     */
    private HotelOrderInfo hotelOrderInfo;
    public List<HotelOrderInfo> getHotelOrderInfoList() {
        return mHotelOrderInfoList;
    }

    public HotelOrderInfo getHotelOrderInfo() {
        return hotelOrderInfo;
    }

    /**
     * Sends an empty orderid and typeid 2 as GET parameters; the server decides what those values
     * select.
     */
    public void requestHotelOrderData(){
        Map<String, String> params = new HashMap<>();
        params.put("orderid", "");
        params.put("typeid", "2");

        if (Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            OkHttpUtils
                    .get()
                    .url("https://api.travelapp.example/v1/orders")
                    .params(params)
                    .build()
                    .execute(new ListDataCallback<HotelOrderInfo>(HotelOrderInfo.class) {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                            }
                            // The network-error toast needs only the context, so it is shown even
                            // after the view has detached.
                            ToastUtils.showToast(context.getString(R.string.network_no_connection));
                        }

                        @Override
                        public void onResponse(ListDataBean<HotelOrderInfo> response) {
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                            }
                            // A false status leaves the previous list untouched and toasts the
                            // server's message instead.
                            if (response.isStatus()) {
                                mHotelOrderInfoList.clear();
                                 if (ListUtils.isEmpty(response.getDataList())){
                                     ToastUtils.showToast(context.getString(R.string.toast_my_order_ac_no_data));
                                 }else {
                                     mHotelOrderInfoList.addAll(response.getDataList());
                                 }
                                 // Also when empty: the shown list was cleared above.
                                 if (isViewAttached()) {
                                     getView().callbackHotelOrderList(mHotelOrderInfoList);
                                 }
                            }else {
                                ToastUtils.showToast(response.getMsg());
                            }
                        }
                    });
        }
    }
    /**
     * Throws IndexOutOfBoundsException unless pos is below the size of the last loaded list. The
     * chosen order is kept so getHotelOrderInfo can return it later.
     */
    public void backHotelOrder(int pos) {
        hotelOrderInfo=getHotelOrderInfoList().get(pos);
        getView().callbackHotelOrder(hotelOrderInfo);
    }
    /**
     *请求删除订单
     */
    public void requestDeleteOrder(int pos)
    {
        Map<String, String> params = new HashMap<>();
        // The id is read before the network check, so an out-of-range pos throws even when
        // offline.
        params.put("orderid", mHotelOrderInfoList.get(pos).getId());
        if (Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            // orderid is sent as a URL parameter of a POST to the same address used for listing.
            OkHttpUtils
                    .post()
                    .url("https://api.travelapp.example/v1/orders")
                    .urlParams(params)
                    .build()
                    .execute(new MessageCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                            }
                            ToastUtils.showToast(context.getString(R.string.network_no_connection));
                        }

                        @Override
                        public void onResponse(Message response) {
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                                // mHotelOrderInfoList is not updated on success, so it still holds
                                // the deleted order until the next load.
                                if (response.isStatus()){
                                    getView().deleteSuccess();
                                }else {
                                    getView().deleteFailed();
                                }
                            }
                        }
                    });
        }
    }
}
