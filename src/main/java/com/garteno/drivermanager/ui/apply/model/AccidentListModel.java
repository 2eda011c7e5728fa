/*
 * Sends two requests about accident work orders through the shared HttpManager singleton. Each
 * request is a BaseRequestMapParams that combines a ProgressSubscriber around the caller's
 * listener, the parameter map and the tag. Both methods return void, so results reach the caller
 * only through the listener.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.AccidentListBean;

import java.util.Map;

public class AccidentListModel extends BaseModel {

    public AccidentListModel(Context pContext) {
        super(pContext);
    }

    /**
     * 查询工单列表
     * @param mapParam
     * @param TAG
     */
    public void queryCarRoomListByKey(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<AccidentListBean> listener){
        // Converts mapParam with toMap(), so a null mapParam throws here before any request is
        // sent. The subscriber flag is true, and the response type is fixed as AccidentListBean by
        // the listener.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<AccidentListBean>(listener,context, true),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    public void dispatchCar(Map<String,Object> map, final int TAG, final HttpOnNextListener<String> listener){
        // Takes a ready Map<String,Object> rather than a BaseParamMap, so the map is passed on
        // with no conversion. It passes false as the subscriber flag and expects a plain String.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context, false),map , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }
}
