/*
 * Handles car moving work orders: creating one, fetching the driver's order that is in progress or
 * booked, closing and completing. Each call converts the BaseParamMap, wraps the listener in a
 * ProgressSubscriber and sends a BaseRequestMapParams through HttpManager's singleton. Creating
 * and fetching both answer with a CarParkCreatBean and pass true as the subscriber flag. Closing
 * and completing answer with a String and pass false.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.CarParkCreatBean;

public class CarParkManagerModel extends BaseModel {

    public CarParkManagerModel(Context pContext) {
        super(pContext);
    }

    /**
     * 创建移车工单
     */
    public void createCarParkWorkOrder( BaseParamMap pMap ,final int mTag, final HttpOnNextListener<CarParkCreatBean> listener){
        // Expects the same bean type as getCarParkWorkOrder, so one listener type can handle both
        // the created order and the fetched one.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<CarParkCreatBean>(listener,context,true),pMap.toMap() , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 获取司机正在处理中或者以预约中的车辆停车的工单信息
     * @param pMap
     * @param mTag
     * @param listener
     */
    public void getCarParkWorkOrder( BaseParamMap pMap ,final int mTag,  final HttpOnNextListener<CarParkCreatBean> listener){
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<CarParkCreatBean>(listener,context,true),pMap.toMap() , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 关闭移车工单
     */
    public void closeWorkOrder( BaseParamMap pMap ,final int mTag,  final HttpOnNextListener<String> listener){
        // closeWorkOrder and overWorkOrder build identical requests. Only the parameters in pMap
        // separate closing from completing.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context,false),pMap.toMap() , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 完成移车工单
     * @param pMap
     * @param mTag
     * @param listener
     */
    public void overWorkOrder( BaseParamMap pMap ,final int mTag,  final HttpOnNextListener<String> listener){
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context,false),pMap.toMap() , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }
}
