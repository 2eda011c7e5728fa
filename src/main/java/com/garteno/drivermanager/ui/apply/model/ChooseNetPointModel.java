/*
 * Sends two network requests. Each wraps the listener and the inherited context in a
 * ProgressSubscriber, bundles it with the parameters and byWhich into a BaseRequestMapParams, and
 * passes it to the HttpManager singleton. Nothing else is stored.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.NetPointBean;

import java.util.Map;

public class ChooseNetPointModel extends BaseModel {


    public ChooseNetPointModel(Context context) {
        super(context);
    }


    /**
     * toMap() is called on mapParam right away, so it must not be null. Replies arrive as
     * NetPointBean.
     */
    public void queryNetPointListByKey(BaseParamMap mapParam, final int byWhich, HttpOnNextListener<NetPointBean> listener){

        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam.toMap(),byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }


    public void dispatchCar(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<String> listener){

        // Unlike the query above, this passes true as the subscriber flag, and the reply is a
        // String.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                mapParam,byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

}
