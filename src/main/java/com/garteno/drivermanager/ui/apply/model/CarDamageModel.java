/*
 * Covers the car damage assessment work order flow: plate fuzzy search, creating an order, loading
 * part information and order details, then receiving, starting, finishing or closing an order, or
 * cancelling its contact state. Eight of the nine methods pass the converted BaseParamMap straight
 * into a BaseRequestMapParams. createCarDamageOrder alone builds a BaseRequestSingleParams field
 * by field through its builder. Each method returns void after calling
 * HttpManager.getInstance().doHttpDeal, so every result arrives only through the listener, typed
 * by the listener's parameter.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.api.utils.BaseRequestSingleParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.CarDamageDetailBean;
import com.garteno.drivermanager.bean.CarDamageScreateBean;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.PartInfo;

import java.util.List;
import java.util.Map;

public class CarDamageModel extends BaseModel {
    public CarDamageModel(Context pContext) {
        super(pContext);
    }

    /**
     * 车牌号模糊查询
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void queryCarNumberByKeyWord(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<List<CarFuzzyBean>> listener) {
        // Plate fuzzy search with flag false. It yields a List of CarFuzzyBean, the same shape as
        // the matching method in AccidentManagerModel and ChargeManagerModel.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<List<CarFuzzyBean>>(listener, context, false), mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 创建车辆定损工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void createCarDamageOrder(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<CarDamageScreateBean> listener){
        // The map is built once, and only the seven keys read below are forwarded. Any other
        // entries the caller put into mapParam are not sent by this method.
        Map<String, Object> map = mapParam.toMap();
        // Each value is cast to String. A non-String value under one of these keys throws
        // ClassCastException before the request is built; for example, a Double stored under
        // latitude fails at the cast instead of being converted. An absent key gives null for that
        // builder field. The subscriber flag is false, and the response is a CarDamageScreateBean.
        BaseRequestSingleParams postEntity = new BaseRequestSingleParams.BaseRequestBuilder(new ProgressSubscriber<CarDamageScreateBean>(listener, context, false), TAG)
                .userId((String) map.get("userId"))
                .token((String) map.get("token"))
                .lossDetail((String) map.get("lossDetail"))
                .groupId((String) map.get("groupId"))
                .longitude((String) map.get("longitude"))
                .latitude((String) map.get("latitude"))
                .carId((String) map.get("carId"))
                .build();
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 获取车辆定损部位图信息
     * @param paramMap
     * @param tag
     * @param listener
     */
    public void queryCarDamagePartInfo(BaseParamMap paramMap, final int tag, final HttpOnNextListener<List<PartInfo>> listener){
        // The lowercase tag is passed through exactly as TAG is elsewhere. The response is a List
        // of PartInfo, and the flag is true.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<List<PartInfo>>(listener, context, true), paramMap.toMap(), tag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 根据工单Id查询目标工单信息
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void queryCarDamageDetail(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<CarDamageDetailBean> listener ){
        // The detail lookup passes true and expects a CarDamageDetailBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<CarDamageDetailBean>(listener, context, true), mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 接受目标工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void receiveOrderById (BaseParamMap mapParam, final int TAG, final HttpOnNextListener<String> listener){
        // Receiving an order passes true as the subscriber flag and returns a String.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener, context, true), mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 关闭目标工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void closeWorkOrder (BaseParamMap mapParam, final int TAG, final HttpOnNextListener<String> listener){
        // Closing here passes true. The closeWorkOrder methods in AccidentManagerModel and
        // ChargeManagerModel pass false.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener, context, true), mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 开始处理定损工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void disposeCarDamageOrder(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<String> listener) {
        // Starting and finishing an assessment build identical requests with flag false. Which
        // step runs depends only on the parameters the caller puts into mapParam.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener, context, false), mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 完成车辆定损工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void finishCarDamageWorkOrder(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<String> listener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener, context, false), mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 取消定损工单的联系状态
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void cancelContactDamageOrder(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<String> listener){
        // Cancelling the contact state passes true and expects a String.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener, context, true), mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }
}
