/*
 * Tracks login state through the user info preferences. A non-empty "UserInfo" value counts as
 * logged in, and logging out wipes that file and goes back to the login screen.
 */
package com.garteno.drivermanager.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garteno.drivermanager.app.AppApplication;
import com.garteno.drivermanager.ui.LoginActivity;

public class UserInfoUtils {

    public static boolean isSharedLogin() {
        boolean isLogin = false;
        SharedPreferences sharePrefs = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        String userInfo = sharePrefs.getString("UserInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            isLogin = true;
        }
        return isLogin;
    }


    /**
     * Clears every key in the user info file, not only "UserInfo", and apply writes the change in
     * the background. All activities are finished before the login screen is started from the
     * given context.
     */
    public static void logOut(Context context) {
        // 去除登陆状态
        SharedPreferences sharePrefs = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        sharePrefs.edit().clear().apply();

        AppApplication.getInstance().finishAll();
        Intent intent = new Intent(AppApplication.getAppContext(), LoginActivity.class);
        context.startActivity(intent);
    }
}
