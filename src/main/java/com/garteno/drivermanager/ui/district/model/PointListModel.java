/*
 * One request method that builds a BaseRequestMapParams from the map, the tag and a
 * ProgressSubscriber around the listener, with false as the subscriber's third argument. It hands
 * that entity to the HttpManager singleton. PointListPresenter calls it with tag 28 and a listener
 * that expects a list of PointBean.
 */
package com.garteno.drivermanager.ui.district.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;

import java.util.Map;

public class PointListModel extends BaseModel{

    public PointListModel(Context mContext) {
        super(mContext);
    }

    public void getAreaInfo(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, false), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
