/*
 * Links OrderAddInfoPopupWindow's three view fields to views found in a layout source: bind looks
 * each one up by id and assigns it, and unbind clears the same three fields.
 */
package com.fenrivex.flytravel.ui.popwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrivex.flytravel.R;

public class OrderAddInfoPopupWindow$$ViewBinder<T extends OrderAddInfoPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView takes a field description for its error when the id is missing;
    // bottomLayout is a plain View, so unlike the list and the text button it needs no castView.
    view = finder.findRequiredView(source, R.id.pop_order_flyer_bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = view;
    view = finder.findRequiredView(source, R.id.pw_lv_add_person, "field 'lvPersons'");
    target.lvPersons = finder.castView(view, R.id.pw_lv_add_person, "field 'lvPersons'");
    view = finder.findRequiredView(source, R.id.btn_add_person, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add_person, "field 'btnAdd'");
  }

  @Override public void unbind(T target) {
    target.bottomLayout = null;
    target.lvPersons = null;
    target.btnAdd = null;
  }
}
