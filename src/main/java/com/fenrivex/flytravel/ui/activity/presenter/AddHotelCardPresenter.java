/*
 * Fetches the hotel brand list for the add-card screen and hands it to the attached view.
 * requestBrands does nothing when the network check fails. Otherwise it shows the progress dialog
 * and issues a GET. Both callbacks close the dialog and act only while a view is still attached,
 * so a screen closed during the request is never touched.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.model.response.BrandInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IAddHotelCard;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

/*
 * 酒店品牌列表（添加会员卡）
 */
public class AddHotelCardPresenter extends BasePresenter<IAddHotelCard> {

    public AddHotelCardPresenter () {

    }

    /**
     * Only a successful status with a non-empty list reaches callbackBrandList. An empty or null
     * list produces no callback and no message, and a failed status shows the server's message
     * instead.
     */
    public void requestBrands () {
        if (Utils.isNetworkAvailable(context)) {
            getView().proDialogShow();
            OkHttpUtils.get().url("https://api.travel.example/v1/brands").build()
                    .execute(new ListDataCallback<BrandInfo>(BrandInfo.class) {

                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            }
                        }

                        @Override
                        public void onResponse(ListDataBean<BrandInfo> response) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                                if (response.isStatus()) {
                                    if (!ListUtils.isEmpty(response.getDataList()))
                                        getView().callbackBrandList(response.getDataList());
                                } else
                                    ToastUtils.showToast(response.getMsg());
                            }
                        }
                    });
        }
    }
}
