/*
 * Wraps four network calls, each converting its BaseParamMap with toMap(). Each sends the result,
 * together with byWhich and a ProgressSubscriber built from the listener and the inherited
 * context, through the HttpManager singleton. The list call passes false as the subscriber flag,
 * while the info, update and claim calls pass true. The class keeps no state of its own, so calls
 * can be made in any order.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.CoordinateInfoBean;
import com.garteno.drivermanager.bean.CoordinateListBean;

public class GMCollaborationModel extends BaseModel {


    public GMCollaborationModel(Context context) {
        super(context);
    }


    public void getCoordinateList(BaseParamMap mapParam, final int byWhich, HttpOnNextListener<CoordinateListBean> listener) {


        // The reply arrives as CoordinateListBean. A null mapParam throws at toMap() before
        // anything is sent.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }


    public void getCoordinateInfo(BaseParamMap mapParam, final int byWhich, HttpOnNextListener<CoordinateInfoBean> listener) {


        // This passes true as the flag and types the reply as CoordinateInfoBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                mapParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    public void getCoordinateUpdate(BaseParamMap mapParam, final int byWhich, HttpOnNextListener<String> listener) {


        // Despite the get prefix, the listener here takes a String reply, just like
        // getCoordinateClaim.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                mapParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }


    public void getCoordinateClaim(BaseParamMap mapParam, final int byWhich, HttpOnNextListener<String> listener) {


        // The body matches getCoordinateUpdate exactly, so the caller's parameters and byWhich are
        // the only things that differ between the two.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                mapParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }
}
