package com.fenrivex.flytravel.callback;

import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.okhttp.callback.Callback;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * For replies whose data is not needed: only status, code and msg are read.
 */
public abstract class MessageCallback extends Callback<Message> {

    @Override
    public Message parseNetworkResponse(Response response) throws IOException {
        return jsonToMessage(response);
    }
}
