/*
 * Issues four requests built the same way. The BaseParamMap becomes a map via toMap(), and the
 * listener and inherited context go into a ProgressSubscriber. Together with byWhich these form a
 * BaseRequestMapParams, which is passed to the HttpManager singleton. The page request passes
 * false as the subscriber flag, while the info, finish and close requests pass true. No state
 * beyond the context is shared, so no call order is required.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.LongRentSongCheInfoBean;
import com.garteno.drivermanager.bean.LongRentSongCheListBean;

public class LongRentGiveModel extends BaseModel {

    public LongRentGiveModel(Context context) {
        super(context);

    }

    public void getLrdoPage(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<LongRentSongCheListBean> listener) {

        // The paged list arrives through the listener as LongRentSongCheListBean. A null baseParam
        // throws at toMap().
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);

    }

    public void getLrdoInfo(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<LongRentSongCheInfoBean> listener) {

        // The detail reply is typed as LongRentSongCheInfoBean, and the flag is true, unlike
        // getLrdoPage.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);

    }

    public void postWorkOrderFinish(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<String> listener) {

        // Finish and close both expect a String reply, and their bodies are identical, so only the
        // caller's parameters and byWhich tell them apart.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);

    }

    /**
     * 取消工单
     */
    public void closeWorkOrder(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<String> listener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

}
