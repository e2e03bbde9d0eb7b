/*
 * Binds HotelCardActivity's card list and three clickable views from a layout source. Row taps go
 * to onitemclick, and clicks on all three views go to the single click handler; unbind drops the
 * list reference.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class HotelCardActivity$$ViewBinder<T extends HotelCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this list id fails here with this description.
    view = finder.findRequiredView(source, R.id.lv_hotel_cards, "field 'lvHotelCard' and method 'onitemclick'");
    target.lvHotelCard = finder.castView(view, R.id.lv_hotel_cards, "field 'lvHotelCard'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the adapter view, row view and row id are dropped.
        target.onitemclick(p2);
      }
    });
    // The left, right and filter views each get a debouncing listener that calls the same handler,
    // which switches on the view id.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotelCard_screen_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvHotelCard = null;
  }
}
