/*
 * Presenter for car list requests. Each of its three public calls sends the caller's map through
 * CarListModel with a fixed tag, then forwards the typed result or error message, with that tag,
 * to a ResultCallback. getCarList and getStealCarList use the same model method and the same
 * response type (a list of CarListBean); they differ only by tag, 19 versus 93.
 * getMyWorkOrderMapList uses the second model method and expects a list of MyTaskMapBean.
 */
package com.garteno.drivermanager.ui.district.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.CarListBean;
import com.garteno.drivermanager.bean.MyTaskMapBean;
import com.garteno.drivermanager.ui.district.model.CarListModel;

import java.util.List;
import java.util.Map;

public class CarListPresenter extends BasePresenter<CarListModel> {
    private static final String TAG = CarListPresenter.class.getSimpleName();

    public CarListPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    protected CarListModel bindModel() {
        return new CarListModel(context);
    }

    public void getCarList(Map<String, Object> mapParams, final ResultCallback callback) {
        // Tag 19 is sent with the request and echoed in both callback branches. A null callback
        // means the result is dropped.
        getModel().getCarlist(mapParams, 19, new HttpOnNextListener<List<CarListBean>>() {
            @Override
            public void onNext(List<CarListBean> s) {
                if (callback != null) {
                    callback.onSuccess(s, 19);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 19);
                }
            }
        });
    }

    public void getMyWorkOrderMapList(Map<String, Object> mapParams, final ResultCallback callback) {
        // Tag 122 is used for the request and for both callback branches. The listener expects a
        // list of MyTaskMapBean.
        getModel().getMyWorkOrderMapList(mapParams, 122, new HttpOnNextListener<List<MyTaskMapBean>>() {
            @Override
            public void onNext(List<MyTaskMapBean> s) {
                if (callback != null) {
                    callback.onSuccess(s, 122);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 122);
                }
            }
        });
    }
    /**
     * 区域首页车辆占比查看列表
     */
    public void getStealCarList(Map<String, Object> mapParams, final ResultCallback callback) {
        // This uses the same model call and element type as getCarList. Tag 93 is the only
        // difference a shared callback can see.
        getModel().getCarlist(mapParams, 93, new HttpOnNextListener<List<CarListBean>>() {
            @Override
            public void onNext(List<CarListBean> s) {
                if (callback != null) {
                    callback.onSuccess(s, 93);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 93);
                }
            }
        });
    }
}
