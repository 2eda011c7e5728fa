/*
 * Sends the addAss and getAss requests for CarFixLossPresenter. Both wrap the caller's map, tag
 * and listener in a BaseRequestMapParams, using a ProgressSubscriber built with true, and pass it
 * to the single HttpManager instance. Neither waits for the reply; results arrive through the
 * listener.
 */
package com.garteno.drivermanager.ui.task.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.AssLossBean;

import java.util.Map;

public class LossModel extends BaseModel {

    public LossModel(Context context) {
        super(context);
    }

    public void addAss(Map<String, Object> mapParam, final int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(
                new ProgressSubscriber(httpOnNextListener, context, true), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * The AssLossBean type on the listener only constrains the caller; the request is built
     * exactly as in addAss.
     */
    public void getAss(Map<String, Object> mapParam, final int TAG, HttpOnNextListener<AssLossBean> listener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(
                new ProgressSubscriber(listener, context, true), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
