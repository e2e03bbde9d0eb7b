/*
 * Callback pair: popAddInfo asks for a chooser backed by a BOrderAddInfoAdapter, and popChooseBack
 * receives the chosen item untyped.
 */
package com.fenrivex.flytravel.ui.popwindow.interfaces;

import com.fenrivex.flytravel.adapter.BOrderAddInfoAdapter;

public interface IOrderAddInfo {
    /**
     * 跳转到弹出选择器
     * @param adapter
     */
    public void popAddInfo(BOrderAddInfoAdapter adapter);

    /**
     * 选中回调方法
     * @param item
     */
    public void popChooseBack(Object item);
}
