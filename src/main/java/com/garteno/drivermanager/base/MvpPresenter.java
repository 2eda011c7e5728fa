/*
 * Contract for presenters to attach and detach their view; BaseActivity calls detachView in
 * onDestroy.
 */
package com.garteno.drivermanager.base;

/**
 * MVP的P层
 */

public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView();

}
