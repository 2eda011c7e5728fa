/*
 * Fetches work groups and transfers work orders. Both methods build a ProgressSubscriber with the
 * inherited context and true, wrap it with the caller's map and TAG in a BaseRequestMapParams, and
 * pass it to HttpManager.doHttpDeal.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;

import java.util.Map;

/**
 * Unlike the other models, this one takes a raw Map instead of BaseParamMap and a raw
 * HttpOnNextListener, so the response type is not checked at compile time.
 */
public class WorkGroupModel extends BaseModel {

    /**
     * Passes the context to BaseModel for use by both request methods.
     */
    public WorkGroupModel(Context context) {
        super(context);
    }

    /**
     * 获取工作组
     */
    public void GetWorkGroups(Map<String, Object> mapParam, int TAG,
                              HttpOnNextListener httpOnNextListener) {
        // mapParam goes into the request as is, with no toMap() conversion and no null check here.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new
                ProgressSubscriber(httpOnNextListener, context, true), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }

    /**
     * 转派工单
     */
    public void TransterOrder(Map<String, Object> mapParam, int TAG,
                              HttpOnNextListener httpOnNextListener) {
        // Transfer uses the same request shape as the work-group query, so only mapParam and TAG
        // separate the two.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new
                ProgressSubscriber(httpOnNextListener, context, true), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

}
