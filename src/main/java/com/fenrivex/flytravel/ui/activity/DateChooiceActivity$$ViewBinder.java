/*
 * Wires the date picker screen. bind stores the DayPickerView, title and right action text on the
 * target and forwards debounced clicks on the back layout to target.click; unbind clears those
 * three fields. The picker must be bound before the activity's initView sets its controller.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class DateChooiceActivity$$ViewBinder<T extends DateChooiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pickerView, "field 'dayPickerView'");
    target.dayPickerView = finder.castView(view, R.id.pickerView, "field 'dayPickerView'");
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'searchCenter'");
    target.searchCenter = finder.castView(view, R.id.actionbar_center, "field 'searchCenter'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'searchRight'");
    target.searchRight = finder.castView(view, R.id.actionbar_right, "field 'searchRight'");
    // The back layout gets a listener only, with no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.dayPickerView = null;
    target.searchCenter = null;
    target.searchRight = null;
  }
}
