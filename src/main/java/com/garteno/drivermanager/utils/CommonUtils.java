package com.garteno.drivermanager.utils;

import android.content.Context;

/**
 * 说明：通用工具类
 */
public class CommonUtils {

    /**
     * dp转px, rounded to the nearest pixel
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
