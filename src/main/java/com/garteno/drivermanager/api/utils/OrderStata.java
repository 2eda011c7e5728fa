/*
 * Requests the user's work order statistics by calling getMyOrderStats with the stored user id,
 * token and day count. The day count is kept as text and parsed only when getObservable runs. The
 * given subscriber is returned to receive the result.
 */
package com.garteno.drivermanager.api.utils;

import com.garteno.drivermanager.api.BaseEntity;
import com.garteno.drivermanager.api.HttpService;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.utils.KLog;

import rx.Observable;
import rx.Subscriber;

/**
 * 工单统计信息
 */

public class OrderStata extends BaseEntity {
    private Subscriber mSubscriber;
    private String mToken;
    private String mUserId;
    private String mLastDays;

    public OrderStata(ProgressSubscriber subscriber, String userId, String token, String lastDays, int tag) {
        this.mSubscriber = subscriber;
        this.mUserId = userId;
        this.mToken = token;
        this.mLastDays = lastDays;
    }


    @Override
    public Observable getObservable(HttpService methods) {
        KLog.e("请求", "常规参数请求");
        // Parsing happens here, so a null or non-numeric lastDays fails when the request is made,
        // not at construction.
        return methods.getMyOrderStats(mUserId, mToken, Integer.parseInt(mLastDays));
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }
}
