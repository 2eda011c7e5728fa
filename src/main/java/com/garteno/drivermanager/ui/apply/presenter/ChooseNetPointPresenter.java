/*
 * Forwards network-point list queries and car dispatch requests to ChooseNetPointModel. Each
 * result or error is relayed to an optional ResultCallback together with the request's tag.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.NetPointBean;
import com.garteno.drivermanager.ui.apply.model.ChooseNetPointModel;

import java.util.Map;

public class ChooseNetPointPresenter extends BasePresenter<ChooseNetPointModel> {
    public ChooseNetPointPresenter(Context context) {
        super(context);
    }

    @Override
    protected ChooseNetPointModel bindModel() {
        return new ChooseNetPointModel(getContext());
    }

    /**
     * The caller builds the query map. The tag is fixed at 46 both for the model and in the
     * callback, and a null callback discards the outcome.
     */
    public void queryNetPointListByKey(BaseParamMap map, ResultCallback<NetPointBean> callback) {
        getModel().queryNetPointListByKey(map, 46, new HttpOnNextListener<NetPointBean>() {
            @Override
            public void onNext(NetPointBean netPointBean) {
                if(callback != null){
                    callback.onSuccess(netPointBean,46);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback != null){
                    callback.onError(msg,46);
                }
            }
        });

    }

    /**
     * The caller supplies the parameters and the tag. Because ResultCallback is raw here, the
     * String result is passed on without a type check.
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
}
