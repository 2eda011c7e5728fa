/*
 * Sends two requests from a caller-built map. Each wraps the listener and the inherited context in
 * a ProgressSubscriber and hands a BaseRequestMapParams to the HttpManager singleton.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.LossDetailBean;

import java.util.Map;

public class LossDetailModel extends BaseModel {
    public LossDetailModel(Context context) {
        super(context);

    }



    public void getLossDetail(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<LossDetailBean> listener) {

        // The map goes in as given, with no conversion. The fetch passes false as the subscriber
        // flag and replies as LossDetailBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam, byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    public void updateLoss(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<String> listener) {

        // The update passes true instead and expects a String reply.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                mapParam, byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }



}
