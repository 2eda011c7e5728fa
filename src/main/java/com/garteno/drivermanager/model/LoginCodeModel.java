/*
 * Sends login-related HTTP requests: each method wraps the caller's parameter map, tag and
 * listener in a BaseRequestMapParams, with the listener inside a ProgressSubscriber, and hands it
 * to the shared HttpManager instance.
 */
package com.garteno.drivermanager.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;

import java.util.Map;

public class LoginCodeModel extends BaseModel {

    public LoginCodeModel(Context context) {
        super(context);
    }

    public void LoginCom(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<>(httpOnNextListener, context, true), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Identical in body to LoginCom, including the true flag given to ProgressSubscriber, so the
     * map and tag are all that set the two calls apart.
     */
    public void getLoginCode(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<>(httpOnNextListener, context, true), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
