/*
 * Drives the charging work order flow: lookup by ID, receiving, starting the charge, closing,
 * completing, plate fuzzy search and order creation. Each method makes a single dispatch. It
 * converts the BaseParamMap with toMap(), wraps the listener in a ProgressSubscriber using the
 * context from BaseModel, and passes the BaseRequestMapParams to
 * HttpManager.getInstance().doHttpDeal. The lookup, receive and create calls pass true as the
 * subscriber flag; starting, closing, completing and the fuzzy search pass false.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.ChargeOrderEntity;

import java.util.List;

public class ChargeManagerModel extends BaseModel {

    public ChargeManagerModel(Context pContext) {
        super(pContext);
    }

    /**
     * 根据充电工单ID查询工单信息
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void queryChargeOrderInfoByID(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<ChargeOrderEntity> listener){
        // Returns a ChargeOrderEntity, the same type that createChargeWorkOrder answers with. So
        // one listener type can display a fetched order or a newly created one.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<ChargeOrderEntity>(listener,context, true),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 接受当前充电工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void receiveOrderById(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<String> listener) {
        // Receiving passes true and returns a String. A null mapParam throws at toMap() before
        // sending.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context, true),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 触发充电工单开始充电
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void disposeChargeOrder(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<String> listener) {
        // Starting a charge only sends the request and returns a String through the listener. The
        // model keeps nothing about the order's state afterwards.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context,false),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 充电工单关闭
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void closeWorkOrder( BaseParamMap mapParam,final int TAG,  final HttpOnNextListener<String> listener){
        // Closing passes false as the subscriber flag and expects a String.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context,false),mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 完成充电工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void finishChargeWorkOrder(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<String> listener) {
        // Completing builds the same request as closing. The two differ only by the parameters the
        // caller places in mapParam.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context,false),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }




    /**
     * 车牌号模糊查询
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void queryCarNumberByKeyWord(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<List<CarFuzzyBean>> listener) {
        // Identical in shape to the fuzzy plate search in AccidentManagerModel and CarDamageModel.
        // It returns a List of CarFuzzyBean with flag false.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<List<CarFuzzyBean>>(listener,context,false),mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 创建充电工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void createChargeWorkOrder(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<ChargeOrderEntity> listener){
        // Creation passes true and answers with a ChargeOrderEntity, matching
        // queryChargeOrderInfoByID.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<ChargeOrderEntity>(listener,context, true),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }





}
