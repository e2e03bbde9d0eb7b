/*
 * Wires EditInvoicesActivity to its inflated layout. bind finds each required view in source and
 * stores the toolbar and both invoice rows in the target's fields. It attaches debouncing
 * listeners, so taps on the type row, both toolbar ends and the confirm button reach the single
 * target.onclick method, which switches on view id. unbind nulls only those three fields and
 * leaves the listeners in place.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.viewgroup.ToolBar;

public class EditInvoicesActivity$$ViewBinder<T extends EditInvoicesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editinvoices_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.editinvoices_toolbar, "field 'toolBar'");
    // The title row is bound as a field only and gets no click listener, unlike the type row
    // below.
    view = finder.findRequiredView(source, R.id.rl_invoice_rise, "field 'rlInvoiceRise'");
    target.rlInvoiceRise = finder.castView(view, R.id.rl_invoice_rise, "field 'rlInvoiceRise'");
    view = finder.findRequiredView(source, R.id.rl_invoice_type, "field 'rlInvoiceType' and method 'onclick'");
    target.rlInvoiceType = finder.castView(view, R.id.rl_invoice_type, "field 'rlInvoiceType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    // These three views have no field; they are looked up only to hang listeners on.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invoice_confirm, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.rlInvoiceRise = null;
    target.rlInvoiceType = null;
  }
}
