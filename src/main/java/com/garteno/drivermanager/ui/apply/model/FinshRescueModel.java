/*
 * Sends two requests whose parameters arrive as ready-made maps. Each wraps the listener and the
 * inherited context in a ProgressSubscriber with the flag false, then dispatches the request
 * through the HttpManager singleton.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.PeerInfoBean;

import java.util.Map;

public class FinshRescueModel extends BaseModel {



    public FinshRescueModel(Context context) {
        super(context);
    }

    /**
     * The map and byWhich go into the request unchanged, and the reply reaches the listener as a
     * PeerInfoBean.
     */
    public void getRescuInfo(Map<String,Object> mapParam, final int byWhich, HttpOnNextListener<PeerInfoBean> listener){

        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context,false),
                mapParam,byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * This builds the same request as getRescuInfo, but the listener expects a String reply.
     */
    public void finishRescue(Map<String,Object> mapParam, final int byWhich, HttpOnNextListener<String> listener){

        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context,false),
                mapParam,byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }


}
