/*
 * Presenter for an Itest view whose constructor takes the view from getView() and calls its test
 * method once.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import com.fenrivex.flytravel.ui.activity.interfaces.Itest;

public class TestBasePresenter extends BasePresenter<Itest>{
    Itest itest;

    public TestBasePresenter(){
        itest = getView();
        itest.test();
    }
}
