/*
 * Wires HotelBrandActivity's views and click handlers from a layout source. bind looks up each
 * view by id and stores it in the activity's package-visible fields. It also attaches listeners
 * that forward taps to the activity's onclick and onItemClick, and unbind clears the stored
 * fields. bind has to run after the layout is set, because every lookup is required.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class HotelBrandActivity$$ViewBinder<T extends HotelBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids stops binding right there.
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'labelCenter'");
    target.labelCenter = finder.castView(view, R.id.actionbar_center, "field 'labelCenter'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'labelRight' and method 'onclick'");
    target.labelRight = finder.castView(view, R.id.actionbar_right, "field 'labelRight'");
    // The right label and the back layout share this one click handler; the activity tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_hotel_brand, "field 'lvHotelBrand' and method 'onItemClick'");
    target.lvHotelBrand = finder.castView(view, R.id.lv_hotel_brand, "field 'lvHotelBrand'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.labelCenter = null;
    target.labelRight = null;
    target.lvHotelBrand = null;
  }
}
