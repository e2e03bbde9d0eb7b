/*
 * Wires the registration screen. bind finds the phone, code and password inputs and the get-code
 * button by id and stores them in target. It then gives the get-code button, the confirm button
 * and both toolbar sides click listeners that all forward to target's single onclick, which
 * branches on the view id. unbind clears the four stored view fields but leaves the listeners on
 * the views.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with the quoted field name if the layout has no such id, so all four fields are
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.et_regist_phone_number, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_regist_phone_number, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_regist_identifying_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_regist_identifying_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_regist_password, "field 'etPassword1'");
    target.etPassword1 = finder.castView(view, R.id.et_regist_password, "field 'etPassword1'");
    // The get-code button is kept as a field, so the screen can enable, relabel and recolour it,
    // and it is also given a click listener.
    view = finder.findRequiredView(source, R.id.regist_btn_getcode, "field 'btnGetCode' and method 'onclick'");
    target.btnGetCode = finder.castView(view, R.id.regist_btn_getcode, "field 'btnGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    // The confirm button and the toolbar sides are not stored, only wired to onclick.
    view = finder.findRequiredView(source, R.id.btn_regist_ok, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_right, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.etPassword1 = null;
    target.btnGetCode = null;
  }
}
