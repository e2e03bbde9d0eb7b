package com.fenrivex.flytravel.okhttp.request;

import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.okhttp.callback.Callback;
import com.squareup.okhttp.Request;

/**
 * A built request, ready to be sent.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Sends the request asynchronously; the callback hears of it on the main thread. */
    public <T> void execute(Callback<T> callback) {
        OkHttpUtils.getInstance().execute(request, callback);
    }
}
