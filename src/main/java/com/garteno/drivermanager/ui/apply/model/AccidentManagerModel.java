/*
 * Sends seven accident and car-wash work order requests: lookup by ID, receiving, closing,
 * plate-number fuzzy search, and creating, handling and finishing a wash order. Every method
 * follows one pattern: it converts the BaseParamMap with toMap(), wraps the listener in a
 * ProgressSubscriber with the context inherited from BaseModel, and passes the resulting
 * BaseRequestMapParams to HttpManager.getInstance().doHttpDeal. The model keeps no state between
 * calls. Methods differ only in the response type bound to the listener and in the boolean flag
 * given to the subscriber.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.AccidentBean;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.CarWashBean;

import java.util.List;

public class AccidentManagerModel extends BaseModel {

    public AccidentManagerModel(Context pContext) {
        super(pContext);
    }

    /**
     * 根据事故工单ID查询工单信息
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void queryAccidentOrderById(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<AccidentBean> listener){
        // The listener's type parameter, AccidentBean, sets the type the subscriber delivers. This
        // lookup passes true as the subscriber flag.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<AccidentBean>(listener,context, true),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }
    /**
     * 关闭工单
     */
    public void closeWorkOrder( BaseParamMap mapParam,final int TAG,  final HttpOnNextListener<String> listener){
        // Closing passes false as the subscriber flag, while receiveOrderById below passes true.
        // The server's answer is handed back as a String.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context,false),mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 接受工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void receiveOrderById(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<String> listener){
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context, true),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 车牌号模糊查询
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void queryCarNumberByKeyWord(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<List<CarFuzzyBean>> listener) {
        // Builds the same request as queryCarNumberByKeyWord in CarDamageModel and
        // ChargeManagerModel. The result is a List of CarFuzzyBean, and the flag is false.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<List<CarFuzzyBean>>(listener, context, false), mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 创建车辆清洗工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void createCarWashOrder(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<CarWashBean> listener){
        // Creating a wash order answers with a CarWashBean rather than a String, and passes true
        // as the subscriber flag.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<CarWashBean>(listener,context, true),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 处理车辆洗车工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void disposeWashOrder(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<String> listener){
        // Handling and finishing a wash order build identical requests with flag false. Only the
        // parameters in mapParam can tell the two apart at this level.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context, false),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 提交跟进完成工单
     * @param mapParam
     * @param TAG
     * @param listener
     */
    public void finishWashOrder(BaseParamMap mapParam, final int TAG, final HttpOnNextListener<String> listener){
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context, false),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }
}
