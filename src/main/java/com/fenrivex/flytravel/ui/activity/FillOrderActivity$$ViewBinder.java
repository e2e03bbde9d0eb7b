/*
 * Connects the order-form activity's layout to its fields and clicks. bind looks up each view by
 * id in source, casts it into the matching field on target, and gives six ids a debouncing
 * listener that calls target.onClick. unbind nulls the sixteen view fields that bind sets, so the
 * activity no longer holds its views; it does not remove the click listeners.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrivex.flytravel.R;

public class FillOrderActivity$$ViewBinder<T extends FillOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, so every id here must exist in the
   * activity's layout. The quoted description names the field or method in that error. The cast
   * must match the declared field type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each click listener is attached right after
    // its own lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'orderCenter'");
    target.orderCenter = finder.castView(view, R.id.actionbar_center, "field 'orderCenter'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'orderRight'");
    target.orderRight = finder.castView(view, R.id.actionbar_right, "field 'orderRight'");
    view = finder.findRequiredView(source, R.id.order_hotel_name, "field 'tvHotelName'");
    target.tvHotelName = finder.castView(view, R.id.order_hotel_name, "field 'tvHotelName'");
    view = finder.findRequiredView(source, R.id.order_check_date, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.order_check_date, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.order_leave_date, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.order_leave_date, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.order_day, "field 'tvDays'");
    target.tvDays = finder.castView(view, R.id.order_day, "field 'tvDays'");
    view = finder.findRequiredView(source, R.id.order_room_type, "field 'tvRoomname'");
    target.tvRoomname = finder.castView(view, R.id.order_room_type, "field 'tvRoomname'");
    view = finder.findRequiredView(source, R.id.stay_person, "field 'rlStayPerson'");
    target.rlStayPerson = finder.castView(view, R.id.stay_person, "field 'rlStayPerson'");
    view = finder.findRequiredView(source, R.id.contact_tel, "field 'rlContacTel'");
    target.rlContacTel = finder.castView(view, R.id.contact_tel, "field 'rlContacTel'");
    view = finder.findRequiredView(source, R.id.email, "field 'rlEmail'");
    target.rlEmail = finder.castView(view, R.id.email, "field 'rlEmail'");
    // This id fills a field and also takes clicks, so the same looked-up view is both stored and
    // given a listener. The vip and credit rows below follow the same pattern.
    view = finder.findRequiredView(source, R.id.postal_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = finder.castView(view, R.id.postal_address, "field 'rlAddress'");
    // The ButterKnife debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run on the main thread. This stops double taps from opening two popups.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vip_card_info, "field 'rlVip' and method 'onClick'");
    target.rlVip = finder.castView(view, R.id.vip_card_info, "field 'rlVip'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.credit_card_info, "field 'rlCredit' and method 'onClick'");
    target.rlCredit = finder.castView(view, R.id.credit_card_info, "field 'rlCredit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.warm_content, "field 'tvPolicy'");
    target.tvPolicy = finder.castView(view, R.id.warm_content, "field 'tvPolicy'");
    view = finder.findRequiredView(source, R.id.show_price, "field 'showPrice'");
    target.showPrice = finder.castView(view, R.id.show_price, "field 'showPrice'");
    view = finder.findRequiredView(source, R.id.show_currency, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.show_currency, "field 'tvCurrency'");
    // The back area, submit button and price-detail trigger only get click wiring. They have no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit_order, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.show_pop_details_charges_click, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * This clears exactly the fields set in bind, in the same order. Views that only received
   * listeners are left alone.
   */
  @Override public void unbind(T target) {
    target.orderCenter = null;
    target.orderRight = null;
    target.tvHotelName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDays = null;
    target.tvRoomname = null;
    target.rlStayPerson = null;
    target.rlContacTel = null;
    target.rlEmail = null;
    target.rlAddress = null;
    target.rlVip = null;
    target.rlCredit = null;
    target.tvPolicy = null;
    target.showPrice = null;
    target.tvCurrency = null;
  }
}
