/*
 * Sends user-info HTTP requests through the shared HttpManager singleton, wrapping each call's
 * listener in a ProgressSubscriber bound to the base model's context. Requests come in three
 * shapes: an OrderStata built from positional strings, a BaseRequestSingleParams built with its
 * builder, and a BaseRequestMapParams built from a caller map. Every method is void, so results
 * reach the caller only through the listener.
 */
package com.garteno.drivermanager.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.api.utils.BaseRequestSingleParams;
import com.garteno.drivermanager.api.utils.OrderStata;
import com.garteno.drivermanager.base.BaseModel;

import java.util.Map;

public class UserInfoMainModel extends BaseModel {


    public UserInfoMainModel(Context context) {
        super(context);
    }

    /**
     * Passes user id, token and day range positionally to OrderStata, so the argument order must
     * match its constructor.
     */
    public void OnGetMyAllOrderStatsNormal(String UserID, String Token, String LastDays, int TAG, HttpOnNextListener httpOnNextListener) {
        OrderStata orderstata = new OrderStata(new ProgressSubscriber<>(httpOnNextListener, context, true),
                UserID, Token, LastDays, TAG);
        HttpManager.getInstance().doHttpDeal(orderstata);
    }

    /**
     * Builds the same three values through the builder, naming each one, before building the
     * request.
     */
    public void OnGetMyAllOrderStats(String UserID, String Token, String LastDays, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestSingleParams orderstata = new BaseRequestSingleParams.BaseRequestBuilder(
                new ProgressSubscriber<>(httpOnNextListener, context, true), TAG)
                .userId(UserID).token(Token).lastDays(LastDays).build();
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(orderstata);
    }

    /**
     * Map overload of the same name; unlike the two string overloads it passes false rather than
     * true to ProgressSubscriber.
     */
    public void OnGetMyAllOrderStats(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<>(httpOnNextListener, context, false), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Listener typed to Boolean; passes true to ProgressSubscriber, like the order-stats string
     * overloads.
     */
    public void updateUserImage(Map<String, Object> mapParam, int tag, HttpOnNextListener<Boolean> listener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<>(listener, context, true), mapParam, tag);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * getFootPrint, getPartList and getNewMessage share one body with the false flag, so only the
     * caller's map and tag tell the three requests apart.
     */
    public void getFootPrint(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<>(httpOnNextListener, context, false), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    public void getPartList(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<>(httpOnNextListener, context, false), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    public void getNewMessage(Map<String, Object> mapParam, int TAG, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber<>(httpOnNextListener, context, false), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
