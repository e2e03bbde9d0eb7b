/*
 * Connects the hotel list screen's views to its fields and sends their touch events back to it,
 * using ButterKnife's Finder to look up each view by resource id inside the given source. bind
 * must run after the layout is set, because every lookup is required and the Finder fails with the
 * description string when a view is absent. unbind clears the same ten view fields so the activity
 * no longer holds them, but it leaves the listeners that bind attached.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class HotelistActivity$$ViewBinder<T extends com.fenrivex.flytravel.ui.activity.HotelistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single local view, so each field assignment must come right after its
   * own findRequiredView call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the lvHotels field and the item-click handler.
    view = finder.findRequiredView(source, R.id.lv_hotels, "field 'lvHotels' and method 'onItemClick'");
    // castView converts the plain View to the field's declared type, here a ListView; a layout
    // element of another type fails at this point rather than later.
    target.lvHotels = finder.castView(view, R.id.lv_hotels, "field 'lvHotels'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the row position is passed on, and the parent, row view and row id are dropped,
          // so tapping the first row calls target.onItemClick(0).
          target.onItemClick(p2);
        }
      });
    // The three divider views are declared as plain View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.div_start, "field 'divStart'");
    target.divStart = view;
    view = finder.findRequiredView(source, R.id.div_recommend, "field 'divRecommend'");
    target.divRecommend = view;
    view = finder.findRequiredView(source, R.id.div_price, "field 'divPrice'");
    target.divPrice = view;
    view = finder.findRequiredView(source, R.id.img_sceening_start_up, "field 'startMarkUp'");
    target.startMarkUp = finder.castView(view, R.id.img_sceening_start_up, "field 'startMarkUp'");
    view = finder.findRequiredView(source, R.id.img_sceening_start_down, "field 'startMarkDown'");
    target.startMarkDown = finder.castView(view, R.id.img_sceening_start_down, "field 'startMarkDown'");
    view = finder.findRequiredView(source, R.id.img_sceening_price_up, "field 'priceMarkUp'");
    target.priceMarkUp = finder.castView(view, R.id.img_sceening_price_up, "field 'priceMarkUp'");
    view = finder.findRequiredView(source, R.id.img_sceening_price_down, "field 'priceMarkDown'");
    target.priceMarkDown = finder.castView(view, R.id.img_sceening_price_down, "field 'priceMarkDown'");
    view = finder.findRequiredView(source, R.id.hotelist_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.hotelist_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.hotels_refreshview, "field 'mPullToRefreshView'");
    target.mPullToRefreshView = finder.castView(view, R.id.hotels_refreshview, "field 'mPullToRefreshView'");
    // Four views share one click method, and target.click tells them apart by view id;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
    view = finder.findRequiredView(source, R.id.ll_sceening_recommend, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sceening_start, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sceening_price, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the adapter and listeners set on these views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.lvHotels = null;
    target.divStart = null;
    target.divRecommend = null;
    target.divPrice = null;
    target.startMarkUp = null;
    target.startMarkDown = null;
    target.priceMarkUp = null;
    target.priceMarkDown = null;
    target.toolBar = null;
    target.mPullToRefreshView = null;
  }
}
