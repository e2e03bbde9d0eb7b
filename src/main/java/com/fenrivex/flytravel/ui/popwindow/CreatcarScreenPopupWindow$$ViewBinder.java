/*
 * Binds CreatcarScreenPopupWindow's annotated fields. bind looks up each required view by id in
 * the source and assigns it, casting those typed as TextView or ListView, and unbind sets all five
 * fields back to null. A missing id fails in findRequiredView with the quoted field description.
 */
package com.fenrivex.flytravel.ui.popwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrivex.flytravel.R;

public class CreatcarScreenPopupWindow$$ViewBinder<T extends com.fenrivex.flytravel.ui.popwindow.CreatcarScreenPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bottomLayout and titleLayout are plain Views, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.pop_creatcard_screen_bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = view;
    view = finder.findRequiredView(source, R.id.pop_creatcard_screen_lv, "field 'lvScreen'");
    target.lvScreen = finder.castView(view, R.id.pop_creatcard_screen_lv, "field 'lvScreen'");
    view = finder.findRequiredView(source, R.id.pop_choose_citys_close_btn, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.pop_choose_citys_close_btn, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.pop_choose_citys_ok_btn, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.pop_choose_citys_ok_btn, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.pop_include_title, "field 'titleLayout'");
    target.titleLayout = view;
  }

  @Override public void unbind(T target) {
    target.bottomLayout = null;
    target.lvScreen = null;
    target.btnClose = null;
    target.btnOk = null;
    target.titleLayout = null;
  }
}
