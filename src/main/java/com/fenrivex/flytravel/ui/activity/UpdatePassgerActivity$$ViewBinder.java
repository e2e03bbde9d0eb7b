/*
 * Connects an UpdatePassgerActivity to its inflated layout: bind looks up six views by id and
 * stores them in the activity's fields, then gives the back layout and the confirm button click
 * listeners that both forward to the activity's onclick. unbind clears the six fields again but
 * leaves the listeners in place. The activity's fields and onclick must stay non-private so this
 * class, in the same package, can assign and call them.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class UpdatePassgerActivity$$ViewBinder<T extends UpdatePassgerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, and
   * castView fails the same way when the view is not the field's type, so every id here must exist
   * in the layout with a matching class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'labelCenter'");
    target.labelCenter = finder.castView(view, R.id.actionbar_center, "field 'labelCenter'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'labelRight'");
    target.labelRight = finder.castView(view, R.id.actionbar_right, "field 'labelRight'");
    view = finder.findRequiredView(source, R.id.rl_passenger_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_passenger_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.rl_passenger_credentials, "field 'rlCredentials'");
    target.rlCredentials = finder.castView(view, R.id.rl_passenger_credentials, "field 'rlCredentials'");
    view = finder.findRequiredView(source, R.id.rl_credentials_no, "field 'rlCredentialsNo'");
    target.rlCredentialsNo = finder.castView(view, R.id.rl_credentials_no, "field 'rlCredentialsNo'");
    view = finder.findRequiredView(source, R.id.rl_passenger_type, "field 'rlPassengerType'");
    target.rlPassengerType = finder.castView(view, R.id.rl_passenger_type, "field 'rlPassengerType'");
    // Both listeners call the same onclick, which tells the two views apart by id;
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.actionbar_back_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_passenger_confirm, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind still hold target.
   */
  @Override public void unbind(T target) {
    target.labelCenter = null;
    target.labelRight = null;
    target.rlName = null;
    target.rlCredentials = null;
    target.rlCredentialsNo = null;
    target.rlPassengerType = null;
  }
}
