/*
 * Sends task-assignment and order-transfer requests for GiveTaskListPresenter. Each method wraps
 * the caller's map, tag and listener in a BaseRequestMapParams, using a ProgressSubscriber built
 * with true, and hands it to the single HttpManager instance. The two methods build identical
 * requests, so only the map and tag the caller supplies tell them apart.
 */
package com.garteno.drivermanager.ui.task.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;

import java.util.Map;

public class GiveTaskModel extends BaseModel {
    public GiveTaskModel(Context context) {
        super(context);
    }

    /**
     * The call returns once the request is handed off; the outcome reaches httpOnNextListener
     * later through the ProgressSubscriber.
     */
    public void GiveTask(Map<String, Object> mapParam, final int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(
                new ProgressSubscriber(httpOnNextListener, context, true), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    public void TransterOrder(Map<String, Object> mapParam, final int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(
                new ProgressSubscriber(httpOnNextListener, context, true), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
