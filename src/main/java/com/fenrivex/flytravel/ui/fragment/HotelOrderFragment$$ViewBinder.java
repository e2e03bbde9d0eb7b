/*
 * Binds the hotel order ListView of a HotelOrderFragment by id and clears it on unbind.
 */
package com.fenrivex.flytravel.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrivex.flytravel.R;

public class HotelOrderFragment$$ViewBinder<T extends HotelOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mlv_viewpager_hotel_order, "field 'mlvHotelOrder'");
    target.mlvHotelOrder = finder.castView(view, R.id.mlv_viewpager_hotel_order, "field 'mlvHotelOrder'");
  }

  /**
   * Dereferencing mlvHotelOrder after unbind throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mlvHotelOrder = null;
  }
}
