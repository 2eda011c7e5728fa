/*
 * Drives the collaboration list. It pages coordination records for the cached city, fetches one
 * record, claims a record and submits feedback, each through GMCollaborationModel. Every request
 * has its own fixed tag (127 for the list, 128 for detail, 130 for a claim, 129 for feedback),
 * which is echoed to the optional ResultCallback. Claim and feedback read the signed-in user from
 * the UserInfo JSON in shared preferences and send the real name, falling back to an empty name
 * when none is stored.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.CoordinateInfoBean;
import com.garteno.drivermanager.bean.CoordinateListBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.apply.model.GMCollaborationModel;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

public class GMCollaborationPresenter extends BasePresenter<GMCollaborationModel> {

    public GMCollaborationPresenter(Context context) {
        super(context);
    }

    @Override
    protected GMCollaborationModel bindModel() {
        return new GMCollaborationModel(getContext());
    }

    /**
     * pageNum and pageSize go out as ints, but state is sent as the text showType, so 2 becomes
     * "2". cityNo is read from CacheInfo on every call, so a city change applies to the next page
     * request.
     */
    public void getCoordinateList(int pageNum, int pageSize, int state, ResultCallback<CoordinateListBean> callback) {
        BaseParamMap map = new BaseParamMap();
        map.putIntParam("pageNum", pageNum);
        map.putIntParam("pageSize", pageSize);
        map.putStringParam("cityNo", CacheInfo.getCityCode());
        map.putStringParam("showType", String.valueOf(state));
        getModel().getCoordinateList(map, 127, new HttpOnNextListener<CoordinateListBean>() {
            @Override
            public void onNext(CoordinateListBean coordinateListBean) {
                if (callback != null) callback.onSuccess(coordinateListBean, 127);
            }

            @Override
            public void onError(String msg) {
                if (callback != null) callback.onError(msg, 127);
            }
        });
    }

    /**
     * Fetches one coordination record by its id under tag 128.
     */
    public void getCoordinateInfo(String id, ResultCallback<CoordinateInfoBean> callback) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("id", id);
        getModel().getCoordinateInfo(map, 128, new HttpOnNextListener<CoordinateInfoBean>() {
            @Override
            public void onNext(CoordinateInfoBean coordinateInfoBean) {
                if (callback != null) callback.onSuccess(coordinateInfoBean, 128);
            }

            @Override
            public void onError(String msg) {
                if (callback != null) callback.onError(msg, 128);
            }
        });
    }

    public void getCoordinateClaim(String id, ResultCallback<String> callback) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("id", id);
        // The user is stored as a JSON string under the UserInfo key. An empty or missing value
        // skips parsing and sends an empty userName.
        SharedPreferences sharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        String loginBeanStr = sharedPreferences.getString("UserInfo", "");
        if (!TextUtils.isEmpty(loginBeanStr)) {
            // Gson rebuilds the UserInfoBean on each call. A blank real name is replaced by an
            // empty string, so the userName field is sent either way.
            UserInfoBean loginBean = new Gson().fromJson(loginBeanStr, UserInfoBean.class);
            map.putStringParam("userName", !TextUtils.isEmpty(loginBean.getRealName()) ? loginBean.getRealName() : "");
        } else {
            map.putStringParam("userName", "");
        }
        getModel().getCoordinateClaim(map, 130, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) callback.onSuccess(s, 130);
            }

            @Override
            public void onError(String msg) {
                if (callback != null) callback.onError(msg, 130);
            }
        });
    }

    public void getCoordinateUpdate(String feedback, String id, ResultCallback<String> callback) {
        BaseParamMap map = new BaseParamMap();
        // Does the same user lookup as the claim, but the name goes out as feedbackName alongside
        // the feedback text and the record id.
        SharedPreferences sharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        String loginBeanStr = sharedPreferences.getString("UserInfo", "");
        if (!TextUtils.isEmpty(loginBeanStr)) {
            UserInfoBean loginBean = new Gson().fromJson(loginBeanStr, UserInfoBean.class);
            map.putStringParam("feedbackName",
                    !TextUtils.isEmpty(loginBean.getRealName()) ? loginBean.getRealName() : "");
        } else {
            map.putStringParam("feedbackName", "");
        }
        map.putStringParam("feedback", feedback);
        map.putStringParam("id", id);
        // Feedback uses tag 129 while the claim uses 130, so a shared callback can tell the two
        // replies apart.
        getModel().getCoordinateUpdate(map, 129, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) callback.onSuccess(s, 129);
            }

            @Override
            public void onError(String msg) {
                if (callback != null) callback.onError(msg, 129);
            }
        });
    }
}
