/*
 * Binds the hotel intro screen's six views to fields and sends clicks on the back layout to
 * target.onClick, with every lookup required to exist in source. unbind nulls those six fields but
 * leaves the click listener set.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class HotelntroActivity$$ViewBinder<T extends com.fenrivex.flytravel.ui.activity.HotelntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'searchCenter'");
    target.searchCenter = finder.castView(view, R.id.actionbar_center, "field 'searchCenter'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'searchRight'");
    target.searchRight = finder.castView(view, R.id.actionbar_right, "field 'searchRight'");
    view = finder.findRequiredView(source, R.id.content_hotel_intro, "field 'tvBody'");
    target.tvBody = finder.castView(view, R.id.content_hotel_intro, "field 'tvBody'");
    view = finder.findRequiredView(source, R.id.gv_facility, "field 'facilityItem'");
    target.facilityItem = finder.castView(view, R.id.gv_facility, "field 'facilityItem'");
    view = finder.findRequiredView(source, R.id.vp_hotels, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_hotels, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.show_count, "field 'showCount'");
    target.showCount = finder.castView(view, R.id.show_count, "field 'showCount'");
    // The back layout is looked up only to attach its listener, and no field keeps it.
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.searchCenter = null;
    target.searchRight = null;
    target.tvBody = null;
    target.facilityItem = null;
    target.viewPager = null;
    target.showCount = null;
  }
}
