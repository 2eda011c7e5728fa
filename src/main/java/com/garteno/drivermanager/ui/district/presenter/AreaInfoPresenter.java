/*
 * Presenter that turns six area statistics calls into model requests, each bound to a fixed
 * numeric tag and a typed response listener. Every listener forwards either the parsed result or
 * the error message to the caller's ResultCallback, together with that same tag. A callback shared
 * across several of these requests can therefore tell them apart by the tag. bindModel builds the
 * AreaInfoModel on the presenter's context.
 */
package com.garteno.drivermanager.ui.district.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.AreaInfoBean;
import com.garteno.drivermanager.bean.BatteryBean;
import com.garteno.drivermanager.bean.OrderPointBean;
import com.garteno.drivermanager.bean.UserDistance;
import com.garteno.drivermanager.ui.district.model.AreaInfoModel;

import java.util.Map;

public class AreaInfoPresenter extends BasePresenter<AreaInfoModel> {
    private static final String TAG = AreaInfoPresenter.class.getSimpleName();

    public AreaInfoPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Each call builds a new AreaInfoModel on the context held by BasePresenter.
     */
    @Override
    protected AreaInfoModel bindModel() {
        return new AreaInfoModel(context);
    }

    public void getAreaInfo(Map<String, Object> mapParams, final ResultCallback callback) {
        // Tag 26 appears three times: in the request and in both callback branches. If one is
        // changed without the others, the caller receives a tag that no longer matches the request
        // it made.
        getModel().getAreaInfo(mapParams, 26, new HttpOnNextListener<AreaInfoBean>() {
            @Override
            public void onNext(AreaInfoBean s) {
                // A null callback is tolerated: the request is still sent, and its result is
                // discarded.
                if (callback != null) {
                    callback.onSuccess(s, 26);
                }
            }

            @Override
            public void onError(String msg) {
                // Errors arrive as a message string only. They reach the caller under the same tag
                // as a success would.
                if (callback != null) {
                    callback.onError(msg, 26);
                }
            }
        });
    }

    /**
     * 获取运营师工单统计信息
     */
    public void getOrderStats(Map<String, Object> mapParams, final ResultCallback callback) {
        // The response is parsed as an OrderPointBean, and tag 84 is echoed to the callback in
        // both branches.
        getModel().getOrderStats(mapParams, 84, new HttpOnNextListener<OrderPointBean>() {
            @Override
            public void onNext(OrderPointBean s) {
                if (callback != null) {
                    callback.onSuccess(s, 84);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 84);
                }
            }
        });
    }
    public void getUserCarRatio(Map<String, Object> mapParams, final ResultCallback callback) {
        // This response is also parsed as an OrderPointBean, the same type as the two order
        // statistics calls. Only tag 85 distinguishes it for a shared callback.
        getModel().getUserCarRatio(mapParams, 85, new HttpOnNextListener<OrderPointBean>() {
            @Override
            public void onNext(OrderPointBean s) {
                if (callback != null) {
                    callback.onSuccess(s, 85);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 85);
                }
            }
        });
    }
    public void getUserDistance(Map<String, Object> mapParams, final ResultCallback callback) {
        // The response is typed as UserDistance and reported under tag 86.
        getModel().getUserDistance(mapParams, 86, new HttpOnNextListener<UserDistance>() {
            @Override
            public void onNext(UserDistance s) {
                if (callback != null) {
                    callback.onSuccess(s, 86);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 86);
                }
            }
        });
    }
    public void getWorkOrderStats(Map<String, Object> mapParams, final ResultCallback callback) {
        // This calls the model's getWorkOrder, which is not the name of this method. It parses an
        // OrderPointBean and reports it under tag 87.
        getModel().getWorkOrder(mapParams, 87, new HttpOnNextListener<OrderPointBean>() {
            @Override
            public void onNext(OrderPointBean s) {
                if (callback != null) {
                    callback.onSuccess(s, 87);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 87);
                }
            }
        });
    }
    public void getBatteryLifestats(Map<String, Object> mapParams, final ResultCallback callback) {
        // This calls the model's getBatteryLife and reports a BatteryBean under tag 88.
        getModel().getBatteryLife(mapParams, 88, new HttpOnNextListener<BatteryBean>() {
            @Override
            public void onNext(BatteryBean s) {
                if (callback != null) {
                    callback.onSuccess(s, 88);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 88);
                }
            }
        });
    }
}
