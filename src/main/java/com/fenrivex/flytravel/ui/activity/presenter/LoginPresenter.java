/*
 * Checks that a user name and password were entered and posts them to the login endpoint. On
 * success, it stores the returned user and the credentials in shared preferences before telling
 * the view. Empty input stops with a reminder toast before any network use, and with no network
 * nothing is sent.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.app.SharedPreferencesString;
import com.fenrivex.flytravel.callback.DataBeanCallback;
import com.fenrivex.flytravel.model.response.DataBean;
import com.fenrivex.flytravel.model.response.UserInfo;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.ILoign;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<ILoign>{
    public void requestLogin(final String username,final String password){
        // The user name is checked first, so when both are empty only the user name reminder
        // appears.
        if (TextUtils.isEmpty(username)){
            ToastUtils.showToast(context.getString(R.string.remind_username_null));
            return;
        }else if (TextUtils.isEmpty(password)){
            ToastUtils.showToast(context.getString(R.string.remind_password_null));
            return;
        }
        HashMap<String,String> params=new HashMap<String,String>();
        // The user name is sent under the key mobile.
        params.put("mobile", username);
        params.put("password", password);
        if (Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            OkHttpUtils
                    .post()
                    .url("https://api.travelapp.example/v1/login")
                    .urlParams(params)
                    .build()
                    .execute(new DataBeanCallback<UserInfo>(UserInfo.class) {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            }
                        }

                        @Override
                        public void onResponse(DataBean<UserInfo> response) {
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                                // The server's message is toasted on both success and failure.
                                ToastUtils.showToast(response.getMsg());
                                if (response.isStatus()){
                                    // commit follows the four saves, and all of them happen before
                                    // loginBackSucceed is called. On a false status nothing is
                                    // saved and the view gets no callback beyond the dialog
                                    // dismissal.
                                    SharedPreferencesString.getInstances().saveUserinfo(response.getDataBean());
                                    SharedPreferencesString.getInstances().savaToString("username", username);
                                    SharedPreferencesString.getInstances().savaToString("password", password);
                                    SharedPreferencesString.getInstances().savaToBoolean("login", true);
                                    SharedPreferencesString.getInstances().commit();
                                    //登录成功
                                    getView().loginBackSucceed(response.getDataBean());
                                }
                            }
                        }
                    });
        }

    }
}
