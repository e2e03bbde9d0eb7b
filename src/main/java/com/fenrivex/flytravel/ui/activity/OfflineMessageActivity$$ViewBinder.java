/*
 * Wires OfflineMessageActivity to its layout. bind looks up each required view in source through
 * the finder and stores the four widgets into the activity's fields. It then gives the back area
 * and the publish button debouncing click listeners that both forward to the activity's single
 * click(View) method. unbind only clears the four fields, so the listeners stay attached to their
 * views.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class OfflineMessageActivity$$ViewBinder<T extends OfflineMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing, so a layout
    // without one of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.mgdv_message_type_item, "field 'mgdv_message_type_item'");
    target.mgdv_message_type_item = finder.castView(view, R.id.mgdv_message_type_item, "field 'mgdv_message_type_item'");
    view = finder.findRequiredView(source, R.id.medt_message_content, "field 'medt_message_content'");
    target.medt_message_content = finder.castView(view, R.id.medt_message_content, "field 'medt_message_content'");
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'mNaviBarTitle'");
    target.mNaviBarTitle = finder.castView(view, R.id.actionbar_center, "field 'mNaviBarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    target.mNaviBarMoreTitle = finder.castView(view, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'click'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps reach click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mbtn_publish, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mgdv_message_type_item = null;
    target.medt_message_content = null;
    target.mNaviBarTitle = null;
    target.mNaviBarMoreTitle = null;
  }
}
