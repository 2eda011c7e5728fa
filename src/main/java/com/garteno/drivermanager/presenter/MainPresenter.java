/*
 * Presenter for the main screen that fetches the user's profile and uploads location reports
 * through MainModel. Unlike the login presenter, both methods take the request flag from the
 * caller. They hand that same flag back to the ResultCallback together with either the result or
 * the error message, and a null callback discards the outcome.
 */
package com.garteno.drivermanager.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.UserBean;
import com.garteno.drivermanager.model.MainModel;

/**
 * 首页相关操作类
 */
public class MainPresenter extends BasePresenter<MainModel> {

    public MainPresenter(Context context) {
        super(context);
    }

    @Override
    protected MainModel bindModel() {
        return new MainModel(getContext());
    }

    /**
     *获取用户登陆信息
     * @param memberId
     * @param flag
     * @param callback
     */
    public void getMyUserInfo(String memberId,final int flag, final ResultCallback<UserBean> callback){
        // The request carries a single memberId string parameter, and the BaseParamMap is turned
        // into a plain map before the model call.
        BaseParamMap map=new BaseParamMap();
        map.putStringParam("memberId",memberId);
        getModel().getMyUserInfo(map.toMap(), flag, new HttpOnNextListener<UserBean>() {
            @Override
            public void onNext(UserBean bean) {
                if(callback!=null)
                    callback.onSuccess(bean,flag);
            }

            @Override
            public void onError(String msg) {
                if(callback!=null)
                    callback.onError(msg,flag);
            }
        });
    }

    /**
     * 上传人员定位信息
     * @param map
     * @param ResqFlag
     * @param callback
     */
    public void UpLoc(BaseParamMap map, final int ResqFlag,final ResultCallback<String> callback){
        // The caller builds the whole parameter map, so this method adds no fields of its own and
        // only forwards map.toMap() with the caller's flag.
        getModel().UpLocation(map.toMap(), ResqFlag, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String bean) {
                if(callback!=null)
                    callback.onSuccess(bean,ResqFlag);
            }

            @Override
            public void onError(String msg) {
                if(callback!=null)
                    callback.onError(msg,ResqFlag);
            }
        });
    }
}
