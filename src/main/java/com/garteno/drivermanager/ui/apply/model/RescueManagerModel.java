/*
 * Turns rescue work-order actions into asynchronous HTTP requests. Each method wraps the caller's
 * listener in a ProgressSubscriber built with the inherited context, then pairs it with the
 * parameter map and TAG in a BaseRequestMapParams. That entity goes to HttpManager.getInstance().
 * Methods return nothing, and results reach the caller only through the typed listener. No method
 * touches fields other than context, so calls can be made in any order.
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
import com.garteno.drivermanager.bean.CarWashBean;
import com.garteno.drivermanager.bean.RescueBean;

import java.util.List;

/**
 * Desc:救援
 */

public class RescueManagerModel  extends BaseModel {
    /**
     * Hands the context to BaseModel, which supplies the context field that every request method
     * below passes to ProgressSubscriber.
     */
    public RescueManagerModel(Context context) {
        super(context);
    }

    /**
     * 查看救援工单
     */
    public void queryWashOrderById(BaseParamMap map, int TAG, HttpOnNextListener<RescueBean> httpOnNextListener) {
        // The true third argument here is shared by receive and create; the others pass false, and
        // that flag plus the listener type are all that differ between the bodies. map.toMap()
        // runs before the request exists, so a null map throws NullPointerException and nothing is
        // sent.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 关闭
     */
    public void closeWorkOrder(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // The method adds no endpoint or parameter of its own, so the server request is defined
        // entirely by the map contents, TAG and the false flag.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 接收
     */
    public void receiveOrderById(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Receive builds the same request as close except that it passes true to
        // ProgressSubscriber.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 查询车牌信息
     */
    public void queryCarNumberByKeyWord(BaseParamMap mapParam, int TAG,
                                        HttpOnNextListener<List<CarFuzzyBean>> httpOnNextListener) {
        // The listener is typed to a List of CarFuzzyBean, so the response for this TAG must parse
        // into a list.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), mapParam.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }

    /**
     * 创建救援工单
     */
    public void createCarWashOrder(BaseParamMap mapParam, int TAG,
                                   HttpOnNextListener<CarWashBean> httpOnNextListener) {
        // Creation passes true and delivers a CarWashBean to the listener.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), mapParam.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 开始处理救援工单
     */
    public void disposeWashOrder(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Nothing here checks the order's current state, so a start request is sent exactly as the
        // map describes it.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 救援工单处理完成
     */
    public void finishWashOrder(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Finish is built identically to start processing; neither call needs the other to have
        // run first on this side.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
