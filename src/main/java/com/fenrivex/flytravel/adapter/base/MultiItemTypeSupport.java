/*
 * Gives a per-row layout and view type, plus the count of types, so one list can mix row kinds.
 */
package com.fenrivex.flytravel.adapter.base;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int postion, T t);
}
