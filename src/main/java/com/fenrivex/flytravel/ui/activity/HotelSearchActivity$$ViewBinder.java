/*
 * Connects HotelSearchActivity's seven layout fields and its single onclick handler to views in
 * the activity's layout, and nulls those fields in unbind. Each required view is looked up by id
 * and cast to the field's type. Five of the rows, the toolbar's left button and the search button
 * each get a DebouncingOnClickListener that passes the clicked view to onclick, which tells them
 * apart by id. rlKeyWord is bound without a listener. toolbar_left and begin_search are wired only
 * for clicks and are never stored, so unbind does not touch them.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.viewgroup.ToolBar;

public class HotelSearchActivity$$ViewBinder<T extends HotelSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hotel_search_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.hotel_search_toolbar, "field 'toolBar'");
    // Each row below is stored and also given a listener, so its description names both the field
    // and the method.
    view = finder.findRequiredView(source, R.id.include_destination, "field 'rlDestination' and method 'onclick'");
    target.rlDestination = finder.castView(view, R.id.include_destination, "field 'rlDestination'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All click listeners forward to the one onclick method, so any new clickable id must
          // also get a case in the activity's switch.
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.include_data, "field 'rlData' and method 'onclick'");
    target.rlData = finder.castView(view, R.id.include_data, "field 'rlData'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.include_hotel_brand, "field 'rlHotelBrand' and method 'onclick'");
    target.rlHotelBrand = finder.castView(view, R.id.include_hotel_brand, "field 'rlHotelBrand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    // The view with id include_checkout_count is stored in rlCheckIn; the names differ, but the
    // activity uses this row for the guest count.
    view = finder.findRequiredView(source, R.id.include_checkout_count, "field 'rlCheckIn' and method 'onclick'");
    target.rlCheckIn = finder.castView(view, R.id.include_checkout_count, "field 'rlCheckIn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.include_room_count, "field 'rlRoomCount' and method 'onclick'");
    target.rlRoomCount = finder.castView(view, R.id.include_room_count, "field 'rlRoomCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    // No listener is set here, because the keyword row holds an edit field that the activity finds
    // inside it.
    view = finder.findRequiredView(source, R.id.include_keyword, "field 'rlKeyWord'");
    target.rlKeyWord = finder.castView(view, R.id.include_keyword, "field 'rlKeyWord'");
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.begin_search, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * The toolbar button and the search button have no fields, so only the seven stored rows are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.rlDestination = null;
    target.rlData = null;
    target.rlHotelBrand = null;
    target.rlCheckIn = null;
    target.rlRoomCount = null;
    target.rlKeyWord = null;
  }
}
