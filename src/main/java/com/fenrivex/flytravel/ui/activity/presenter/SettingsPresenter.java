/*
 * Logs the user out on the server and, only after a response with status true, clears the saved
 * login data and cookies on the device. A network error or a false status leaves local login state
 * untouched. Subscribers are told of the logout through an EventBus TagEvent posted after the
 * cleanup.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.app.SharedPreferencesString;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.event.TagEvent;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.okhttp.cookie.PersistentCookieStore;
import com.fenrivex.flytravel.ui.activity.interfaces.ISettings;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

public class SettingsPresenter extends BasePresenter<ISettings> {

    public void loginOut(){
        // When the network check fails, no dialog or message appears and the local login state
        // stays as it is.
        if(Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            OkHttpUtils.get().url("https://i.flyertrip.com/v1/logoff")
                    .build().execute(new MessageCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    if(isViewAttached()){
                        getView().proDialogDissmiss();
                        ToastUtils.showToast(context.getString(R.string.network_no_connection));
                    }
                }

                @Override
                public void onResponse(Message response) {
                    if(isViewAttached()){
                        getView().proDialogDissmiss();
                    }
                    // The local logout follows the server's, also when the screen has closed.
                    if(!Utils.isResponseNull(response)) {
                        ToastUtils.showToast(response.getMsg());
                        if (response.isStatus()) {
                            // Saved user info and credentials are blanked and the login flag set
                            // to false, and then a single commit writes them all.
                            SharedPreferencesString.getInstances().savaToString("userinfo", "");
                            SharedPreferencesString.getInstances().savaToString("username", "");
                            SharedPreferencesString.getInstances().savaToString("password", "");
                            SharedPreferencesString.getInstances().savaToBoolean("login", false);
                            SharedPreferencesString.getInstances().commit();
                            // The persistent cookie store is emptied as well as the saved strings.
                            PersistentCookieStore.getInstance().clearCookie();
                            if(isViewAttached()) getView().loginOut();
                            // The event is posted whether or not the view is still attached, so
                            // subscribers learn of the logout either way.
                            EventBus.getDefault().post(new TagEvent(1));
                        }
                    }
                }
            });
        }
    }
}
