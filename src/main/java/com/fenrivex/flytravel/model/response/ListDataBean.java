package com.fenrivex.flytravel.model.response;

import java.util.List;

/**
 * The envelope whose data is an array: data keeps the raw text, dataList the decoded beans.
 */
public class ListDataBean<T> extends Message {
    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }
}
