/*
 * Backs the address editor, which creates, updates or deletes an address. init reads the entry
 * mode and, in edit mode, the existing address from the intent. btnOk and deleteAddress both read
 * the address that init sets. btnOk validates the form and builds the full field map, while
 * deleteAddress builds a two-entry map. Both go through requestAddress, a single POST whose
 * success is reported to the view.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.AddressInfo;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IEditAddress;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.fenrivex.flytravel.utils.tool.DataTools;
import com.fenrivex.flytravel.utils.finals.Constant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/*
 * 地址编辑
 * 新增或修改、删除地址
 */
public class EditAddressPresenter extends BasePresenter<IEditAddress> {

    /**
     * Entry mode read from the intent; it falls back to Constant.GET_KEY_NOT_DEFEAT when the extra
     * is missing.
     */
    private int flag;//进入方式
    /**
     * Set only when the mode equals Constant.INFO_MARK_EDIT; it stays null otherwise.
     */
    private AddressInfo addressInfo;//实体

    public EditAddressPresenter () {

    }

    /*
    * 初始化
    * 获取意图
    * */
    public void init (Intent intent) {
        flag = intent.getIntExtra(Constant.INFO_MARK_KEY, Constant.GET_KEY_NOT_DEFEAT);
        if (flag == Constant.INFO_MARK_EDIT)
            addressInfo = (AddressInfo) intent.getSerializableExtra(Constant.INTENT_GET_BEAN_KEY);
        // Called in every mode, so when not editing the view receives a null address together with
        // the mode.
        getView().controlPaymentValue(flag, addressInfo);
    }

    /*
    * 确定
    * */
    public void btnOk (String name, String mobile, String area_code, String province,
                       String address_detail) {
        // Each argument is trimmed, so none may be null. Checks stop at the first failing field,
        // so one toast is shown at a time. Emptiness is judged on the trimmed value, but the
        // untrimmed strings are what gets sent.
        if (TextUtils.isEmpty(name.trim()))
            ToastUtils.showToast(context.getString(R.string.please_enter_name));
        else if (TextUtils.isEmpty(mobile.trim()))
            ToastUtils.showToast(context.getString(R.string.please_enter_mobile_phone));
        else if (TextUtils.isEmpty(area_code.trim()))
            ToastUtils.showToast(context.getString(R.string.please_enter_post_code));
        else if (TextUtils.isEmpty(province.trim()))
            ToastUtils.showToast(context.getString(R.string.please_choose_region));
        else if (TextUtils.isEmpty(address_detail.trim()))
            ToastUtils.showToast(context.getString(R.string.please_enter_detail_address));
        else if (!DataTools.isMobileNO(mobile))
            ToastUtils.showToast(context.getString(R.string.toast_phone_number_format_error));
        else if (!DataTools.checkPost(area_code))
            ToastUtils.showToast(context.getString(R.string.toast_area_code_format_error));
        else {
            // The region text is split on a double tab and must give exactly three parts:
            // province, city and district. For example "A\t\tB\t\tC" gives three, while text
            // without that separator gives one, and the method then ends with no request and no
            // message.
            String[] provinceArray = TextUtils.split(province, "\t\t");
            if (provinceArray.length == 3) {
                Map<String, String> params = new HashMap<>();
                // address_id is added only when an existing address was loaded, so an add request
                // carries no id.
                if (addressInfo != null)
                    params.put("address_id", addressInfo.getId());
                params.put("name", name);
                params.put("mobile", mobile);
                params.put("province", provinceArray[0]);
                params.put("city", provinceArray[1]);
                params.put("district", provinceArray[2]);
                params.put("address_detail", address_detail);
                params.put("postalcode", area_code);
                requestAddress(params);
            }
        }
    }

    /*
    * 删除地址
    * */
    public void deleteAddress () {
        Map<String, String> params = new HashMap<>();
        params.put("address_id", addressInfo.getId());
        // Deletion posts to the same endpoint as save, with a map holding only the id and this
        // flag value.
        params.put("flag", "2");
        requestAddress(params);
    }

    /*
    * 网络处理地址信息
    * */
    private void requestAddress (Map<String, String> params) {
        // Without network nothing is sent and no message is shown.
        if (Utils.isNetworkAvailable(context)) {
            getView().proDialogShow();
            OkHttpUtils.post().url("https://api.travel.example/v1/address")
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
                        // Every success, whether an add, update or delete, reaches the view
                        // through the same requestSuccess call.
                        if (response.isStatus())
                            getView().requestSuccess();
                        else
                            ToastUtils.showToast(response.getMsg());
                    }
                }
            });
        }
    }
}
