/*
 * Sends two requests from a caller-built map. Each wraps the listener and the inherited context in
 * a ProgressSubscriber with the flag false, then dispatches a BaseRequestMapParams through the
 * HttpManager singleton.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.OrderListBean;

import java.util.Map;

public class OrderListModel extends BaseModel {
    public OrderListModel(Context context) {
        super(context);

    }



    public void getOrderlist(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<OrderListBean> listener) {

        // The map and byWhich go in unchanged, and the listener receives an OrderListBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam, byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }



    public void RelationOrder(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<String> listener) {

        // This is built identically to getOrderlist, but the listener expects only a String reply.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam, byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }



}
