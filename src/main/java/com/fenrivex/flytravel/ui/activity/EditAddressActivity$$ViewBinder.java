/*
 * Binds the edit-address screen's views to fields of an EditAddressActivity and sends four kinds
 * of clicks to its onClick method. bind looks up each id in source through the finder, which
 * throws with the quoted description if the id is absent. It then casts the view into the matching
 * field and, where a click is wanted, attaches a DebouncingOnClickListener that forwards to
 * target.onClick. unbind clears only the six field references it set, so the listeners stay on the
 * views.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

public class EditAddressActivity$$ViewBinder<T extends com.fenrivex.flytravel.ui.activity.EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editaddress_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.editaddress_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.rl_update_name, "field 'rlUpdateName'");
    target.rlUpdateName = finder.castView(view, R.id.rl_update_name, "field 'rlUpdateName'");
    view = finder.findRequiredView(source, R.id.rl_update_mobile, "field 'rlUpdateMobile'");
    target.rlUpdateMobile = finder.castView(view, R.id.rl_update_mobile, "field 'rlUpdateMobile'");
    view = finder.findRequiredView(source, R.id.rl_update_postalcode, "field 'rlUpdateCode'");
    target.rlUpdateCode = finder.castView(view, R.id.rl_update_postalcode, "field 'rlUpdateCode'");
    // The region row is the only bound row that also takes clicks, so the same view is stored in a
    // field and given a listener.
    view = finder.findRequiredView(source, R.id.rl_update_region, "field 'rlUpdateRegion' and method 'onClick'");
    target.rlUpdateRegion = finder.castView(view, R.id.rl_update_region, "field 'rlUpdateRegion'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // released, before target.onClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_update_address, "field 'rlUpdateAddress'");
    target.rlUpdateAddress = finder.castView(view, R.id.rl_update_address, "field 'rlUpdateAddress'");
    // Both toolbar buttons and the confirm button are looked up only to attach a listener, so
    // unlike the rows they get no field.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared, so a click after unbind still reaches target.onClick
   * through the listeners added in bind.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.rlUpdateName = null;
    target.rlUpdateMobile = null;
    target.rlUpdateCode = null;
    target.rlUpdateRegion = null;
    target.rlUpdateAddress = null;
  }
}
