/*
 * One request method that sends the caller's map and tag, together with a
 * ProgressSubscriber-wrapped listener, to the HttpManager singleton, passing true as the
 * subscriber's third argument. CarLocationPresenter calls getCarlist with tag 73 and a listener
 * typed for a CarLocationBean.
 */
package com.garteno.drivermanager.ui.district.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;

import java.util.Map;

public class CarLocationModel extends BaseModel {

    public CarLocationModel(Context mContext) {
        super(mContext);
    }

    public void getCarlist(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, true), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
