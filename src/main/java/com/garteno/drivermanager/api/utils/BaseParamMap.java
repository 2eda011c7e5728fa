/*
 * Builds a request parameter map that starts with the logged-in user's userId and token, read from
 * the UserInfo JSON saved in shared preferences. Callers then add values through typed put
 * methods. Each put skips absent values and stores numbers and JSON as strings, and toMap returns
 * the live map rather than a copy.
 */
package com.garteno.drivermanager.api.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseParamMap {
    private Map<String, Object> map;

    public BaseParamMap() {
        map = new HashMap<String, Object>();
        SharedPreferences sp = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        String user = sp.getString("UserInfo", "");
        // With no saved user the map starts empty, with no userId or token.
        if (!TextUtils.isEmpty(user)) {
            Gson gson = new Gson();
            UserInfoBean loginBean = gson.fromJson(user, UserInfoBean.class);
            // An empty id or token is not added, because putStringParam skips empty strings.
            putStringParam("userId", TextUtils.isEmpty(loginBean.getId()) ? "" : loginBean.getId());
            putStringParam("token", TextUtils.isEmpty(loginBean.getToken()) ? "" : loginBean.getToken());
        }
    }

    public void putIntParam(String keyStr, int valueStr) {
        // Zero counts as absent, so putIntParam(key, 0) adds nothing and any earlier value under
        // that key stays.
        if (map !=null && valueStr!=0){
            map.put(keyStr, valueStr + "");
        }
    }

    public void putJsonParam(String keyStr, JSONObject valueStr) {
        if (map !=null && valueStr!=null){
            map.put(keyStr, valueStr + "");
        }
    }

    public void putDoubleParam(String keyStr, Double valueStr) {
        if (map !=null && valueStr!=null){
            map.put(keyStr, valueStr + "");
        }
    }

    public void putStringParam(String keyStr, String valueStr) {
        if (map != null && !TextUtils.isEmpty(valueStr)) {
            map.put(keyStr, valueStr);
        }
    }

    public Map<String, Object> toMap() {
        return map;
    }
}
