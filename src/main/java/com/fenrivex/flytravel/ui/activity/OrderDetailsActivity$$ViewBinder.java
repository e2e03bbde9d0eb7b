/*
 * Wires OrderDetailsActivity to its layout. bind finds each required view by id, casts it and
 * stores nine widgets into the activity's fields. The phone row, location row, delete button and
 * back area each get a debouncing listener that forwards to the activity's click(View). Where an
 * id has both a field and a click binding, the same looked-up view serves both steps. unbind nulls
 * the nine fields, while the click listeners remain on their views.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_hotel_name, "field 'mrl_hotel_name'");
    target.mrl_hotel_name = finder.castView(view, R.id.include_hotel_name, "field 'mrl_hotel_name'");
    // The description names both bindings, so a missing include_phone reports both of them in
    // findRequiredView's error.
    view = finder.findRequiredView(source, R.id.include_phone, "field 'mrl_phone' and method 'click'");
    // castView converts the view to the field's declared type, RelativeLayout here, and fails with
    // the same description if the view is of another type.
    target.mrl_phone = finder.castView(view, R.id.include_phone, "field 'mrl_phone'");
    // The listener captures target and passes this row as p0, so click can tell the rows apart by
    // switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_location, "field 'mrl_location' and method 'click'");
    target.mrl_location = finder.castView(view, R.id.include_location, "field 'mrl_location'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_order_info, "field 'mll_order_info'");
    target.mll_order_info = finder.castView(view, R.id.include_order_info, "field 'mll_order_info'");
    view = finder.findRequiredView(source, R.id.include_check_info, "field 'mll_check_info'");
    target.mll_check_info = finder.castView(view, R.id.include_check_info, "field 'mll_check_info'");
    view = finder.findRequiredView(source, R.id.include_add_event_to_calendar, "field 'mrl_add_event_to_calendar'");
    target.mrl_add_event_to_calendar = finder.castView(view, R.id.include_add_event_to_calendar, "field 'mrl_add_event_to_calendar'");
    view = finder.findRequiredView(source, R.id.mbtn_delete_order, "field 'mbtn_delete_order' and method 'click'");
    target.mbtn_delete_order = finder.castView(view, R.id.mbtn_delete_order, "field 'mbtn_delete_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'mNaviBarTitle'");
    target.mNaviBarTitle = finder.castView(view, R.id.actionbar_center, "field 'mNaviBarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    target.mNaviBarMoreTitle = finder.castView(view, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    // The back area has only a click binding and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mrl_hotel_name = null;
    target.mrl_phone = null;
    target.mrl_location = null;
    target.mll_order_info = null;
    target.mll_check_info = null;
    target.mrl_add_event_to_calendar = null;
    target.mbtn_delete_order = null;
    target.mNaviBarTitle = null;
    target.mNaviBarMoreTitle = null;
  }
}
