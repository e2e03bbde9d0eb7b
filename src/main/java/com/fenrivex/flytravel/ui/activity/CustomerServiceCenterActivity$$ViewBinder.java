/*
 * Connects the customer-service-center views to its activity. bind stores the title, the right
 * text, the question list and the offline-message row on the target. It forwards debounced clicks
 * on the offline-message row, back layout and hotline layout to target.click, and forwards list
 * item taps to target.onItemClick. unbind clears the four stored fields.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class CustomerServiceCenterActivity$$ViewBinder<T extends CustomerServiceCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mrl_offline_message_layout, "field 'mrl_offline_message_layout' and method 'click'");
    target.mrl_offline_message_layout = finder.castView(view, R.id.mrl_offline_message_layout, "field 'mrl_offline_message_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'mNaviBarTitle'");
    target.mNaviBarTitle = finder.castView(view, R.id.actionbar_center, "field 'mNaviBarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    target.mNaviBarMoreTitle = finder.castView(view, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    view = finder.findRequiredView(source, R.id.mlv_question_type, "field 'mlv_question_type' and method 'onItemClick'");
    target.mlv_question_type = finder.castView(view, R.id.mlv_question_type, "field 'mlv_question_type'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // The hotline layout has a listener but no field, so unbind leaves it untouched.
    view = finder.findRequiredView(source, R.id.mll_hoteline_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mrl_offline_message_layout = null;
    target.mNaviBarTitle = null;
    target.mNaviBarMoreTitle = null;
    target.mlv_question_type = null;
  }
}
