/*
 * Sends requests about the cars a user can manage: the managed car list, lookup and details by
 * plate number, the user's open and unrated order list, and remote start and stop. Each method
 * converts its BaseParamMap with toMap(), wraps the listener in a ProgressSubscriber, and
 * dispatches a BaseRequestMapParams through the HttpManager singleton. Nothing is stored on the
 * model between calls. getCarInfoByCarNumber is the only one that passes true as the subscriber
 * flag; the other five pass false.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.AllCarListBean;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.CarModeListBean;
import com.garteno.drivermanager.bean.CarOrderListBean;

import java.util.List;

public class CarListModel extends BaseModel {

    public CarListModel(Context pContext) {
        super(pContext);
    }

    /**
     *  查询当前用户可管车辆信息
     * @param map
     */
    public void getCarlist( BaseParamMap map ,final int TAG, final HttpOnNextListener<List<CarModeListBean>> listener){
        // Returns a List of CarModeListBean through the listener. A null map throws at toMap()
        // before dispatch.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<List<CarModeListBean>>(listener,context,false),map.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     *  根据车牌号查询车辆信息
     * @param map
     * @param TAG
     * @param listener
     */
    public void getCarListByCarNumber(BaseParamMap map, final int TAG, final HttpOnNextListener<AllCarListBean> listener) {
        // The plate lookup answers with an AllCarListBean wrapper rather than a List. Compare
        // getCarInfoByCarNumber below, which returns a single CarInfoBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<AllCarListBean>(listener,context,false),map.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 根据车牌号获取车辆详情信息
     * @param pMap
     * @param mTag
     * @param listener
     */
    public void getCarInfoByCarNumber(BaseParamMap pMap, final int mTag , final HttpOnNextListener<CarInfoBean> listener){
        // This is the only method in this model that passes true as the subscriber flag.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<CarInfoBean>(listener,context,true),pMap.toMap() , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 查询当前用户进行中的工单信息和已完成但未被评价的工单信息列表
     * @param pMap
     * @param mTag
     * @param listener
     */

    public void PostCarOrderList( BaseParamMap pMap ,final int mTag , final HttpOnNextListener<List<CarOrderListBean>> listener){
        // The order list comes back as a List of CarOrderListBean, with flag false.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<List<CarOrderListBean>>(listener,context,false),pMap.toMap() , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 车辆远程启动
     * @param pMap
     * @param mTag
     * @param listener
     */
    public void postCarstart( BaseParamMap pMap ,final int mTag, final HttpOnNextListener<String> listener){
        // postCarstart and postCarstop build identical requests with flag false and a String
        // result. Start versus stop can only differ by the parameters in pMap.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context,false),pMap.toMap() , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 车辆远程熄火
     * @param pMap
     * @param mTag
     * @param listener
     */
    public void postCarstop( BaseParamMap pMap , final int mTag ,final HttpOnNextListener<String> listener){
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context,false),pMap.toMap() , mTag);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }
}
