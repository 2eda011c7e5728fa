/*
 * Six request methods, each of which wraps the caller's parameter map, a numeric tag and a
 * response listener into a BaseRequestMapParams and hands it to the shared HttpManager instance.
 * The method bodies are identical, so the outgoing request depends only on the map and the tag,
 * not on which method was called. Every request here passes true as the third ProgressSubscriber
 * argument. AreaInfoPresenter calls each of these methods with its own fixed tag.
 */
package com.garteno.drivermanager.ui.district.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;

import java.util.Map;

public class AreaInfoModel extends BaseModel{

    public AreaInfoModel(Context mContext) {
        super(mContext);
    }

    /**
     * The listener is wrapped in a ProgressSubscriber built with the context inherited from
     * BaseModel. Results reach the caller only through that listener, because the method returns
     * nothing.
     */
    public void getAreaInfo(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, true), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 获取运营师工单统计详情
     */
    public void getOrderStats(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        // The body is the same as getAreaInfo's, so only the tag the caller passes (84 from
        // AreaInfoPresenter) and the map set this request apart.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, true), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * This body matches the other methods here. AreaInfoPresenter calls it with tag 88 and a
     * listener that expects a BatteryBean.
     */
    public void getBatteryLife(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, true), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    public void getWorkOrder(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, true), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    public void getUserDistance(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, true), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    public void getUserCarRatio(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, true), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
