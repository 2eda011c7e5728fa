/*
 * Loads one page of the operation records for a work order. The request is sent with the signed-in
 * user's id and token, which are read from CacheInfo, and the response is relayed to a
 * ResultCallback along with the tag the caller supplied.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.OrderRecordBean;
import com.garteno.drivermanager.ui.apply.model.RecordListModel;
import com.garteno.drivermanager.utils.CacheInfo;

public class RecordListPresenter extends BasePresenter<RecordListModel> {

    public RecordListPresenter(Context context) {
        super(context);
    }

    @Override
    protected RecordListModel bindModel() {
        return new RecordListModel(getContext());
    }

    /**
     * 操作记录
     */
    public void GetRecordList(Context context, int pageNum, int pageSize, String orderId, final int tag, final ResultCallback<OrderRecordBean> listener) {

        // The user id and token come from the cache on each call, not from the caller, so the
        // request always runs as the current cached user.
        final String userid = CacheInfo.getUserID();
        String usertoken = CacheInfo.getUserToken();

        BaseParamMap map = new BaseParamMap();
        map.putStringParam("userId", userid);
        map.putStringParam("token", usertoken);
        // Page number and size are sent as decimal text, for example 2 and 20 become "2" and "20".
        map.putStringParam("pageNum", pageNum + "");
        map.putStringParam("pageSize", pageSize + "");
        map.putStringParam("orderId", orderId);
        // The model receives map.toMap() instead of the BaseParamMap object itself.
        getModel().getRecordlist(map.toMap(), tag, new HttpOnNextListener<OrderRecordBean>() {
            @Override
            public void onNext(OrderRecordBean s) {
                if (listener != null) {
                    listener.onSuccess(s, tag);
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message, tag);
                }
            }

        });
    }
}
