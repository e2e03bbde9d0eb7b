/*
 * Wires the settings screen. bind finds the grade, advice and clear-cache rows, the exit-account
 * button and the cache-size label by id and stores them in target. It gives the four rows and the
 * button, plus the toolbar's left side, click listeners that all call target's one click method,
 * which branches on the id. unbind clears the five stored fields; the listeners remain on the
 * views.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    view = finder.findRequiredView(source, R.id.mrl_grade_layout, "field 'mrl_grade_layout' and method 'click'");
    target.mrl_grade_layout = finder.castView(view, R.id.mrl_grade_layout, "field 'mrl_grade_layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mrl_giving_advice_layout, "field 'mrl_giving_advice_layout' and method 'click'");
    target.mrl_giving_advice_layout = finder.castView(view, R.id.mrl_giving_advice_layout, "field 'mrl_giving_advice_layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mrl_clear_cache_layout, "field 'mrl_clear_cache_layout' and method 'click'");
    target.mrl_clear_cache_layout = finder.castView(view, R.id.mrl_clear_cache_layout, "field 'mrl_clear_cache_layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mbtn_setting_exit_account, "field 'mbtn_setting_exit_account' and method 'click'");
    target.mbtn_setting_exit_account = finder.castView(view, R.id.mbtn_setting_exit_account, "field 'mbtn_setting_exit_account'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The cache-size label is only stored, never given a click listener.
    view = finder.findRequiredView(source, R.id.mtv_cache_capcity, "field 'mtv_cache_capcity'");
    target.mtv_cache_capcity = finder.castView(view, R.id.mtv_cache_capcity, "field 'mtv_cache_capcity'");
    // The toolbar's left side is not stored, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * After this the target's view fields are null, so target code that touches them must not run
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.mrl_grade_layout = null;
    target.mrl_giving_advice_layout = null;
    target.mrl_clear_cache_layout = null;
    target.mbtn_setting_exit_account = null;
    target.mtv_cache_capcity = null;
  }
}
