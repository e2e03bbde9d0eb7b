/*
 * Binds the city ListView and letter side bar of a BaseCityFragment to views looked up by id in
 * the source, and clears both fields on unbind.
 */
package com.fenrivex.flytravel.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.view.sortlistview.SideBar;

public class BaseCityFragment$$ViewBinder<T extends BaseCityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_citys, "field 'cityLv'");
    target.cityLv = finder.castView(view, R.id.lv_citys, "field 'cityLv'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
  }

  /**
   * After this runs, any code in the fragment that dereferences cityLv or sideBar throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.cityLv = null;
    target.sideBar = null;
  }
}
