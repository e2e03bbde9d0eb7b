/*
 * Ties a presenter to the fragment's life: onAttach builds it with the subclass's createPresenter
 * and gives it this fragment as its view, and onDestroy detaches it before the fragment is
 * destroyed.
 */
package com.fenrivex.flytravel.ui.fragment;

import android.content.Context;

import com.fenrivex.flytravel.ui.activity.presenter.BasePresenter;

/**
 * A fragment with a presenter, created and attached when the fragment attaches.
 */
public abstract class MVPBaseFragment<V, T extends BasePresenter<V>> extends BaseFragment {
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    protected abstract T createPresenter();
}
