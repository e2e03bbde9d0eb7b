package com.fenrivex.flytravel.model.response;

/**
 * The envelope whose data is one object: data keeps the raw text, dataBean the decoded bean.
 */
public class DataBean<T> {
    private boolean status;
    private String code;
    private String msg;
    private String data;
    private T dataBean;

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

    public T getDataBean() {
        return dataBean;
    }

    public void setDataBean(T dataBean) {
        this.dataBean = dataBean;
    }
}
