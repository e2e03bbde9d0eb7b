package com.fenrivex.flytravel.adapter.interfaces;

import android.view.View;

/**
 * 监听列表条目里面控件的点击
 */
public interface IListItemViewClick {
    /**
     *
     * view--整个item view
     * id--item view 上某个控件的id
     */
    public void onClick(View view, int position,int id);
}
