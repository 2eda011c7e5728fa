/*
 * Requests the user's operation records. The single method wraps the listener in a
 * ProgressSubscriber with the inherited context and the true flag, packs it with the converted map
 * and tag, and passes the result to HttpManager.doHttpDeal.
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

/**
 * Desc:用户操作记录
 */

public class UserOperationRecordModel extends BaseModel {
    /**
     * Gives BaseModel the context that the request below reads.
     */
    public UserOperationRecordModel(Context context) {
        super(context);
    }

    /**
     * 获取用户操作记录
     */
    public void userOperationRecord(BaseParamMap map, int tag, HttpOnNextListener<AllCarListBean> listener) {
        // The listener is typed to AllCarListBean, so the response for this tag is parsed into
        // that type; a null map throws at toMap().
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true), map.toMap(), tag);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
