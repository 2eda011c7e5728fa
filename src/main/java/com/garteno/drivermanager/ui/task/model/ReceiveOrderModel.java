/*
 * Sends the order-receive request. The caller's map, tag and listener are wrapped in a
 * BaseRequestMapParams, using a ProgressSubscriber built with true, and the single HttpManager
 * instance dispatches it. The outcome is reported later through the listener.
 */
package com.garteno.drivermanager.ui.task.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;

import java.util.Map;

public class ReceiveOrderModel extends BaseModel {

    public ReceiveOrderModel(Context context) {
        super(context);
    }

    public void ReceviceOrder(Map<String, Object> mapParam, final int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(
                new ProgressSubscriber(httpOnNextListener, context, true), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
