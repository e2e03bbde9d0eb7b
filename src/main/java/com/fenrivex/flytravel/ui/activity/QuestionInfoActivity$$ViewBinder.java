/*
 * Connects the question-detail screen's views to its fields and handlers. bind looks up each view
 * by id in source, casts it into the matching field of target, and attaches listeners that forward
 * to target's onItemClick and click. unbind clears the three view fields so the target no longer
 * holds those views.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class QuestionInfoActivity$$ViewBinder<T extends QuestionInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so a layout without this id stops binding here.
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'mNaviBarTitle'");
    target.mNaviBarTitle = finder.castView(view, R.id.actionbar_center, "field 'mNaviBarTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    target.mNaviBarMoreTitle = finder.castView(view, R.id.actionbar_right, "field 'mNaviBarMoreTitle'");
    view = finder.findRequiredView(source, R.id.mlv_question_list, "field 'mlv_question_list' and method 'onItemClick'");
    target.mlv_question_list = finder.castView(view, R.id.mlv_question_list, "field 'mlv_question_list'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    // The back area is stored in no field; only its click is wired.
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mll_hoteline_layout, "method 'click'");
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
   * The listeners set in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mNaviBarTitle = null;
    target.mNaviBarMoreTitle = null;
    target.mlv_question_list = null;
  }
}
