/*
 * Parses a reply into a DataBean whose data is read as class T. The class is passed in because T
 * is erased at run time, and jsonToDataBean needs it.
 */
package com.fenrivex.flytravel.callback;

import com.fenrivex.flytravel.model.response.DataBean;
import com.fenrivex.flytravel.okhttp.callback.Callback;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * For replies whose data is one object of class T.
 */
public abstract class DataBeanCallback<T> extends Callback<DataBean<T>> {
    private final Class<T> clazz;

    public DataBeanCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public DataBean<T> parseNetworkResponse(Response response) throws IOException {
        return jsonToDataBean(response, clazz);
    }
}
