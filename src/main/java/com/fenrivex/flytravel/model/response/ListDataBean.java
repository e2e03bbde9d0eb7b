package com.fenrivex.flytravel.model.response;

import java.util.List;

/**
 * The envelope whose data is an array: data keeps the raw text, dataList the decoded beans.
 */
public class ListDataBean<T> {
    private boolean status;
    private String code;
    private String msg;
    private String data;
    private List<T> dataList;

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

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }
}
