/*
 * Collects a url and string fields, then builds an OkHttp POST with a form-encoded body, wrapped
 * in a RequestCall.
 */
package com.fenrivex.flytravel.okhttp.builder;

import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.okhttp.request.RequestCall;
import com.fenrivex.flytravel.okhttp.utils.Exceptions;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A POST request; the urlParams go in a form body (null values are left out).
 */
public class PostFormBuilder {
    private String url;
    /**
     * Later urlParams calls add to earlier ones, and a repeated key takes the newer value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder urlParams(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestCall build() {
        if (url == null) {
            Exceptions.illegalArgument("url can not be null.");
        }
        FormEncodingBuilder form = new FormEncodingBuilder();
        // Fields enter the body in insertion order. A null value drops the field, so {a=1, b=null}
        // sends only a=1.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        // Unlike GetBuilder, there is no HttpUrl check here; the apiUrl result goes straight to
        // Request.Builder.
        Request request = new Request.Builder().url(OkHttpUtils.apiUrl(url)).post(form.build()).build();
        return new RequestCall(request);
    }
}
