/*
 * Sends two requests for a car park view: park details as a CarPortBean and the visible car list
 * as an AllCarListBean. Both take a prebuilt Map that goes into BaseRequestMapParams unchanged.
 * Both pass false as the ProgressSubscriber flag and dispatch through
 * HttpManager.getInstance().doHttpDeal.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.AllCarListBean;
import com.garteno.drivermanager.bean.CarPortBean;

import java.util.Map;

public class CarRoomlModel extends BaseModel {
    public CarRoomlModel(Context pContext) {
        super(pContext);
    }

    /**
     * 获取停车场详细信息
     * @param pMap
     * @param mTag
     * @param listener
     */
    public void getCarRoomDetail(Map<String,Object> pMap, final int mTag, final HttpOnNextListener<CarPortBean> listener){
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<CarPortBean>(listener,context,false),pMap , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     *  查询当前用户可视车辆信息列表
     * @param pMap
     */
    public void getCarlist(Map<String,Object> pMap , final int mTag,final HttpOnNextListener<AllCarListBean> listener){
        // Answers with the same AllCarListBean type as CarListModel.getCarListByCarNumber, but
        // takes a plain Map rather than a BaseParamMap.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<AllCarListBean>(listener,context,false),pMap , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }
}
