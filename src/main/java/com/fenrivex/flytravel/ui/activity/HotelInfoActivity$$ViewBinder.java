/*
 * Binds HotelInfoActivity's views from a layout source: the telephone and position rows, the
 * expandable price list, nine facility icons, the hotel name label and the header image. Each view
 * goes through a required lookup and a typed cast. Four views (telephone, position, back and hotel
 * name) forward debounced clicks to the single onclick handler, which branches on view id. unbind
 * nulls the fourteen stored fields but leaves the listeners in place.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class HotelInfoActivity$$ViewBinder<T extends HotelInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These include rows are stored and also clickable, so the description names both the field
    // and the method, and a failure message points to either.
    view = finder.findRequiredView(source, R.id.include_tel, "field 'rlTel' and method 'onclick'");
    target.rlTel = finder.castView(view, R.id.include_tel, "field 'rlTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_position, "field 'rlPosition' and method 'onclick'");
    target.rlPosition = finder.castView(view, R.id.include_position, "field 'rlPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The price list and the icons below are only stored, with no listeners; the activity sets the
    // icons' visibility later.
    view = finder.findRequiredView(source, R.id.ex_hotels_price, "field 'expendListView'");
    target.expendListView = finder.castView(view, R.id.ex_hotels_price, "field 'expendListView'");
    // castView checks each view's type, so an id that points to something other than an ImageView
    // fails here with this description instead of failing later in the activity.
    view = finder.findRequiredView(source, R.id.show_wifi, "field 'show_wifi'");
    target.show_wifi = finder.castView(view, R.id.show_wifi, "field 'show_wifi'");
    view = finder.findRequiredView(source, R.id.show_park, "field 'show_park'");
    target.show_park = finder.castView(view, R.id.show_park, "field 'show_park'");
    view = finder.findRequiredView(source, R.id.show_restaurant, "field 'show_restaurant'");
    target.show_restaurant = finder.castView(view, R.id.show_restaurant, "field 'show_restaurant'");
    view = finder.findRequiredView(source, R.id.show_awaken, "field 'show_awaken'");
    target.show_awaken = finder.castView(view, R.id.show_awaken, "field 'show_awaken'");
    view = finder.findRequiredView(source, R.id.show_hot, "field 'show_hot'");
    target.show_hot = finder.castView(view, R.id.show_hot, "field 'show_hot'");
    view = finder.findRequiredView(source, R.id.show_meeting, "field 'show_meeting'");
    target.show_meeting = finder.castView(view, R.id.show_meeting, "field 'show_meeting'");
    view = finder.findRequiredView(source, R.id.show_fitness, "field 'show_fitness'");
    target.show_fitness = finder.castView(view, R.id.show_fitness, "field 'show_fitness'");
    view = finder.findRequiredView(source, R.id.show_business, "field 'show_business'");
    target.show_business = finder.castView(view, R.id.show_business, "field 'show_business'");
    view = finder.findRequiredView(source, R.id.show_washer, "field 'show_washer'");
    target.show_washer = finder.castView(view, R.id.show_washer, "field 'show_washer'");
    // The name label must be a TextView and the header a ImageView, or the cast fails with the
    // field description.
    view = finder.findRequiredView(source, R.id.label_hotel_name, "field 'tvHotelName'");
    target.tvHotelName = finder.castView(view, R.id.label_hotel_name, "field 'tvHotelName'");
    view = finder.findRequiredView(source, R.id.hotelinfo_head_bg, "field 'headBgImg'");
    target.headBgImg = finder.castView(view, R.id.hotelinfo_head_bg, "field 'headBgImg'");
    // The back and name views get click listeners but no fields, so the activity reaches them only
    // through onclick's view argument.
    view = finder.findRequiredView(source, R.id.ll_hotel_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_info_name, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, in the same order, so the activity holds no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.rlTel = null;
    target.rlPosition = null;
    target.expendListView = null;
    target.show_wifi = null;
    target.show_park = null;
    target.show_restaurant = null;
    target.show_awaken = null;
    target.show_hot = null;
    target.show_meeting = null;
    target.show_fitness = null;
    target.show_business = null;
    target.show_washer = null;
    target.tvHotelName = null;
    target.headBgImg = null;
  }
}
