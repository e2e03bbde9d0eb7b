/*
 * Wires the common-information screen's views to its activity. bind looks up each required view in
 * source and stores it on the target's field. For the five rows and the back layout it also
 * installs a debouncing click listener that forwards to target.click. unbind later clears the
 * stored fields so the target no longer points at its views. bind must run before the activity
 * reads any of these fields, and every listener shares the single click method, which tells the
 * rows apart by view id.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class CommonInformationActivity$$ViewBinder<T extends CommonInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout has no such id, so a renamed
    // layout id surfaces at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.commonly_used_person, "field 'rlUsedPerson' and method 'click'");
    target.rlUsedPerson = finder.castView(view, R.id.commonly_used_person, "field 'rlUsedPerson'");
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap on a row does not call
    // click twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_card_info, "field 'rlCreditCard' and method 'click'");
    target.rlCreditCard = finder.castView(view, R.id.credit_card_info, "field 'rlCreditCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.commonly_used_invoice, "field 'rlUsedInvoice' and method 'click'");
    target.rlUsedInvoice = finder.castView(view, R.id.commonly_used_invoice, "field 'rlUsedInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.commonly_used_address, "field 'rlUsedAddress' and method 'click'");
    target.rlUsedAddress = finder.castView(view, R.id.commonly_used_address, "field 'rlUsedAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.commonly_vip_info, "field 'rlVipInfo' and method 'click'");
    target.rlVipInfo = finder.castView(view, R.id.commonly_vip_info, "field 'rlVipInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'searchCenter'");
    target.searchCenter = finder.castView(view, R.id.actionbar_center, "field 'searchCenter'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'searchRight'");
    target.searchRight = finder.castView(view, R.id.actionbar_right, "field 'searchRight'");
    // The back layout gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Only the seven fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rlUsedPerson = null;
    target.rlCreditCard = null;
    target.rlUsedInvoice = null;
    target.rlUsedAddress = null;
    target.rlVipInfo = null;
    target.searchCenter = null;
    target.searchRight = null;
  }
}
