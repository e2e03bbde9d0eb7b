/*
 * Drives password recovery in two flows. requestGetCode validates the phone and asks the server to
 * text a verification code. requestGetPassword validates all four inputs locally, then starts a
 * chain of two requests. requestCkCode checks the code and, only on success, calls
 * requestFindPasswordByhttp, which posts the phone, code and new password. The progress dialog
 * opened before the chain stays up across both requests and is closed by whichever step ends it.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IBackPassword;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.fenrivex.flytravel.utils.tool.DataTools;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/*
 * 找回密码
 */
public class BackPasswordPresenter extends BasePresenter<IBackPassword> {

    public BackPasswordPresenter () {

    }

    //获取验证码
    public void requestGetCode (String phone) {
        // The format is checked before the network, so a malformed number costs no request and
        // only shows the format toast.
        if (!DataTools.isMobileNO(phone)) {
            ToastUtils.showToast(context.getString(R.string.toast_phone_number_format_error));
        } else if (Utils.isNetworkAvailable(context)) {
            getView().proDialogShow();
            OkHttpUtils.get().url("https://api.travel.example/v1/sendmsg_findpw")
                    .addParams("mobile", phone).build()
                    .execute(new MessageCallback() {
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
                                // A null response just closes the dialog. Otherwise the server
                                // message is shown whether or not sending succeeded, and only a
                                // success notifies the view.
                                if (!Utils.isResponseNull(response)) {
                                    if (response.isStatus()) {
                                        getView().requestSendmsgSuccess();
                                    }
                                    ToastUtils.showToast(response.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    //找回密码
    public void requestGetPassword (String phone, String code, String password1, String password2) {
        // Checks run in order and stop at the first failure, so one toast is shown at a time:
        // empty fields first, then phone format, then a trimmed length of at least six for each
        // password, then equality. Trimmed length ignores surrounding spaces, so "  12345 " counts
        // as 5 and is rejected, while the equality check compares the raw strings.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context.getString(R.string.toast_phone_null));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context.getString(R.string.toast_code_null));
        } else if (TextUtils.isEmpty(password1)) {
            ToastUtils.showToast(context.getString(R.string.backpassword_hint_new_password));
        } else if (TextUtils.isEmpty(password2)) {
            ToastUtils.showToast(context.getString(R.string.backpassword_hint_new_password_sure));
        } else if (!DataTools.isMobileNO(phone)) {
            ToastUtils.showToast(context.getString(R.string.toast_phone_number_format_error));
        } else if (TextUtils.getTrimmedLength(password1) < 6) {
            ToastUtils.showToast(context.getString(R.string.et_regist_password_hint));
        } else if (TextUtils.getTrimmedLength(password2) < 6) {
            ToastUtils.showToast(context.getString(R.string.et_regist_password_hint));
        }else if(!password1.equals(password2)) {
            ToastUtils.showToast(context.getString(R.string.backpassword_two_password_not_same));
        }else if(Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            // The dialog is opened here but not closed; requestCkCode or the request it starts
            // closes it.
            requestCkCode(phone,code,password1);
        }
    }

    //检查验证码是不是有效
    private void requestCkCode(final String phone, final String code, final String password1) {
        // Verifies the code with the server before any password change is attempted.
        OkHttpUtils.get().url("https://api.travel.example/v1/ckcode").addParams("codetype", "1").addParams("mobile",phone).addParams("msgcode", code)
                .build().execute(new MessageCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if(isViewAttached()){
                    ToastUtils.showToast(context.getString(R.string.network_no_connection));
                    getView().proDialogDissmiss();
                }
            }

            @Override
            public void onResponse(Message response) {
                if(isViewAttached()) {
                    if(!Utils.isResponseNull(response)){
                        if(response.isStatus()){
                            // Returning here skips the dismiss below, leaving the dialog open for
                            // the password request that follows.
                            requestFindPasswordByhttp(phone,code,password1);
                            return ;
                        }else{
                            ToastUtils.showToast(response.getMsg());
                        }
                    }
                    // Reached on a null response or a rejected code, which ends the chain with the
                    // dialog closed.
                    getView().proDialogDissmiss();
                }
            }
        });
    }

    //找回密码，网络请求
    private void requestFindPasswordByhttp(String phone, String code, String password1) {
        // The second request sends the same phone and code together with the new password.
        if (Utils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("checkcode", code);
            params.put("password",password1);
            OkHttpUtils.post().url("https://api.travel.example/v1/findpwd").urlParams(params).build()
                    .execute(new MessageCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            if(isViewAttached()) {
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                                getView().proDialogDissmiss();
                            }
                        }

                        @Override
                        public void onResponse(Message response) {
                            if(isViewAttached()) {
                                getView().proDialogDissmiss();
                                if(!Utils.isResponseNull(response)){
                                    if(response.isStatus()){
                                        // On success the view is notified first, then a fixed
                                        // success toast is shown in place of the server message.
                                        getView().requestGetPasswordSuccess();
                                        ToastUtils.showToast(context.getString(R.string.toast_backpassword_ok));
                                    }else{
                                        ToastUtils.showToast(response.getMsg());
                                    }
                                }
                            }
                        }
                    });
        } else {
            // If the network check fails at this second step, the dialog left open by the chain is
            // closed here without any message.
            getView().proDialogDissmiss();
        }
    }
}
