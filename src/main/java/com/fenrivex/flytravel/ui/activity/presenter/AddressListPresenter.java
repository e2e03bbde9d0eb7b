/*
 * Loads the user's saved addresses and passes them to the view through a list held by the
 * presenter. requestAddress starts a GET, and the response callback refills that field before
 * handing it on, so the view receives the same list instance on every success. Each callback acts
 * only while a view is attached.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.model.response.AddressInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IAddressList;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/*
 * 地址列表
 */
public class AddressListPresenter extends BasePresenter<IAddressList> {

    /**
     * Reused across requests; each successful response clears it before adding new entries.
     */
    private List<AddressInfo> addressInfoList = new ArrayList<>();

    public AddressListPresenter () {

    }

    public void requestAddress () {
        // The network check gates only the progress dialog; the GET on the next statement is
        // issued either way.
        if (Utils.isNetworkAvailable(context))
            getView().proDialogShow();
        OkHttpUtils.get().url("https://api.travel.example/v1/address").build().execute(new ListDataCallback<AddressInfo>(AddressInfo.class) {

            @Override
            public void onError(Request request, Exception e) {
                if (isViewAttached()) {
                    getView().proDialogDissmiss();
                    ToastUtils.showToast(context.getString(R.string.network_no_connection));
                }
            }

            @Override
            public void onResponse(ListDataBean<AddressInfo> response) {
                if (isViewAttached()) {
                    getView().proDialogDissmiss();
                    if (response.isStatus()) {
                        // Clearing before adding means a successful response with an empty or null
                        // list still reaches the view, as an empty list that replaces earlier
                        // entries.
                        addressInfoList.clear();
                        if (!ListUtils.isEmpty(response.getDataList()))
                            addressInfoList.addAll(response.getDataList());
                        getView().callbackAddressList(addressInfoList);
                    } else
                        ToastUtils.showToast(response.getMsg());
                }
            }
        });
    }
}
