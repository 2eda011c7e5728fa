/*
 * One request method that wraps the caller's listener in a ProgressSubscriber built with the
 * inherited context and true. It then sends that subscriber, the parameter map and the tag through
 * the HttpManager singleton. Results come back only through the listener, because the method
 * returns nothing.
 */
package com.garteno.drivermanager.ui.district.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;

import java.util.Map;

public class GroupMemberModel extends BaseModel {

    public GroupMemberModel(Context mContext) {
        super(mContext);
    }

    public void getGroupMembers(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber
                (httpOnNextListener, context, true), mapParam, TAG);

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
