/*
 * Base adapter for lists that mark one selected row. Subclasses compare each row's position with
 * chickIndex to show a tick, and can mask long numbers with star8.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;

import com.fenrivex.flytravel.adapter.base.CommonAdapter;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter 酒店订单选择地址 发票 信用卡的父类adapter
 */

public abstract class BOrderAddInfoAdapter<T> extends CommonAdapter<T> {
    /**
     * -1 matches no position, so no row is ticked until setChickIndex is called.
     */
    public int chickIndex = -1;
    public BOrderAddInfoAdapter(Context context, List<T> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    /**
     * 需要展示选中状态的控件会使用
     * @param chickIndex listView当前选中item index
     */
    public void setChickIndex(int chickIndex) {
        this.chickIndex = chickIndex;
        // Redraws the visible rows so the old tick disappears and the new one appears.
        notifyDataSetChanged();
    }

    /**
     * 将字符串中间用*代替
     * @param str 需要处理的字符串
     * @return 长度大于8时返回处理后的字符串，否则原样返回
     */
    protected String star8(String str){
        // Null passes straight through as null.
        if (str == null){
            return null;
        }else {
            StringBuffer star = null;
            int len = str.length();
            // Example: "123456789" has length 9, so it keeps "1234", adds 9-8=1 star and ends with
            // "6789", giving "1234*6789".
            if (len > 8){
                star = new StringBuffer();
                star.append(str.substring(0, 4));
                for (int i = 0; i < len-8; i++) {
                    star.append("*");
                }
                star.append(str.substring(len - 4, len));
            }
            return star != null ? star.toString() : str;
        }
    }
}
