/*
 * Single access point for the app's SharedPreferences: three private named files for user info,
 * order data and app config, plus the default preferences. The named-file getters take their
 * context from AppApplication, so callers need not pass one. They return the store itself and
 * leave reading and writing to the caller.
 */
package com.garteno.drivermanager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garteno.drivermanager.app.AppApplication;

public class SharedPreferencesManager {

    /***以下是存放用户帐户信息**/
    private static final String FILE_USERINFO = "user_info"; // 用户信息

    /***以下是存放订单信息**/
    private static final String FILE_ORDER = "car_order"; // 订单信息

    /*******系统参数**********/
    private static final String FILE_APPCONFIG = "app_config";

    /**
     * Created lazily by getInstance.
     */
    private static SharedPreferencesManager preferencesManager = null;

    private SharedPreferencesManager() {
    }

    /**
     * Checks again inside the class lock, so two threads racing on the first call do not each
     * construct an instance.
     */
    public static SharedPreferencesManager getInstance() {
        if (null == preferencesManager) {
            synchronized (SharedPreferencesManager.class) {
                if (preferencesManager == null) {
                    preferencesManager = new SharedPreferencesManager();
                }
            }
        }
        return preferencesManager;
    }

    /**
     * Unlike the other getters, this one uses the caller's context and the default preferences
     * file rather than one of the named files.
     */
    public SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /*********************系统参配**********************/
    public SharedPreferences getAppConfigPreferences() {
        return AppApplication.getAppContext().getSharedPreferences(FILE_APPCONFIG, Context.MODE_PRIVATE);
    }

    /***************获取用户基本信息*************************/
    public SharedPreferences getUserInfoPreferences() {
        return AppApplication.getAppContext().getSharedPreferences(FILE_USERINFO, Context.MODE_PRIVATE);
    }

    /***************获取订单信息*************************/
    public SharedPreferences getOrderPreferences() {
        return AppApplication.getAppContext().getSharedPreferences(FILE_ORDER, Context.MODE_PRIVATE);
    }


}
