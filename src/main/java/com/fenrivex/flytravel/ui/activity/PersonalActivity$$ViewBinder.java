/*
 * Wires the personal-center screen's views. bind looks up eleven views and stores eight of them in
 * the activity's fields. Five menu rows are both stored and made clickable, three views (the
 * status text, the login/register block and the avatar) are only stored, and three more (back,
 * login and register) only get listeners. Every listener passes the click to the activity's click
 * method, which picks an action by view id. unbind nulls the eight fields and leaves the listeners
 * in place.
 */
package com.fenrivex.flytravel.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrivex.flytravel.R;

// Generated code from Butter Knife. Do not modify!
public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts each row to the field's declared RelativeLayout type, so a layout that used
    // another view class at this id would fail here during bind.
    view = finder.findRequiredView(source, R.id.include_my_orders, "field 'rlOrders' and method 'click'");
    target.rlOrders = finder.castView(view, R.id.include_my_orders, "field 'rlOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_my_info, "field 'rlInfo' and method 'click'");
    target.rlInfo = finder.castView(view, R.id.include_my_info, "field 'rlInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_about_us, "field 'rlAboutUs' and method 'click'");
    target.rlAboutUs = finder.castView(view, R.id.include_about_us, "field 'rlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_my_setting, "field 'rlSetting' and method 'click'");
    target.rlSetting = finder.castView(view, R.id.include_my_setting, "field 'rlSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_my_service, "field 'rlService' and method 'click'");
    target.rlService = finder.castView(view, R.id.include_my_service, "field 'rlService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // The views from here on are ones the activity only shows, hides or writes text to, in
    // onCreate and loginOrNot, without listening to them.
    view = finder.findRequiredView(source, R.id.show_status, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.show_status, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.login_register_view, "field 'rlOperationView'");
    target.rlOperationView = finder.castView(view, R.id.login_register_view, "field 'rlOperationView'");
    view = finder.findRequiredView(source, R.id.img_person_head, "field 'showHead'");
    target.showHead = finder.castView(view, R.id.img_person_head, "field 'showHead'");
    // Back, login and register have no fields, so the activity sees them only through the View
    // handed to click.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_login_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_register_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the activity must not touch these views after ButterKnife.unbind
   * in onDestroy.
   */
  @Override public void unbind(T target) {
    target.rlOrders = null;
    target.rlInfo = null;
    target.rlAboutUs = null;
    target.rlSetting = null;
    target.rlService = null;
    target.tvTitle = null;
    target.rlOperationView = null;
    target.showHead = null;
  }
}
