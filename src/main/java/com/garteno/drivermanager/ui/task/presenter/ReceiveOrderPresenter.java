/*
 * Forwards an order-receive request to ReceiveOrderModel and relays the outcome to a
 * ResultCallback. The model is built in bindModel and obtained through getModel. The reply arrives
 * as a String in onNext and is passed on unchanged with tag 43, the same tag given to the request.
 * Errors carry the message and that tag, and a null callback ignores both.
 */
package com.garteno.drivermanager.ui.task.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.ui.task.model.ReceiveOrderModel;

import java.util.Map;

public class ReceiveOrderPresenter extends BasePresenter<ReceiveOrderModel> {
    private static final String TAG = ReceiveOrderPresenter.class.getSimpleName();

    public ReceiveOrderPresenter(Context context) {
        super(context);
    }

    @Override
    protected ReceiveOrderModel bindModel() {
        return new ReceiveOrderModel(context);
    }

    public void ReceviceOrder(Map<String, Object> mapParams, final ResultCallback callback) {
        getModel().ReceviceOrder(mapParams, 43, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String taskList) {
                if (null != callback)
                    callback.onSuccess(taskList, 43);
            }

            @Override
            public void onError(String msg) {
                if (null != callback)
                    callback.onError(msg, 43);
            }
        });
    }
}
