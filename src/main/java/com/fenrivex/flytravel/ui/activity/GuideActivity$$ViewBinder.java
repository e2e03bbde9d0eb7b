/*
 * Looks up the guide pager and the dot container by id and stores them on the target, and throws
 * if either is missing from the layout. unbind clears both fields again.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrivex.flytravel.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_viewpage, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.guide_viewpage, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.guide_dot_layout, "field 'dotLayout'");
    target.dotLayout = finder.castView(view, R.id.guide_dot_layout, "field 'dotLayout'");
  }

  /**
   * This clears the same two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.dotLayout = null;
  }
}
