/*
 * Connects BackPasswordActivity's fields and its OnClick method to views for Butter Knife. bind
 * casts and stores the get-code button and the four input fields. It also attaches debouncing
 * listeners that forward to target.OnClick on the get-code button, the toolbar back view and the
 * confirm button.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

// Generated code from Butter Knife. Do not modify!
public class BackPasswordActivity$$ViewBinder<T extends BackPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the description string when its id is missing from source. The get-code
   * button is both stored and clickable because the activity later changes its text and enabled
   * state.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backpassword_btn_getcode, "field 'btnGetCode' and method 'OnClick'");
    target.btnGetCode = finder.castView(view, R.id.backpassword_btn_getcode, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_backpassword_phone_number, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_backpassword_phone_number, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_backpassword_identifying_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_backpassword_identifying_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_backpassword_password, "field 'etPassword1'");
    target.etPassword1 = finder.castView(view, R.id.et_backpassword_password, "field 'etPassword1'");
    view = finder.findRequiredView(source, R.id.et_backpassword_password_two, "field 'etPassword2'");
    target.etPassword2 = finder.castView(view, R.id.et_backpassword_password_two, "field 'etPassword2'");
    // The back view and the confirm button get listeners only, since no fields are declared for
    // them.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_backpassword_ok, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls only the five stored fields. Listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.btnGetCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPassword1 = null;
    target.etPassword2 = null;
  }
}
