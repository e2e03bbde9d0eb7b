package com.fenrivex.flytravel.model.response;

/**
 * The envelope whose data is one object: data keeps the raw text, dataBean the decoded bean.
 */
public class DataBean<T> extends Message {
    private T dataBean;

    public T getDataBean() {
        return dataBean;
    }

    public void setDataBean(T dataBean) {
        this.dataBean = dataBean;
    }
}
