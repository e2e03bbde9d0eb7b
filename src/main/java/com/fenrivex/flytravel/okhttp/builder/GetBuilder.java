/*
 * Collects a url and string parameters, then builds an OkHttp GET whose query string carries them,
 * wrapped in a RequestCall for sending.
 */
package com.fenrivex.flytravel.okhttp.builder;

import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.okhttp.request.RequestCall;
import com.fenrivex.flytravel.okhttp.utils.Exceptions;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GET request; the params go in the query string (null values are left out).
 */
public class GetBuilder {
    private String url;
    /**
     * Insertion order sets the query order. A repeated key keeps its last value, since params and
     * addParams both overwrite.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public RequestCall build() {
        if (url == null) {
            Exceptions.illegalArgument("url can not be null.");
        }
        // The server rewrite from apiUrl happens before parsing, so validity is judged on the
        // rewritten url.
        HttpUrl httpUrl = HttpUrl.parse(OkHttpUtils.apiUrl(url));
        if (httpUrl == null) {
            Exceptions.illegalArgument("url is not valid: " + url);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        return new RequestCall(request);
    }
}
