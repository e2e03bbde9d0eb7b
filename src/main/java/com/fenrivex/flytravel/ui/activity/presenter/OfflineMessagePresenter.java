/*
 * Submits a feedback message of a chosen type. Both fields must be non-empty. The type label from
 * the view is translated to a numeric code and posted with the content, and the view is told on
 * success.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IOfflineMessage;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class OfflineMessagePresenter extends BasePresenter<IOfflineMessage>{

    /**
     *请求提交离线信息
     */
    public void requestOfflineMessage(String type,String content) {
        // Type is checked before content, so only one reminder is shown at a time.
        if(TextUtils.isEmpty(type)){
            ToastUtils.showToast(context.getString(R.string.offline_message_ac_prompt_message_type));
            return;
        }else if(TextUtils.isEmpty(content)){
            ToastUtils.showToast(context.getString(R.string.offline_message_ac_prompt_message_content));
            return;
        }
        // Each of six fixed labels becomes its code, "1" to "6" in the order tested; any other
        // non-empty text is sent as it is.
        if (type.equals("酒店预订"))
        {
            type = "1";
        }
        else if (type.equals("酒店信息"))
        {
            type = "2";
        }
        else if (type.equals("个人信息"))
        {
            type = "3";
        }
        else if (type.equals("客户端"))
        {
            type = "4";
        }
        else if (type.equals("改进意见"))
        {
            type = "5";
        }
        else if (type.equals("其它问题"))
        {
            type = "6";
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);
        if (Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            // type and content are sent as URL parameters of a POST.
            OkHttpUtils.post()
                    .url("https://api.travelapp.example/v1/offline_msg")
                    .urlParams(params)
                    .build()
                    .execute(new MessageCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                            }
                            // This toast is shown even after the view has detached.
                            ToastUtils.showToast(context.getString(R.string.network_no_connection));
                        }

                        @Override
                        public void onResponse(Message response) {
                            if (isViewAttached()){
                               getView().proDialogDissmiss();
                                // The server message is toasted on both outcomes, after
                                // requestSuccess on success. On failure the view gets no callback.
                                if(response.isStatus()){
                                    getView().requestSuccess();
                                    ToastUtils.showToast(response.getMsg());
                                }else {
                                    ToastUtils.showToast(response.getMsg());
                                }
                            }
                        }
                    });
        }
    }
}
