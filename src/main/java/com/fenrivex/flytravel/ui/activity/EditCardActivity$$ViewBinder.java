/*
 * Binds the edit-card screen's views to fields of an EditCardActivity and sends five click sources
 * to its lowercase onclick method. bind finds each required id in source, where a missing id
 * throws with the quoted description, and casts it into the matching field. Where a click is
 * wanted, it attaches a DebouncingOnClickListener that forwards to target.onclick. unbind clears
 * the five field references it set and leaves the listeners on the views.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class EditCardActivity$$ViewBinder<T extends com.fenrivex.flytravel.ui.activity.EditCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_card_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.edit_card_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.rl_update_name, "field 'rlUpdateName'");
    target.rlUpdateName = finder.castView(view, R.id.rl_update_name, "field 'rlUpdateName'");
    // The card-type row is both a field and a click source, since tapping it opens the card-type
    // picker.
    view = finder.findRequiredView(source, R.id.rl_update_type, "field 'rlUpdateType' and method 'onclick'");
    target.rlUpdateType = finder.castView(view, R.id.rl_update_type, "field 'rlUpdateType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_update_cardno, "field 'rlUpdateCardNo'");
    target.rlUpdateCardNo = finder.castView(view, R.id.rl_update_cardno, "field 'rlUpdateCardNo'");
    // The validity row also gets both a field and a listener, since tapping it opens the date
    // picker.
    view = finder.findRequiredView(source, R.id.rl_update_validity, "field 'rlUpdateValidity' and method 'onclick'");
    target.rlUpdateValidity = finder.castView(view, R.id.rl_update_validity, "field 'rlUpdateValidity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    // The toolbar buttons and btn_editcard_confirm are looked up only to attach listeners; no
    // field holds them.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_right, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_editcard_confirm, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Only fields are nulled; the listeners set in bind are not removed, so they still point at
   * target.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.rlUpdateName = null;
    target.rlUpdateType = null;
    target.rlUpdateCardNo = null;
    target.rlUpdateValidity = null;
  }
}
