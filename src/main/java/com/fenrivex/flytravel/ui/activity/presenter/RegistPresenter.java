/*
 * Drives the sign-up screen in two stages. requestGetCode asks the server to send a verification
 * code to a phone number. requestRegist validates the form, then chains a server check of the code
 * and, if that passes, the registration post. The progress dialog opened by requestRegist stays up
 * across both requests and is hidden only where the chain stops: on an error, a rejected code or
 * the final response. Input checks run before any network call and report the first problem as a
 * toast.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IRegist;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.fenrivex.flytravel.utils.tool.DataTools;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class RegistPresenter extends BasePresenter<IRegist>{

    /**
     * Only a number that passes DataTools.isMobileNO reaches the network; when the network check
     * fails nothing is shown.
     */
    public void requestGetCode(String phoneNumber){
        if(!DataTools.isMobileNO(phoneNumber)){
            ToastUtils.showToast(context.getString(R.string.toast_phone_number_format_error));
        }else{
            if(Utils.isNetworkAvailable(context)) {
                getView().proDialogShow();
                OkHttpUtils.get().url("https://i.flyertrip.com/v1/sendmsg").addParams("mobile", phoneNumber)
                        .build().execute(new MessageCallback() {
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
                                getView().requestSendmsgSuccess();
                            }
                            // The server message is shown after both success and failure; a
                            // success also tells the view that the code was sent.
                            ToastUtils.showToast(response.getMsg());
                        }
                    }
                });
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: empty phone, empty code,
     * empty password, phone format, then password length. For example, an empty phone with a short
     * password gives only the empty-phone toast.
     */
    public void requestRegist(String phoneNumber,String code,final String password){
        if(TextUtils.isEmpty(phoneNumber)){
            ToastUtils.showToast(context.getString(R.string.toast_phone_null));
        }else if(TextUtils.isEmpty(code)){
            ToastUtils.showToast(context.getString(R.string.toast_code_null));
        }else if(TextUtils.isEmpty(password)){
            ToastUtils.showToast(context.getString(R.string.toast_password_null));
        }else if(!DataTools.isMobileNO(phoneNumber)){
            ToastUtils.showToast(context.getString(R.string.toast_phone_number_format_error));
        }else if (TextUtils.getTrimmedLength(password) < 6) {//密码长度不能小于6
            ToastUtils.showToast(context.getString(R.string.et_regist_password_hint));
        }else{
            if(Utils.isNetworkAvailable(context)){
                getView().proDialogShow();
                // The dialog opened just above is left for requestCkCode or requestRegistByhttp to
                // close.
                requestCkCode(phoneNumber, code, password);
            }
        }
    }

    private void requestCkCode(final String phone,final String code,final String password){
        OkHttpUtils.get().url("https://i.flyertrip.com/v1/ckcode").addParams("mobile", phone)
                .addParams("msgcode",code)
                .build().execute(new MessageCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                if(isViewAttached()) getView().proDialogDissmiss();
            }

            @Override
            public void onResponse(Message response) {
                // If the view is gone when the check returns, nothing happens: the registration is
                // not sent and the dialog is not touched.
                if(isViewAttached()){
                    if(response.isStatus()){
                        // The dialog is not dismissed here because the registration request
                        // continues the same wait.
                        requestRegistByhttp(phone,code,password);
                    }else{
                        ToastUtils.showToast(response.getMsg());
                        getView().proDialogDissmiss();
                    }
                }
            }
        });
    }

    private void requestRegistByhttp(String phoneNumber,String code,String password){
        // The network is checked again before the second request. When this check fails, the
        // dialog from requestRegist is closed without a toast.
        if(Utils.isNetworkAvailable(context)){
            HashMap<String,String> params=new HashMap<>();
            params.put("mobile",phoneNumber);
            params.put("checkcode", code);
            params.put("password", password);
            OkHttpUtils.post().url("https://i.flyertrip.com/v1/reg").urlParams(params).build()
                    .execute(new MessageCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            if(isViewAttached()) getView().proDialogDissmiss();
                        }

                        @Override
                        public void onResponse(Message response) {
                            if(isViewAttached()){
                                getView().proDialogDissmiss();
                                if(response.isStatus()){
                                    getView().registRegistSuccess();
                                    ToastUtils.showToast(context.getString(R.string.toast_regist_ok));
                                }else{
                                    ToastUtils.showToast(response.getMsg());
                                    // A failed registration also calls requestSendmsgDefeat on the
                                    // view.
                                    getView().requestSendmsgDefeat();
                                }
                            }
                        }
                    });

        }else{
            getView().proDialogDissmiss();
        }
    }
}
