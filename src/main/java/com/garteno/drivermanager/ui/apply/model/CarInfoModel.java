/*
 * Sends car-level requests: fetching car details, fetching the car's current order state,
 * switching the car online or offline, and a single control call. Each method takes a ready
 * Map<String,Object> rather than a BaseParamMap, so the caller builds the whole parameter map and
 * it goes into BaseRequestMapParams unchanged. The two queries pass false as the
 * ProgressSubscriber flag, and the three state-changing calls pass true. Every request is
 * dispatched through HttpManager.getInstance().doHttpDeal, and results arrive only through the
 * listener.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.CarOrderStateBean;

import java.util.Map;

public class CarInfoModel extends BaseModel {

    public CarInfoModel(Context context) {
        super(context);
    }

    /**
     * 获取车辆详情信息
     * @param map
     * @param TAG
     * @param listener
     */
    public void getCarInfo(Map<String, Object> map, final int TAG, final HttpOnNextListener<CarInfoBean> listener){
        // The map is used exactly as given, with no conversion step. The response is typed as
        // CarInfoBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<CarInfoBean>(listener,context,false),map , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 获取车辆当前工单状态
     * @param pMap
     * @param mTag
     * @param listener
     */
    public void getActiveCarOrder(Map<String,Object> pMap,final int mTag , final HttpOnNextListener<CarOrderStateBean> listener){
        // The order-state query answers with a CarOrderStateBean. Like getCarInfo, it passes false
        // as the subscriber flag.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<CarOrderStateBean>(listener,context,false),pMap , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 设置车辆上线
     * @param pMap
     * @param mTag
     * @param listener
     */
    public void setCarOnline(Map<String,Object> pMap,final int mTag , final HttpOnNextListener<String> listener){
        // setCarOnline and setCarOffline build identical requests. Only the content of pMap
        // supplied by the caller tells them apart here.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context,true),pMap , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 设置车辆下线
     * @param pMap
     * @param mTag
     * @param listener
     */
    public void setCarOffline(Map<String,Object> pMap,final int mTag ,final HttpOnNextListener<String> listener){
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context,true),pMap , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 车辆布防/撤防
     * @param pMap
     * @param mTag
     * @param listener
     */
    public void setCarControl(Map<String,Object> pMap,final int mTag , final HttpOnNextListener<String> listener){
        // Arming and disarming both go through this one method, whose only variable input is pMap.
        // So whatever selects between the two must be inside pMap; the flag is true.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context,true),pMap , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }
}
