package com.fenrivex.flytravel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

/**
 * Field and method binding for {@link OtherActivity}.
 */
public class OtherActivity$$ViewBinder<T extends OtherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up both views in the source and assigns them to the target's fields; the back button's
   * view also gets the click listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'back'");
    target.back = finder.castView(view, R.id.actionbar_back, "field 'back'");
    // findRequiredView fails the bind if the view is missing; the text names the binding in that
    // error message.
    view = finder.findRequiredView(source, R.id.btn_actionbar_back, "field 'llBack' and method 'click'");
    target.llBack = finder.castView(view, R.id.btn_actionbar_back, "field 'llBack'");
    // The debouncing listener drops rapid repeat clicks, so click() runs only once per burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Clears both references so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.llBack = null;
  }
}
