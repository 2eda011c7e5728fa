/*
 * Small helper that underlines a TextView's text.
 */
package com.garteno.drivermanager.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 说明：TextView工具类
 */
public class TextViewUtils {

    /**
     * 给指定TextView添加下划线
     *
     * @param textView  需要添加下划线的TextView
     */
    public static void setUnderline(TextView textView) {
        // setFlags replaces every paint flag, so anti-aliasing is turned back on right after.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }

}
