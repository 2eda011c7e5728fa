/*
 * Views must be able to show a progress dialog with a given message and hide it.
 */
package com.garteno.drivermanager.base;

/**
 * MVP的V层
 * <p>
 * View(UI显示操作,Presenter之间互相引用)
 */

public interface MvpView {
    void showProgressDialog(String str);

    void hideProgressDialog();
}
