package com.fenrivex.flytravel.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.fenrivex.flytravel.okhttp.builder.GetBuilder;
import com.fenrivex.flytravel.okhttp.builder.PostFormBuilder;
import com.fenrivex.flytravel.okhttp.callback.Callback;
import com.fenrivex.flytravel.okhttp.cookie.PersistentCookieStore;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * The app's one HTTP client. Requests start with get() or post(); the call runs on OkHttp's
 * worker, the reply is parsed there and the result is delivered on the main thread.
 * Cookies (the login session) are kept in PersistentCookieStore.
 */
public class OkHttpUtils {
    /**
     * System property naming the server (e.g. "http://127.0.0.1:8080"): when set, every request
     * goes to its scheme, host and port, keeping its own path and query.
     */
    public static final String API_PROPERTY = "flytravel.api";

    private static OkHttpUtils instance;

    private final PersistentCookieStore cookieStore;
    private final OkHttpClient client;
    private final Handler delivery;

    private OkHttpUtils(PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
        client = new OkHttpClient();
        client.setCookieHandler(new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL));
        delivery = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpUtils getInstance() {
        PersistentCookieStore cookieStore = PersistentCookieStore.getInstance();
        // The client follows the cookie store, which is renewed with the application object.
        if (instance == null || instance.cookieStore != cookieStore) {
            instance = new OkHttpUtils(cookieStore);
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** The url sent to the server named by API_PROPERTY, or the url itself when it is unset. */
    public static String apiUrl(String url) {
        String api = System.getProperty(API_PROPERTY);
        if (api == null || api.isEmpty()) {
            return url;
        }
        HttpUrl server = HttpUrl.parse(api);
        HttpUrl target = HttpUrl.parse(url);
        if (server == null || target == null) {
            return url;
        }
        return target.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build()
                .toString();
    }

    /**
     * onBefore runs now; the reply is parsed on the worker. onResponse, or onError (failure,
     * non-2xx status, parse exception), then onAfter run on the main thread.
     */
    public <T> void execute(final Request request, final Callback<T> callback) {
        callback.onBefore(request);
        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                sendFailResult(failed, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                if (!response.isSuccessful()) {
                    try {
                        response.body().close();
                    } catch (IOException ignored) {
                    }
                    sendFailResult(response.request(), new IOException("HTTP " + response.code()), callback);
                    return;
                }
                try {
                    T result = callback.parseNetworkResponse(response);
                    sendSuccessResult(result, callback);
                } catch (Exception e) {
                    sendFailResult(response.request(), e, callback);
                }
            }
        });
    }

    private <T> void sendFailResult(final Request request, final Exception e, final Callback<T> callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    private <T> void sendSuccessResult(final T result, final Callback<T> callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }
}
