/*
 * Forwards order-list requests to OrderListModel with fixed request codes and relays each answer
 * to a ResultCallback with the same code. A null callback drops the answer.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.OrderListBean;
import com.garteno.drivermanager.ui.apply.model.OrderListModel;

import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListModel> {
    public OrderListPresenter(Context context) {
        super(context);
    }

    @Override
    protected OrderListModel bindModel() {
        return new OrderListModel(getContext());
    }

    /**
     * Loads the order list for the caller's query map. 65 serves both as the request code and as
     * the tag given to the listener, so callers cannot choose it.
     */
    public void GetOrderList(Map<String, Object> map, final ResultCallback<OrderListBean> listener) {

        getModel().getOrderlist(map, 65, new HttpOnNextListener<OrderListBean>() {
            @Override
            public void onNext(OrderListBean s) {
                if (listener != null) {
                    listener.onSuccess(s, 65);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, 65);
                }
            }
        });

    }

    /**
     * Relates orders using the caller's map. The callback is a raw ResultCallback, so the String
     * reply reaches onSuccess untyped, tagged with code 69.
     */
    public void RelationOrder(Map<String, Object> mapParams, final ResultCallback callback) {
        int code = 69;
        getModel().RelationOrder(mapParams, code, new HttpOnNextListener<String>() {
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
