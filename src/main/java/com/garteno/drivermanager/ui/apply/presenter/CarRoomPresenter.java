/*
 * Presenter for a garage screen with two requests: GetCarRoomDetail fetches a CarPortBean and
 * GetCarList fetches an AllCarListBean. Each passes the caller's parameter map and request id to
 * CarRoomlModel. It then relays the result or error message, with that id, to the listener when
 * one is given.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.AllCarListBean;
import com.garteno.drivermanager.bean.CarPortBean;
import com.garteno.drivermanager.ui.apply.model.CarRoomlModel;

import java.util.Map;

public class CarRoomPresenter extends BasePresenter<CarRoomlModel> {

    public CarRoomPresenter(Context context) {
        super(context);
    }

    @Override
    protected CarRoomlModel bindModel() {
        // Builds the model from the presenter's context.
        return new CarRoomlModel(getContext());
    }

    /**
     * requestId returns unchanged in both callbacks, and a null listener drops the outcome.
     */
    public void GetCarRoomDetail(Map<String, Object> param, int requestId, ResultCallback<CarPortBean> listener) {
        getModel().getCarRoomDetail(param, requestId, new HttpOnNextListener<CarPortBean>() {
            @Override
            public void onNext(CarPortBean s) {
                if (listener != null) {
                    listener.onSuccess(s, requestId);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, requestId);
                }
            }
        });
    }

    public void GetCarList(Map<String, Object> param, int requestId, ResultCallback<AllCarListBean> listener) {
        // The model method is spelled getCarlist; the relay works as in GetCarRoomDetail.
        getModel().getCarlist(param, requestId, new HttpOnNextListener<AllCarListBean>() {
            @Override
            public void onNext(AllCarListBean s) {
                if (listener != null) {
                    listener.onSuccess(s, requestId);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, requestId);
                }
            }
        });
    }

}
