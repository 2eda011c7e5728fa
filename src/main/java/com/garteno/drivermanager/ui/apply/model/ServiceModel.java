/*
 * Issues vehicle-repair requests, from damage lookups to the service work order's create, view,
 * receive, close, start and finish steps. Each method builds a ProgressSubscriber from the
 * listener, the inherited context and a boolean. It wraps that subscriber with the converted map
 * and tag in a BaseRequestMapParams and hands the result to HttpManager.doHttpDeal. The response
 * type is fixed per method by the listener's generic type. No method reads or writes shared state
 * other than context.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.CarDamageDetail;
import com.garteno.drivermanager.bean.CarDamageInfo;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.CarLossPartBean;
import com.garteno.drivermanager.bean.CarServiceCreateBean;
import com.garteno.drivermanager.bean.ServiceDetailBean;

import java.util.List;

/**
 * Desc:车辆维修
 */

public class ServiceModel extends BaseModel {

    /**
     * Passes the context to BaseModel; every method below reads it through the inherited context
     * field.
     */
    public ServiceModel(Context context) {
        super(context);
    }

    /**
     * 查询车辆受损部位
     */
    public void queryCarLossPart(BaseParamMap mapParam, int TAG,
                                    HttpOnNextListener<List<CarLossPartBean>> httpOnNextListener) {
        // Damage-part lookup passes false and expects a List of CarLossPartBean; a null mapParam
        // throws NullPointerException at toMap().
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), mapParam.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 查询车辆受损详情
     */
    public void queryCarLossDetail(BaseParamMap mapParam, int TAG,
                                    HttpOnNextListener<List<CarDamageDetail>> httpOnNextListener) {
        // Same shape as the part lookup but typed to a List of CarDamageDetail, so the map and TAG
        // must target that data.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), mapParam.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 查询车牌信息
     */
    public void queryCarNumberByKeyWord(BaseParamMap mapParam, int TAG,
                                         HttpOnNextListener<List<CarFuzzyBean>> httpOnNextListener) {
        // Plate keyword lookup passes false; only the map and TAG distinguish it from the two
        // damage queries above.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), mapParam.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 查询车辆部位损坏详细
     */
    public void queryCarDamageByID(BaseParamMap paramMap, int tag,
                                   HttpOnNextListener<List<CarDamageInfo>> listener) {
        // Unlike the other damage queries, this one passes true, and it delivers a List of
        // CarDamageInfo.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true), paramMap.toMap(), tag);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 创建车服工单
     */
    public void createServiceOrder(BaseParamMap map, int TAG, HttpOnNextListener<CarServiceCreateBean> httpOnNextListener) {
        // Creation passes true and reports a CarServiceCreateBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 查看车服工单
     */
    public void queryServiceByOrderId(BaseParamMap map, int TAG, HttpOnNextListener<ServiceDetailBean> httpOnNextListener) {
        // Viewing by order id passes true; the id has to be in the map, since the method takes no
        // separate id argument.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 接收
     */
    public void receiveOrderById(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Receive passes true, the same as create and view.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 关闭
     */
    public void closeWorkOrder(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Close passes false and returns only a String to the listener.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 开始处理车服工单
     */
    public void disposeServiceOrder(BaseParamMap paramMap, int tag,
                                    HttpOnNextListener<String> listener) {
        // Start processing does not check order state; it sends whatever the map holds.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false), paramMap.toMap(), tag);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 处理完成
     */
    public void finishCarServiceWorkOrder(BaseParamMap paramMap, int tag,
                                    HttpOnNextListener<String> listener){
        // Finish is built the same way as start processing, with false and a String listener.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false), paramMap.toMap(), tag);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

}
