/*
 * Wires EditHotelCardActivity to its inflated layout. bind looks up each required view in source
 * and casts the toolbar and the two card rows into the target's fields. It also attaches
 * debouncing listeners, so taps on the holder row, both toolbar ends and the confirm button all
 * reach the single target.click method, which tells them apart by view id. unbind only nulls the
 * three fields, and the listeners stay on the views.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.viewgroup.ToolBar;

public class EditHotelCardActivity$$ViewBinder<T extends EditHotelCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edithotelcard_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.edithotelcard_toolbar, "field 'toolBar'");
    // The holder row is both a bound field and a click source, so the same view gets a listener
    // right after it is cast.
    view = finder.findRequiredView(source, R.id.cardholder_name, "field 'cardholderName' and method 'click'");
    target.cardholderName = finder.castView(view, R.id.cardholder_name, "field 'cardholderName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cardholder_no, "field 'cardholderCode'");
    target.cardholderCode = finder.castView(view, R.id.cardholder_no, "field 'cardholderCode'");
    // The toolbar ends and the confirm button are looked up in source only to attach listeners; no
    // field holds them.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.cardholderName = null;
    target.cardholderCode = null;
  }
}
