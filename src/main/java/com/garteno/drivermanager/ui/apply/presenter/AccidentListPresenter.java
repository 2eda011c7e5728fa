/*
 * Builds request parameters for the accident list search and for car dispatch, hands them to
 * AccidentListModel, and passes the model's reply or error message on to a ResultCallback together
 * with a request code. When the callback is null, the result is dropped.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.AccidentListBean;
import com.garteno.drivermanager.ui.apply.model.AccidentListModel;

import java.util.Map;

public class AccidentListPresenter extends BasePresenter<AccidentListModel> {

    public AccidentListPresenter(Context context) {
        super(context);
    }

    /**
     * Supplies the model object, built with this presenter's context.
     */
    @Override
    protected AccidentListModel bindModel() {
        return new AccidentListModel(getContext());
    }

    /**
     * Sends cityCode, sends conditionCode under the key "type" and inputData under the key "key"
     * through the model's queryCarRoomListByKey. Request code 83 is fixed and reported on both the
     * success and error paths, so a shared callback can tell this reply apart.
     */
    public void queryAccidentListByKey(String cityCode, String conditionCode, String inputData, ResultCallback<AccidentListBean> listener) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("cityCode", cityCode);
        map.putStringParam("type", conditionCode);
        map.putStringParam("key", inputData);
        getModel().queryCarRoomListByKey(map, 83, new HttpOnNextListener<AccidentListBean>() {
            @Override
            public void onNext(AccidentListBean carRoomBean) {
                if (null != listener) {
                    listener.onSuccess(carRoomBean, 83);
                }
            }

            @Override
            public void onError(String msg) {
                if (null != listener) {
                    listener.onError(msg, 83);
                }
            }
        });
    }

    /**
     * Passes the caller's map and tag through untouched and returns the tag on both paths; because
     * the callback is a raw type, the String reply reaches onSuccess unchecked.
     */
    public void dispatchCar(Map<String, Object> mapParams, int tag, ResultCallback listener) {
        getModel().dispatchCar(mapParams, tag, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (null != listener) {
                    listener.onSuccess(s, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (null != listener) {
                    listener.onError(msg, tag);
                }
            }
        });
    }

}
