package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;

import com.fenrivex.flytravel.ui.activity.presenter.BasePresenter;

/**
 * A screen with a presenter: V is the screen's view interface, T its presenter.
 */
public abstract class MVPBaseActivity<V, T extends BasePresenter<V>> extends BaseActivity {
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Attached before the subclass continues, as some presenters call getView() in init.
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    protected abstract T createPresenter();

    /** The view interfaces' progress pair, on the base class's loading dialog. */
    public void proDialogShow() {
        showDialog();
    }

    public void proDialogDissmiss() {
        dialogDismiss();
    }
}
