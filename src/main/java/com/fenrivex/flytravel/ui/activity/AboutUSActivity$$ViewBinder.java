/*
 * Connects AboutUSActivity's annotated fields and its click method to views for Butter Knife. bind
 * looks up each view id in source, casts it, stores it on the target and, for clickable rows,
 * attaches a listener that forwards to target.click. unbind clears the stored fields again. The
 * header back button gets a listener but no field, so unbind has nothing to clear for it.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

// Generated code from Butter Knife. Do not modify!
public class AboutUSActivity$$ViewBinder<T extends AboutUSActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the description string names the
   * field or method in that error. All six click listeners route to the same click method, which
   * tells them apart by view id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mtv_current_version, "field 'mtv_current_version'");
    target.mtv_current_version = finder.castView(view, R.id.mtv_current_version, "field 'mtv_current_version'");
    view = finder.findRequiredView(source, R.id.include_official_weibo, "field 'mrl_official_weibo' and method 'click'");
    target.mrl_official_weibo = finder.castView(view, R.id.include_official_weibo, "field 'mrl_official_weibo'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before target.click is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_official_hotline, "field 'mrl_official_hotline' and method 'click'");
    target.mrl_official_hotline = finder.castView(view, R.id.include_official_hotline, "field 'mrl_official_hotline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_online_customer_service, "field 'mrl_online_customer_service' and method 'click'");
    target.mrl_online_customer_service = finder.castView(view, R.id.include_online_customer_service, "field 'mrl_online_customer_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mrl_flyer_tea_layout, "field 'mrl_flyer_tea_layout' and method 'click'");
    target.mrl_flyer_tea_layout = finder.castView(view, R.id.mrl_flyer_tea_layout, "field 'mrl_flyer_tea_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mrl_flyer_rebate_layout, "field 'mrl_flyer_rebate_layout' and method 'click'");
    target.mrl_flyer_rebate_layout = finder.castView(view, R.id.mrl_flyer_rebate_layout, "field 'mrl_flyer_rebate_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'mNaviBarTitle'");
    target.mNaviBarTitle = finder.castView(view, R.id.actionbar_center, "field 'mNaviBarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    target.mNaviBarMoreTitle = finder.castView(view, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    // Only a listener is attached here, because the activity declares no field for the back
    // layout.
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mtv_current_version = null;
    target.mrl_official_weibo = null;
    target.mrl_official_hotline = null;
    target.mrl_online_customer_service = null;
    target.mrl_flyer_tea_layout = null;
    target.mrl_flyer_rebate_layout = null;
    target.mNaviBarTitle = null;
    target.mNaviBarMoreTitle = null;
  }
}
