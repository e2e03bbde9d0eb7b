/*
 * Parses a reply into a ListDataBean whose array items are read as class T. The class is passed in
 * because T is erased at run time, and jsonToListDataBean needs it.
 */
package com.fenrivex.flytravel.callback;

import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.okhttp.callback.Callback;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * For replies whose data is an array of T.
 */
public abstract class ListDataCallback<T> extends Callback<ListDataBean<T>> {
    private final Class<T> clazz;

    public ListDataCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public ListDataBean<T> parseNetworkResponse(Response response) throws IOException {
        return jsonToListDataBean(response, clazz);
    }
}
