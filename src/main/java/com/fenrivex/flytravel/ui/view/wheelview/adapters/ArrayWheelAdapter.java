/*
 * Adapts a fixed array to the wheel picker's WheelViewAdapter. The wheel asks for the count, then
 * for each visible row passes an index and maybe a recycled view, and gets back a TextView showing
 * that element's text. Padding rows come from getEmptyItem with blank text. Both paths share one
 * view factory, so real and empty rows look alike.
 */
package com.fenrivex.flytravel.ui.view.wheelview.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each element of a fixed array, by its toString(), as a centred text row.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context context;
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index below 0 or at or past the length yields null instead of throwing.
        if (index < 0 || index >= items.length) {
            return null;
        }
        TextView view = textView(convertView);
        T item = items[index];
        view.setText(item == null ? "" : item.toString());
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        view.setText("");
        return view;
    }

    /** The array never changes, so there is nothing to report to an observer. */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    /**
     * Reuses convertView when it is already a TextView, so scrolling does not build a view per
     * row. Otherwise it creates one centred, single-line, 18sp view.
     */
    private TextView textView(View convertView) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return view;
    }
}
