package com.garteno.drivermanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 说明：按值的类型写入 SharedPreferences（文件 share_data）
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    /**
     * String, Integer, Boolean, Float and Long are stored as their own type; anything else (null
     * included) as its toString text.
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }
}
