/*
 * Handles car-wash work orders by turning each action into an asynchronous HTTP request. Each
 * method wraps the listener in a ProgressSubscriber using the inherited context and a boolean. It
 * combines that with map.toMap() and TAG in a BaseRequestMapParams and passes it to
 * HttpManager.doHttpDeal. Callers get results only through the listener, and the class keeps no
 * state of its own.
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

import java.util.List;

/**
 * Desc:洗车
 */

public class WashManagerModel  extends BaseModel {
    /**
     * Sets the context in BaseModel; the request methods read it from the inherited field.
     */
    public WashManagerModel(Context context) {
        super(context);
    }

    /**
     * 查看洗车工单
     */
    public void queryWashOrderById(BaseParamMap map, int TAG, HttpOnNextListener<CarWashBean> httpOnNextListener) {
        // View, receive and create pass true; close, plate lookup, start and finish pass false. A
        // null map throws NullPointerException at toMap() before any request exists.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 关闭
     */
    public void closeWorkOrder(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Close adds nothing of its own, so the map contents and TAG alone identify the order and
        // action.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 接收
     */
    public void receiveOrderById(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Receive differs from close only in the true flag.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 查询车牌信息
     */
    public void queryCarNumberByKeyWord(BaseParamMap mapParam, int TAG,
                                        HttpOnNextListener<List<CarFuzzyBean>> httpOnNextListener) {
        // The listener expects a List of CarFuzzyBean for this TAG.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), mapParam.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }

    /**
     * 创建洗车工单
     */
    public void createCarWashOrder(BaseParamMap mapParam, int TAG,
                                   HttpOnNextListener<CarWashBean> httpOnNextListener) {
        // Creation returns a CarWashBean, the same type the view call delivers.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, true), mapParam.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 开始处理洗车工单
     */
    public void disposeWashOrder(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Start processing performs no state check here and forwards the map unchanged.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 洗车工单处理完成
     */
    public void finishWashOrder(BaseParamMap map, int TAG, HttpOnNextListener<String> httpOnNextListener) {
        // Finish matches start processing in shape, so only the map and TAG tell the two apart.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(httpOnNextListener, context, false), map.toMap(), TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
