/*
 * Sends three requests. Each converts its BaseParamMap with toMap() and passes it, with byWhich
 * and a ProgressSubscriber around the listener and inherited context, to the HttpManager
 * singleton. The list and detail queries pass false as the subscriber flag, while the set-car call
 * passes true. No state besides the context is kept.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.LongRentDetailBean;
import com.garteno.drivermanager.bean.LongRentListBean;

public class LongRentMatchListModel extends BaseModel {

    public LongRentMatchListModel(Context context) {
        super(context);

    }

    public void queryLongRentListByKey(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<LongRentListBean> listener) {

        // A null baseParam throws at toMap() before the request entity exists. Replies arrive as
        // LongRentListBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);

    }


    public void queryLongRentDetailByKey(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<LongRentDetailBean> listener) {

        // This is built the same way as the list query, but the reply is typed as
        // LongRentDetailBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                baseParam.toMap(), byWhich);

        HttpManager.getInstance().doHttpDeal(postEntity);

    }

    public void queryLongRentSetCarByKey(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<String> listener) {

        // This is the only call here that passes true, and its listener takes a plain String
        // reply.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);

        HttpManager.getInstance().doHttpDeal(postEntity);

    }
}
