/*
 * Sends three network requests. Each method wraps the caller's listener and the context inherited
 * from BaseModel in a ProgressSubscriber, and packs it with a parameter map and the byWhich value
 * into a BaseRequestMapParams. It then hands that entity to the HttpManager singleton. The class
 * keeps no state beyond that context, so the calls can come in any order, and all three pass false
 * as the subscriber flag.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.CarRoomBean;
import com.garteno.drivermanager.bean.ChargeStationBean;

import java.util.Map;

public class ChooseCarRoomModel extends BaseModel {


    public ChooseCarRoomModel(Context context) {
        super(context);
    }


    /**
     * The BaseParamMap is turned into a plain map with toMap(), so a null argument throws here
     * before any request exists. The result reaches the caller only through the listener as a
     * CarRoomBean.
     */
    public void queryCarRoomListByKey(BaseParamMap mapParam, final int byWhich, HttpOnNextListener<CarRoomBean> listener){

        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam.toMap(),byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }


    public void dispatchCar(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<String> listener){

        // This takes a ready-made Map, passed through as is, and the listener expects a String
        // reply.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam,byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    public void getChargeStation(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<ChargeStationBean> listener){

        // This has the same shape as dispatchCar, but the reply is typed as ChargeStationBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam,byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

}
