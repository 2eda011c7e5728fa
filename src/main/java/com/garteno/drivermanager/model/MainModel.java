/*
 * Issues two HTTP requests through the shared HttpManager, each built as a BaseRequestMapParams
 * from the caller's map and tag, with the listener wrapped in a ProgressSubscriber whose third
 * argument is false.
 */
package com.garteno.drivermanager.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.UserBean;

import java.util.Map;

public class MainModel extends BaseModel {

    public MainModel(Context context) {
        super(context);
    }

    /**
     * The listener is typed to UserBean, which fixes the result type handed back to it.
     */
    public void getMyUserInfo(Map<String, Object> map, int tag, HttpOnNextListener<UserBean> listener) {
        BaseRequestMapParams paramsDTO = new BaseRequestMapParams(new ProgressSubscriber<>(listener, context, false), map, tag);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(paramsDTO);
    }

    /**
     * Same request shape as getMyUserInfo; only the listener's String result type differs.
     */
    public void UpLocation(Map<String, Object> map, int tag, HttpOnNextListener<String> listener) {
        BaseRequestMapParams paramsDTO = new BaseRequestMapParams(new ProgressSubscriber<>(listener, context, false), map, tag);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(paramsDTO);
    }
}
