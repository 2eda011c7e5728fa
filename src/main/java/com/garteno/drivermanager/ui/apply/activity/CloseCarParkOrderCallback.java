/*
 * Reports the result of a close-work-order request back to CreatCarParkActivity: success shows a
 * toast, posts OperateNotifyEvent on the default EventBus and finishes the activity, while failure
 * only shows the server message and leaves the screen open.
 */
package com.garteno.drivermanager.ui.apply.activity;

import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;

class CloseCarParkOrderCallback implements ResultCallback<String> {

    final CreatCarParkActivity activity;

    CloseCarParkOrderCallback(CreatCarParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String entity, int state) {
        new DialogUtil().showToastNormal(activity, "关闭成功");
        EventBus.getDefault().post(new OperateNotifyEvent());
        activity.finish();
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        new DialogUtil().showToastNormal(activity, errorMsg);
    }
}
