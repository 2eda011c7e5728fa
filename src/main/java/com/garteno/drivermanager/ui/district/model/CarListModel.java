/*
 * Two request methods that package a parameter map, a tag and a listener into a
 * BaseRequestMapParams and pass it to the HttpManager singleton. Unlike AreaInfoModel, both
 * methods pass false as the third ProgressSubscriber argument. CarListPresenter reuses getCarlist
 * for two different tags, so the tag, not the method, tells those requests apart.
 */
package com.garteno.drivermanager.ui.district.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;

import java.util.Map;

public class CarListModel extends BaseModel {

    public CarListModel(Context mContext) {
        super(mContext);
    }

    public void getCarlist(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, false), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
    /**
     * The body matches getCarlist's. Only the tag from the caller (122) and the map differ.
     */
    public void getMyWorkOrderMapList(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, false), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
