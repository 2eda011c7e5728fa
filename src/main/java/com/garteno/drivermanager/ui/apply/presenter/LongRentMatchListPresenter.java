/*
 * Sends long-rent order queries to LongRentMatchListModel: a paged keyword search, a detail lookup
 * and a request that assigns a car to an order. Each method builds its own parameter map and adds
 * the cached group id where the request includes it. It tags the call with a fixed code (124, 125
 * or 126), and that code also comes back through the ResultCallback. A null callback just drops
 * the result.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.LongRentDetailBean;
import com.garteno.drivermanager.bean.LongRentListBean;
import com.garteno.drivermanager.ui.apply.model.LongRentMatchListModel;
import com.garteno.drivermanager.utils.CacheInfo;

public class LongRentMatchListPresenter extends BasePresenter<LongRentMatchListModel> {
    public LongRentMatchListPresenter(Context context) {
        super(context);
    }

    @Override
    protected LongRentMatchListModel bindModel() {
        return new LongRentMatchListModel(getContext());
    }

    /**
     * Searches one page of long-rent orders. hasAet is sent under the key "hasCar", serachStr
     * under "key", and the group id from CacheInfo is added at call time; the list or error
     * returns with code 124.
     */
    public void queryLongRentListByKey(int pageNum, int pageSize, String hasAet,
                                       String serachStr, final ResultCallback<LongRentListBean> callback) {
        BaseParamMap mapParams = new BaseParamMap();
        int code = 124;
        mapParams.putIntParam("pageNum", pageNum);
        mapParams.putIntParam("pageSize", pageSize);
        mapParams.putStringParam("hasCar", hasAet);
        mapParams.putStringParam("groupId", CacheInfo.getGroupID());
        mapParams.putStringParam("key", serachStr);
        getModel().queryLongRentListByKey(mapParams, code, new HttpOnNextListener<LongRentListBean>() {
            @Override
            public void onNext(LongRentListBean longRentListBean) {
                if (callback != null) {
                    callback.onSuccess(longRentListBean, code);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, code);
                }
            }
        });
    }

    /**
     * Loads one order's details by orderId; the detail bean or the error message comes back with
     * code 125.
     */
    public void queryLongRentDetailByKey(String orderId, final ResultCallback<LongRentDetailBean> callback) {
        BaseParamMap mapParams = new BaseParamMap();
        int code = 125;
        mapParams.putStringParam("orderId", orderId);
        getModel().queryLongRentDetailByKey(mapParams, code, new HttpOnNextListener<LongRentDetailBean>() {
            @Override
            public void onNext(LongRentDetailBean longRentDetailBean) {
                if (callback != null) {
                    callback.onSuccess(longRentDetailBean, code);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, code);
                }
            }
        });
    }

    /**
     * Assigns carId to orderId and sends pickUpId and the cached group id with it; the server's
     * text reply or error returns with code 126.
     */
    public void queryLongRentSetCarByKey(String carId, String orderId, boolean useLine,
                                         String pickUpId, final ResultCallback<String> callback) {
        BaseParamMap mapParams = new BaseParamMap();
        int code = 126;
        mapParams.putStringParam("carId", carId);
        mapParams.putStringParam("orderId", orderId);
        // The flag is sent as text: true becomes "1" and false becomes "0".
        mapParams.putStringParam("useLine", String.valueOf(useLine ? 1 : 0));
        mapParams.putStringParam("pickUpId", pickUpId);
        mapParams.putStringParam("groupId", CacheInfo.getGroupID());
        getModel().queryLongRentSetCarByKey(mapParams, code, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) {
                    callback.onSuccess(s, code);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, code);
                }
            }
        });
    }
}
