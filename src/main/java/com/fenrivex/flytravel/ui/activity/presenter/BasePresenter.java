/*
 * Keeps a presenter's screen behind a weak reference that attachView sets and detachView clears,
 * so a presenter that outlives its activity does not hold it; getView then returns null.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Context;

import com.fenrivex.flytravel.app.FlyApplication;

import java.lang.ref.WeakReference;

/**
 * Presenter base: a weak reference to its view; callbacks check isViewAttached() first.
 */
public abstract class BasePresenter<V> {
    /**
     * The application context, set when the presenter is built and usable without a view.
     */
    protected Context context = FlyApplication.getContext();
    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }
}
