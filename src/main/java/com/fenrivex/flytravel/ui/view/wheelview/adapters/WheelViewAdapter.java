package com.fenrivex.flytravel.ui.view.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface.
 * <p>The layout manager uses adapters to get wheel view items.
 **/
public interface WheelViewAdapter
{

    /**
     * Returns number of items
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * Returns a wheel view item
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel view item
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns an empty item
     *
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the empty item
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer
     *
     * @param observer the observer
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregiser an observer
     *
     * @param observer the observer
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
