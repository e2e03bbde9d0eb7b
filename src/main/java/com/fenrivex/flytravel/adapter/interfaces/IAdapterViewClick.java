package com.fenrivex.flytravel.adapter.interfaces;

/**
 *
 * 用于监听条目点击
 */
public interface IAdapterViewClick {
    /**
     * position 点击的条目位置
     */
    public void adapterViewClick(int position);
}
