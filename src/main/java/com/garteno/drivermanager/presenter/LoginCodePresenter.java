/*
 * Wraps the login model's two network calls, requesting a verification code and submitting the
 * login, and passes each outcome to the caller's ResultCallback. Every response is tagged with a
 * fixed request code, 17 for the code request and 18 for the login. This lets one callback serve
 * both calls and tell the results apart.
 */
package com.garteno.drivermanager.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.model.LoginCodeModel;

import java.util.Map;

/**
 * 登陆流程接口
 */
public class LoginCodePresenter extends BasePresenter<LoginCodeModel> {
    private static final String TAG=LoginCodePresenter.class.getSimpleName();
    public LoginCodePresenter(Context context) {
        super(context);
    }

    @Override
    protected LoginCodeModel bindModel() {
        return new LoginCodeModel(context);
    }

    /**
     * 获取登陆验证码
     * @param mapParams
     * @param callback
     */
    public void getLoginCode(Map<String,Object> mapParams,final ResultCallback callback){

        // The model receives the same code 17 that the listener hands back. When the callback is
        // null the result or error is simply dropped.
        getModel().getLoginCode(mapParams, 17, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if(callback!=null)
                    callback.onSuccess(s,17);
            }

            @Override
            public void onError(String msg) {
                if(callback!=null)
                    callback.onError(msg,17);
            }
        });
    }

    /**
     * 登陆方式
     * @param mapParams
     * @param callback
     */
    public void LoginCom(Map<String,Object> mapParams,final ResultCallback callback){
        // On success the callback receives the parsed UserInfoBean rather than a raw string,
        // tagged with code 18.
        getModel().LoginCom(mapParams, 18, new HttpOnNextListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean s) {

                if(callback!=null)
                    callback.onSuccess(s,18);
            }

            @Override
            public void onError(String msg) {
                if(callback!=null)
                    callback.onError(msg,18);
            }
        });
    }
}
