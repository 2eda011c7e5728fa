/*
 * Relays three requests for the car room selection flow to ChooseCarRoomModel and forwards each
 * onNext or onError to an optional ResultCallback with the request's tag. The room list query
 * builds its own parameter map and uses the fixed tag 53. Dispatching a car and loading charge
 * stations take a map and tag supplied by the caller.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.CarRoomBean;
import com.garteno.drivermanager.bean.ChargeStationBean;
import com.garteno.drivermanager.ui.apply.model.ChooseCarRoomModel;

import java.util.Map;

public class ChooseCarRoomPresenter extends BasePresenter<ChooseCarRoomModel> {
    public ChooseCarRoomPresenter(Context context) {
        super(context);
    }

    @Override
    protected ChooseCarRoomModel bindModel() {
        return new ChooseCarRoomModel(getContext());
    }

    /**
     * Page number and size travel as strings, so page 2 of size 20 becomes "2" and "20"; keyWord
     * is sent as given. The result is echoed under tag 53, and a null callback drops it.
     */
    public void queryCarROOMListByKey(int pageNum, int pageSize, String keyWord, ResultCallback<CarRoomBean> callback) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("pageNum",""+pageNum);
        map.putStringParam("pageSize",""+pageSize);
        map.putStringParam("keyWord",keyWord);
        getModel().queryCarRoomListByKey(map, 53, new HttpOnNextListener<CarRoomBean>() {
            @Override
            public void onNext(CarRoomBean carRoomBean) {
                if(callback != null){
                    callback.onSuccess(carRoomBean,53);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback != null){
                    callback.onError(msg,53);
                }
            }
        });
    }

    /**
     * ResultCallback is used as a raw type, so its generic type is not checked and the String
     * returned by the model is passed on as is.
     */
    public void dispatchCar(Map<String, Object> mapParams, int tag, ResultCallback callback) {
        getModel().dispatchCar(mapParams, tag, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if(callback != null){
                    callback.onSuccess(s,tag);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback != null){
                    callback.onError(msg,tag);
                }
            }
        });
    }

    /**
     * Loads charge stations through the model's getChargeStation; the callback receives a
     * ChargeStationBean under the caller's tag.
     */
    public void getCarchargestations(Map<String, Object> mapParams, int tag, ResultCallback callback) {
        getModel().getChargeStation(mapParams, tag, new HttpOnNextListener<ChargeStationBean>() {
            @Override
            public void onNext(ChargeStationBean s) {
                if(callback != null){
                    callback.onSuccess(s,tag);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback != null){
                    callback.onError(msg,tag);
                }
            }
        });
    }
}
