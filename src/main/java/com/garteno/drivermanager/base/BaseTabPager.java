/*
 * Base for a tab page whose root view is built once, by initView, during construction; initData is
 * an optional later hook.
 */
package com.garteno.drivermanager.base;

import android.content.Context;
import android.view.View;

public abstract class BaseTabPager {

    public Context mContext;
    public View mRootView;

    public BaseTabPager(Context context) {
        mContext = context;
        // mContext is set first because initView runs from this constructor, before subclass
        // fields are initialized.
        mRootView = initView();
    }

    /**
     * 初始化视图
     * @return
     */
    public abstract View initView();

    /**
     * 初始化数据
     */
    public void initData() {
    }

}
