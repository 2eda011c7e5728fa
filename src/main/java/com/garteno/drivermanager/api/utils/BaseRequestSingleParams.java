/*
 * Holds request values collected by the nested BaseRequestBuilder and turns them, by tag, into an
 * HttpService call that takes those values as separate arguments rather than a map. Only tags 16
 * and 23 have a case; every other tag gives null. Callers create a builder with the subscriber and
 * tag, set the values the chosen endpoint reads, and call build. The private constructor copies
 * every builder field once, so later builder changes do not reach an instance already built.
 */
package com.garteno.drivermanager.api.utils;

import com.garteno.drivermanager.api.BaseEntity;
import com.garteno.drivermanager.api.HttpService;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.utils.KLog;

import rx.Observable;
import rx.Subscriber;

/**
 * 单参数请求基类
 */
public class BaseRequestSingleParams extends BaseEntity {
    private ProgressSubscriber subscriber;//请求
    private int TAG;//请求标识
    private String mobile;//手机号
    private String reqSource;//请求来源
    private String code;//验证码
    private String userId;//用户id
    private String token;//token
    /**
     * Kept as text and parsed to an int only when tag 16 is requested.
     */
    private String lastDays;//距今天数

    private String lossDetail;//定损信息
    private String groupId;//工单小组id
    private String longitude;//经度
    private String latitude;//纬度
    private String carId;//车辆ID

    private BaseRequestSingleParams(BaseRequestBuilder builder) {
        TAG = builder.TAG;
        subscriber = builder.subscriber;
        mobile = builder.mobile;
        reqSource = builder.reqSource;
        code = builder.code;
        userId = builder.userId;
        token = builder.token;
        lastDays = builder.lastDays;

        lossDetail = builder.lossDetail;
        groupId = builder.groupId;
        longitude = builder.longitude;
        latitude = builder.latitude;
        carId = builder.carId;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        KLog.e("请求", "单参数请求");
        switch (TAG) {
            case 16://我的工单统计接口
                // lastDays must hold a decimal integer, e.g. "7" becomes 7; a null or non-numeric
                // value makes getObservable throw NumberFormatException before any service call.
                return methods.getMyOrderStats(userId, token, Integer.parseInt(lastDays));
            case 23://车主发起车损工单
                // Tag 23 reads userId, token, lossDetail, groupId, longitude, latitude and carId;
                // any of these never set on the builder are passed as null.
                return methods.createCarDamageOrder(userId, token, lossDetail, groupId, longitude, latitude, carId);

        }
        return null;
    }

    @Override
    public Subscriber getSubscirber() {
        return subscriber;
    }


    public static class BaseRequestBuilder {
        private ProgressSubscriber subscriber;//请求
        private int TAG;//请求标识
        private String mobile;//手机号
        private String reqSource;//请求来源
        private String code;//验证码
        private String userId;//用户id
        private String token;//token
        private String lastDays;//距今天数

        private String lossDetail;//定损信息
        private String groupId;//工单小组id
        private String longitude;//经度
        private String latitude;//纬度
        private String carId;//车辆ID


        /**
         * The tag and subscriber are fixed here; each setter returns the builder so calls can be
         * chained before build.
         */
        public BaseRequestBuilder(ProgressSubscriber subscriber, int TAG) {
            this.TAG = TAG;
            this.subscriber = subscriber;
        }

        public BaseRequestBuilder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public BaseRequestBuilder reqSource(String reqSource) {
            this.reqSource = reqSource;
            return this;
        }

        public BaseRequestBuilder code(String code) {
            this.code = code;
            return this;
        }

        public BaseRequestBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public BaseRequestBuilder token(String token) {
            this.token = token;
            return this;
        }

        public BaseRequestBuilder lastDays(String lastDays) {
            this.lastDays = lastDays;
            return this;
        }

        public BaseRequestBuilder lossDetail(String lossDetail) {
            this.lossDetail = lossDetail;
            return this;
        }

        public BaseRequestBuilder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public BaseRequestBuilder longitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public BaseRequestBuilder latitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public BaseRequestBuilder carId(String carId) {
            this.carId = carId;
            return this;
        }

        /**
         * Each build creates a new instance from the builder's current values, so one builder can
         * produce several requests.
         */
        public BaseRequestSingleParams build() {
            return new BaseRequestSingleParams(this);
        }

    }

}
