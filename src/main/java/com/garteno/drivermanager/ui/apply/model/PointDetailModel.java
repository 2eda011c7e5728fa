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
import com.garteno.drivermanager.bean.AllCarListBean;
import com.garteno.drivermanager.bean.PointDetailBean;

import java.util.Map;

public class PointDetailModel extends BaseModel {
    public PointDetailModel(Context context) {
        super(context);

    }



    public void getPointDetail(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<PointDetailBean> listener) {

        // The map is passed through unchanged, the flag is false, and the reply arrives as
        // PointDetailBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam, byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }



    public void getCarlist(Map<String, Object> mapParam, final int byWhich, HttpOnNextListener<AllCarListBean> listener) {

        // This passes true as the subscriber flag, and the reply is typed as AllCarListBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                mapParam, byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }


}
