/*
 * Reads cached user and session values from the user-info SharedPreferences supplied by
 * SharedPreferencesManager. The id, token, mobile and avatar getters each read the JSON string
 * stored under "UserInfo" and parse it with Gson into a UserInfoBean on every call. The other
 * getters read plain string keys. Search histories are stored as JSON string arrays under a key
 * the caller chooses, written by putSeachList and read back by getSeachList.
 */
package com.garteno.drivermanager.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garteno.drivermanager.bean.UserInfoBean;

import java.util.ArrayList;

public class CacheInfo {

    /**
     * 获取用户ID
     *
     * @return
     */
    public static String getUserID() {
        // The local starts as "", so the isEmpty check always passes and the value is re-read from
        // preferences on every call; nothing is kept between calls.
        String userID = "";
        if (TextUtils.isEmpty(userID)) {
            // If "UserInfo" was never stored, the default "" skips parsing and the method returns
            // "".
            String customers = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
            if (!TextUtils.isEmpty(customers)) {
                Gson gson = new Gson();
                UserInfoBean customersEntity = gson.fromJson(customers, UserInfoBean.class);
                userID = customersEntity.getId();
            }
        }
        return userID;
    }

    /**
     * 获取用户Token
     *
     * @return
     */
    public static String getUserToken() {
        String userToken = "";
        if (TextUtils.isEmpty(userToken)) {
            String customers = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
            if (!TextUtils.isEmpty(customers)) {
                Gson gson = new Gson();
                UserInfoBean customersEntity = gson.fromJson(customers, UserInfoBean.class);
                userToken = customersEntity.getToken();
            }
        }
        return userToken;
    }

    /**
     * 获取用户Mobile注册手机号
     *
     * @return
     */
    public static String getUserMobile() {
        String userMobile = "";
        if (TextUtils.isEmpty(userMobile)) {
            String customers = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
            if (!TextUtils.isEmpty(customers)) {
                Gson gson = new Gson();
                UserInfoBean customersEntity = gson.fromJson(customers, UserInfoBean.class);
                userMobile = customersEntity.getMobile();
            }
        }
        return userMobile;
    }

    /**
     * 获取GroupID
     *
     * @return
     */
    public static String getGroupID() {
        // Returns "" when no "GroupId" has been stored.
        return SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("GroupId", "");
    }

    /**
     * 获取地区ID
     *
     * @return
     */
    public static String getAreaID() {
        String areaId = "";
        if (TextUtils.isEmpty(areaId)) {
            areaId = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("areaId", "");
        }
        return areaId;
    }

    /**
     * 获取城市CODE
     *
     * @return
     */
    public static String getCityCode() {
        // The variable is named areaId, but the method reads the "CityCode" key.
        String areaId = "";
        if (TextUtils.isEmpty(areaId)) {
            areaId = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("CityCode", "");
        }
        return areaId;
    }

    /**
     * 获取经度
     *
     * @return
     */
    public static String getLongitude() {
        // Coordinates are stored and returned as strings, so callers must parse them; both return
        // "" if nothing is stored.
        String longitude = "";
        if (TextUtils.isEmpty(longitude)) {
            longitude = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("Longitude", "");
        }
        return longitude;
    }

    /**
     * 获取纬度
     *
     * @return
     */
    public static String getLatitude() {
        String latitude = "";
        if (TextUtils.isEmpty(latitude)) {
            latitude = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("Latitude", "");
        }
        return latitude;
    }

    /**
     * 获取GroupList
     *
     * @return
     */
    public static String getGroupList() {
        // Returns the raw string stored under "Group" without parsing it.
        return SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("Group", "");
    }

    /**
     * 缓存 UserInfo
     */
    public static UserInfoBean getUserInfoFromCache() {
        // There is no empty check here: Gson returns null for an empty input, and the null branch
        // below then returns a fresh UserInfoBean, so this method never returns null.
        String Customers = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        Gson gson = new Gson();
        UserInfoBean customersEntity = gson.fromJson(Customers, UserInfoBean.class);
        if (customersEntity == null) {
            return new UserInfoBean();
        } else {
            return customersEntity;
        }
    }

    /**
     * 获取头像
     *
     * @return
     */
    public static String getAvatar() {
        // Returns "" when no user info is stored or when the stored avatar is null.
        String Customers = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        String avatar = "";
        if (!TextUtils.isEmpty(Customers)) {
            Gson gson = new Gson();
            UserInfoBean customersEntity = gson.fromJson(Customers, UserInfoBean.class);
            if (customersEntity.getAvatar() != null) {
                avatar = customersEntity.getAvatar();
            }
        }
        return avatar;
    }


    /**
     * 获取搜索历史
     *
     * @return
     */
    public static ArrayList<String> getSeachList(String name) {
        // Returns a new empty list when nothing is stored under name. The name is a key in the
        // same preferences as "UserInfo" and "GroupId", so each history needs its own name that
        // does not clash with those keys.
        ArrayList<String> seachList = new ArrayList<>();
        String historyList = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString(name, "");
        if (!TextUtils.isEmpty(historyList)) {
            Gson gson = new Gson();
            seachList = gson.fromJson(historyList, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return seachList;
    }


    /**
     * 存储搜索历史
     */
    public static void putSeachList(ArrayList<String> seachList, String name) {
        // Replaces the whole list stored under name with a JSON array of seachList; apply() writes
        // to disk in the background, and later reads in the same process see the new value
        // straight away.
        Gson gson = new Gson();
        String strJson = gson.toJson(seachList, new TypeToken<ArrayList<String>>() {
        }.getType());
        SharedPreferences preferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, strJson);
        editor.apply();
    }

}
