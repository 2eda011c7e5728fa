package com.garteno.drivermanager.base;

import java.lang.ref.WeakReference;

/**
 * P层基类: holds its view weakly between attachView and detachView, so a presenter that outlives
 * its screen does not keep it alive.
 */
public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
