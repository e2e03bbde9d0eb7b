/*
 * Base envelope holding the outcome flag, code, message and the undecoded data text. The
 * data-bearing envelopes extend it and add decoded forms, leaving data as the raw source.
 */
package com.fenrivex.flytravel.model.response;

/**
 * The response envelope {status, code, msg, data}; data is kept as raw text.
 */
public class Message {
    /**
     * False by default, so an envelope that was never filled reads as failed.
     */
    private boolean status;
    private String code;
    private String msg;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
