/*
 * Connects HotelOrderActivity's annotated fields and handlers to the views in its layout, and
 * clears those fields again. bind looks up each required view by id, casts it to the field's type
 * and stores it, then attaches listeners. A tap on a list row calls onItemClick with only the row
 * position. A tap on the back layout goes through a debouncing listener to click. unbind nulls the
 * four view fields but leaves the listeners on the views.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class HotelOrderActivity$$ViewBinder<T extends HotelOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method in the error when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'mNaviBarTitle'");
    target.mNaviBarTitle = finder.castView(view, R.id.actionbar_center, "field 'mNaviBarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    target.mNaviBarMoreTitle = finder.castView(view, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    // The list view is stored and also given the item listener, so its description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.mlv_hotel_order, "field 'mlv_hotel_order' and method 'onItemClick'");
    target.mlv_hotel_order = finder.castView(view, R.id.mlv_hotel_order, "field 'mlv_hotel_order'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 reaches the activity; the row view and the row id are dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.mtv_order_status, "field 'mtv_order_status'");
    target.mtv_order_status = finder.castView(view, R.id.mtv_order_status, "field 'mtv_order_status'");
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mNaviBarTitle = null;
    target.mNaviBarMoreTitle = null;
    target.mlv_hotel_order = null;
    target.mtv_order_status = null;
  }
}
