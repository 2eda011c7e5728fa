/*
 * Sends two requests from a caller-built map. Each wraps the listener and the inherited context in
 * a ProgressSubscriber, builds a BaseRequestMapParams with byWhich, and hands it to the
 * HttpManager singleton.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.EndOrderBean;
import com.garteno.drivermanager.bean.OrderDetailBean;

import java.util.Map;

public class OrderDetailModel extends BaseModel {
    public OrderDetailModel(Context context) {
        super(context);

    }



    public void getOrderDetail(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<OrderDetailBean> listener) {

        // The map is passed through unchanged, the flag is false, and the reply arrives as
        // OrderDetailBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam, byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }


    public void endOrder(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<EndOrderBean> listener) {

        // This passes true as the subscriber flag and types the reply as EndOrderBean rather than
        // a String.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                mapParam, byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }



}
