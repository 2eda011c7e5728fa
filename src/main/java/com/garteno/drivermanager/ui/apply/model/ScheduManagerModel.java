/*
 * Sends dispatch work-order operations as asynchronous HTTP requests. Every method follows the
 * same three steps: wrap the listener in a ProgressSubscriber with the inherited context, build a
 * BaseRequestMapParams from it and the converted map plus TAG, and pass it to
 * HttpManager.doHttpDeal. Results come back only through the listener. The class holds no state of
 * its own beyond what BaseModel provides.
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
import com.garteno.drivermanager.bean.ScheduBean;
import com.garteno.drivermanager.bean.ScheduCreateBean;

import java.util.List;

/**
 * Desc:调度
 */

public class ScheduManagerModel  extends BaseModel {
    /**
     * Stores the context in BaseModel; the request methods read it back through the inherited
     * context field.
     */
    public ScheduManagerModel(Context context) {
        super(context);
    }

    /**
     * 创建调度工单
     */
    public void createScheduOrder(BaseParamMap map, int TAG, HttpOnNextListener<ScheduCreateBean> httpOnNextListener) {
        // Create, view and receive pass true to ProgressSubscriber; close, plate lookup, start and
        // finish pass false. A null map fails at toMap() with NullPointerException before any
        // request is built.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 查看调度工单
     */
    public void queryScheduOrderInfoById(BaseParamMap map, int TAG, HttpOnNextListener<ScheduBean> httpOnNextListener) {
        // Viewing delivers a ScheduBean, unlike creation, which delivers a ScheduCreateBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 关闭
     */
    public void closeWorkOrder(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Close supplies nothing beyond the map and TAG, so which order is closed depends only on
        // the map the caller filled.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 接收
     */
    public void receiveOrderById(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Receive differs from close only in passing true instead of false.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 查询车牌信息
     */
    public void queryCarNumberByKeyWord(BaseParamMap mapParam, int TAG,
                                        HttpOnNextListener<List<CarFuzzyBean>> httpOnNextListener) {
        // Expects a List of CarFuzzyBean for this TAG; the conversion goes through
        // mapParam.toMap() like the others.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), mapParam.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 开始处理调度工单
     */
    public void disposeScheduOrder(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Start processing sends the map as given and does not check whether the order was
        // received first.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 调度工单处理完成
     */
    public void finishScheduOrder(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Finish is the same request shape as start processing, distinguished only by map contents
        // and TAG.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
