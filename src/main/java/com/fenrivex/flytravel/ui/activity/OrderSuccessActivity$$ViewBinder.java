/*
 * Wires the booking-success screen's views. bind looks up six views in source through the finder,
 * stores three of them in the activity's fields, and attaches a listener to four of them. Each
 * listener passes the click to the activity's onClick, which picks an action by view id. unbind
 * clears only those three fields, and the listeners stay on their views.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

// Generated code from Butter Knife. Do not modify!
public class OrderSuccessActivity$$ViewBinder<T extends OrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so the layout must hold all six ids before bind runs.
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'labelCenter'");
    target.labelCenter = finder.castView(view, R.id.actionbar_center, "field 'labelCenter'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'labelRight' and method 'onClick'");
    target.labelRight = finder.castView(view, R.id.actionbar_right, "field 'labelRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_success_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.order_success_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_check_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_continue_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy; nulling the fields drops the
   * activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.labelCenter = null;
    target.labelRight = null;
    target.tvContent = null;
  }
}
