/*
 * One request method that forwards the map, the tag and a ProgressSubscriber-wrapped listener,
 * built with false as the third argument, to the HttpManager singleton. WorkGroupPresenter uses it
 * for two different lookups, with tags 20 and 94, so only the tag and the map separate them.
 */
package com.garteno.drivermanager.ui.district.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;

import java.util.Map;

public class WorkGroupModel extends BaseModel {
    public WorkGroupModel(Context mContext) {
        super(mContext);
    }

    public void getWorkGroups(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, false), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
