/*
 * Fetches one record list. The caller's map and byWhich go unchanged into a BaseRequestMapParams
 * alongside a ProgressSubscriber that wraps the listener and the inherited context with its flag
 * false. The HttpManager singleton then handles the request.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.OrderRecordBean;

import java.util.Map;

public class RecordListModel extends BaseModel {
    public RecordListModel(Context context) {
        super(context);

    }



    public void getRecordlist(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<OrderRecordBean> listener) {

        // Replies arrive only through the listener as OrderRecordBean, and the method itself
        // returns nothing.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam, byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }



}
