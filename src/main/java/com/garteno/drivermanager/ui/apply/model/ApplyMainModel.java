/*
 * Posts coordinate data in one request: it converts the BaseParamMap, wraps the listener in a
 * ProgressSubscriber with flag false, and sends the BaseRequestMapParams through the HttpManager
 * singleton.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;

public class ApplyMainModel extends BaseModel {

    public ApplyMainModel(Context pContext) {
        super(pContext);
    }


    public void postCoordinateNumber(BaseParamMap mapParam,final int TAG,final HttpOnNextListener<String> listener){
        // A null mapParam fails at toMap() before anything is sent. The String result comes back
        // only through the listener.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<String>(listener,context, false),mapParam.toMap() , TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }
}
