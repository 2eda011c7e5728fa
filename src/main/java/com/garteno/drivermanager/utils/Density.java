/*
 * Rescales an activity's density so that layouts sized in dp span a fixed design width, and
 * converts dp and sp to pixels. setDefault records the system's density once in static fields that
 * every later call shares, then rewrites each activity's metrics from them. The converters read
 * whatever metrics the passed context holds.
 */
package com.garteno.drivermanager.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 说明：屏幕适配，按设计稿宽度（360dp）换算density，以及dp/sp与px的换算
 */
public class Density {

    /**
     * 设计稿宽度(dp)
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Zero until the first setDefault; that zero marks the one-time capture and callback
     * registration.
     */
    private static float appDensity;
    private static float appScaledDensity;

    /**
     * Scales the activity's density so the screen's width is 360dp whatever the device: a
     * 1080px wide screen gets density 3.0. Text keeps the user's font scale. Call in onCreate
     * before the content view is inflated.
     */
    public static void setDefault(Activity activity) {
        final Application application = activity.getApplication();
        final DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        if (appDensity == 0) {
            appDensity = appMetrics.density;
            appScaledDensity = appMetrics.scaledDensity;
            // 系统字体大小改变后，重新取字体缩放
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Only the stored scaled density is refreshed, so a font size change
                        // reaches an activity on its next setDefault.
                        appScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the system's font-scale ratio: with density 2.75 and scaled density 3.025 on a
        // 1080px screen, the result is 3.0 and 3.3.
        float targetScaledDensity = targetDensity * (appScaledDensity / appDensity);
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        // DENSITY_DEFAULT is 160, so density 3.0 becomes 480 dpi.
        activityMetrics.densityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * dp转px, e.g. 16dp at density 3.0 gives 48px.
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10.3dp at
        // density 1.5 is 15.45, which becomes 15.95 and then 15.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    /**
     * sp转px, following the font scale.
     */
    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, int spValue) {
        return sp2px(context, (float) spValue);
    }
}
