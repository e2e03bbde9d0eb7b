/*
 * Wires the booking-failure screen's views. bind looks up seven views, stores six of them in the
 * activity's fields, and gives four of them a listener that passes the click to the activity's
 * onClick. The ids all belong to the success layout, which the failure activity inflates and then
 * relabels. unbind nulls the same six fields that bind set but leaves the listeners attached.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

// Generated code from Butter Knife. Do not modify!
public class OrderdefeatActivity$$ViewBinder<T extends OrderdefeatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The failure headline is read from the view whose id names order success, because both
    // activities inflate the same layout.
    view = finder.findRequiredView(source, R.id.show_order_success, "field 'tvOrderDefeat'");
    target.tvOrderDefeat = finder.castView(view, R.id.show_order_success, "field 'tvOrderDefeat'");
    view = finder.findRequiredView(source, R.id.order_success_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.order_success_content, "field 'tvContent'");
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
    // This view is both stored as leftBtn and given a listener, so the activity can relabel it
    // while its clicks still reach onClick under the btn_check_order id.
    view = finder.findRequiredView(source, R.id.btn_check_order, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.btn_check_order, "field 'leftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_continue_order, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = finder.castView(view, R.id.btn_continue_order, "field 'rightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The back area only gets a listener, and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvOrderDefeat = null;
    target.tvContent = null;
    target.labelCenter = null;
    target.labelRight = null;
    target.leftBtn = null;
    target.rightBtn = null;
  }
}
