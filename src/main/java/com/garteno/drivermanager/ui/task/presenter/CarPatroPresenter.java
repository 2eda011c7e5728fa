/*
 * Bridges a screen's ResultCallback to TaskListModel for four requests: task list, loss list,
 * up/down-line list and closing a work order. Each method passes a fixed tag (96, 121, 123 or 34)
 * to the model and repeats it in onSuccess or onError, so one callback can tell which request
 * answered. A null callback is allowed, and results are then discarded. The model is created by
 * bindModel and reached through getModel.
 */
package com.garteno.drivermanager.ui.task.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.PllingOrderBean;
import com.garteno.drivermanager.bean.UpDownLineBean;
import com.garteno.drivermanager.bean.VDHistoryBean;
import com.garteno.drivermanager.ui.task.model.TaskListModel;

import java.util.Map;

public class CarPatroPresenter extends BasePresenter<TaskListModel> {
    private static final String TAG = CarPatroPresenter.class.getSimpleName();

    public CarPatroPresenter(Context context) {
        super(context);
    }

    @Override
    protected TaskListModel bindModel() {
        return new TaskListModel(context);
    }

    public void getCarPratro(Map<String, Object> mapParams, ResultCallback callback) {
        // Passing true here gives the ProgressSubscriber the same flag that the other model
        // methods hard-code.
        getModel().getTaskList(mapParams, 96, true, new HttpOnNextListener<PllingOrderBean>() {
            @Override
            public void onNext(PllingOrderBean o) {
                if (null != callback)
                    callback.onSuccess(o, 96);
            }

            @Override
            public void onError(String msg) {
                if (null != callback)
                    callback.onError(msg, 96);
            }
        });
    }

    public void getLossList(Map<String, Object> mapParams, final ResultCallback<VDHistoryBean> callback) {
        getModel().getLossList(mapParams, 121, new HttpOnNextListener<VDHistoryBean>() {
            @Override
            public void onNext(VDHistoryBean o) {
                if (null != callback)
                    callback.onSuccess(o, 121);
            }

            @Override
            public void onError(String msg) {
                if (null != callback)
                    callback.onError(msg, 121);
            }
        });
    }

    public void getUpDownLineList(Map<String, Object> mapParams, final ResultCallback<UpDownLineBean> callback) {
        getModel().getUpDownLineList(mapParams, 123, new HttpOnNextListener<UpDownLineBean>() {
            @Override
            public void onNext(UpDownLineBean o) {
                if (null != callback)
                    callback.onSuccess(o, 123);
            }

            @Override
            public void onError(String msg) {
                if (null != callback)
                    callback.onError(msg, 123);
            }
        });
    }

    public void closeWorkOrder(String workOrderId, String longitude, String latitude, final ResultCallback<String> callback) {
        BaseParamMap paramMap = new BaseParamMap();
        // "" + workOrderId turns a null id into the text "null" instead of a null entry. longitude
        // and latitude are stored exactly as given.
        paramMap.putStringParam("workOrderId", "" + workOrderId);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        // The BaseParamMap is converted to a plain map inside TaskListModel.closeWorkOrder, and
        // tag 34 serves both the request and the callback.
        getModel().closeWorkOrder(paramMap, 34, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String o) {
                if (null != callback)
                    callback.onSuccess(o, 34);
            }

            @Override
            public void onError(String msg) {
                if (null != callback)
                    callback.onError(msg, 34);
            }
        });
    }
}
