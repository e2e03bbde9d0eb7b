/*
 * Connects EditPersonActivity to its inflated layout. bind looks up each required view in the
 * source, stores seven of them in the activity's fields and sends taps on seven views to the
 * activity's one click method. unbind nulls those same fields. Each lookup carries a description
 * naming the field or method it serves, which is used in the error raised when a required view is
 * missing.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.viewgroup.ToolBar;

public class EditPersonActivity$$ViewBinder<T extends EditPersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The view variable is reused for every id, so each listener is set on the view just looked up.
   * target is final because the anonymous listeners capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editperson222_toolbar, "field 'toolBar'");
    target.toolBar = finder.<ToolBar>castView(view, R.id.editperson222_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.rl_edit_suname, "field 'rlSuname'");
    target.rlSuname = finder.<RelativeLayout>castView(view, R.id.rl_edit_suname, "field 'rlSuname'");
    view = finder.findRequiredView(source, R.id.rl_edit_name, "field 'rlName'");
    target.rlName = finder.<RelativeLayout>castView(view, R.id.rl_edit_name, "field 'rlName'");
    // This row is both stored and made clickable, so one lookup serves both uses and its
    // description names both.
    view = finder.findRequiredView(source, R.id.rl_edit_cardtype, "field 'rlCardType' and method 'click'");
    target.rlCardType = finder.<RelativeLayout>castView(view, R.id.rl_edit_cardtype, "field 'rlCardType'");
    // The debouncing listener drops a tap that follows another too closely, and every listener
    // here forwards to target.click, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_cardno, "field 'rlCardNo'");
    target.rlCardNo = finder.<RelativeLayout>castView(view, R.id.rl_edit_cardno, "field 'rlCardNo'");
    view = finder.findRequiredView(source, R.id.rl_flyer_type, "field 'rlFlyType' and method 'click'");
    target.rlFlyType = finder.<RelativeLayout>castView(view, R.id.rl_flyer_type, "field 'rlFlyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_personal_information, "field 'setPersonaInfo' and method 'click'");
    target.setPersonaInfo = finder.<TextView>castView(view, R.id.set_personal_information, "field 'setPersonaInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This id and the three after it only get a click listener and are never stored in a field.
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_suname, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.rlSuname = null;
    target.rlName = null;
    target.rlCardType = null;
    target.rlCardNo = null;
    target.rlFlyType = null;
    target.setPersonaInfo = null;
  }
}
