/*
 * Static helpers for styling a TextView: red HTML text, compound drawables sized from resource
 * ids, and dp-to-pixel conversion. The drawable setters load each nonzero id and set its bounds,
 * then replace all four compound drawables in one call, so any side left at 0 ends up cleared.
 * Errors are printed and swallowed; if loading fails before that final call, the TextView is left
 * unchanged.
 */
package com.garteno.drivermanager.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

public class PublicUtil {

    public static CharSequence setRedFont(String str) {
        // Null or empty input gives an empty string; otherwise the text is wrapped in a red font
        // tag and parsed, so any tags inside str are parsed as well.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String html = "<font color='#FF0000'>" + str + "</font>";
        return Html.fromHtml(html);
    }

    /**
     * 设置 TextView Drawable
     */
    public static void setDrawable(TextView textView, int leftResId, int topResId, int righrResId, int bottomResId) {
        // setCompoundDrawables draws each drawable only within bounds already set on it, hence
        // setBounds at the minimum size, e.g. a 24x24 icon gets (0, 0, 24, 24).
        Drawable drawable_left = null, drawble_right = null, drawable_top = null, drawable_bottom = null;
        try {
            if (leftResId != 0) {
                drawable_left = textView.getContext().getResources().getDrawable(leftResId);
                drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
            }
            if (topResId != 0) {//上
                drawable_top = textView.getContext().getResources().getDrawable(topResId);
                drawable_top.setBounds(0, 0, drawable_top.getMinimumWidth(), drawable_top.getMinimumHeight());
            }
            if (righrResId != 0) {
                drawble_right = textView.getContext().getResources().getDrawable(righrResId);
                drawble_right.setBounds(0, 0, drawble_right.getMinimumWidth(), drawble_right.getMinimumHeight());
            }
            if (bottomResId != 0) {//下
                drawable_bottom = textView.getContext().getResources().getDrawable(bottomResId);
                drawable_bottom.setBounds(0, 0, drawable_bottom.getMinimumWidth(), drawable_bottom.getMinimumHeight());
            }
            // Sides whose id is 0 are passed as null, which removes any drawable they held.
            textView.setCompoundDrawables(drawable_left, drawable_top, drawble_right, drawable_bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置 TextView Drawable
     */
    public static void setDrawableLeft(TextView textView, int leftResId, int width, int height) {
        Drawable drawable_left = null;
        try {
            if (leftResId != 0) {
                drawable_left = textView.getContext().getResources().getDrawable(leftResId);
                // A zero width or height falls back to the drawable's minimum size, e.g. width 40
                // and height 0 on a 24x24 icon give bounds 40x24.
                if (width == 0) {
                    width = drawable_left.getMinimumWidth();
                }
                if (height == 0) {
                    height = drawable_left.getMinimumHeight();
                }
                drawable_left.setBounds(0, 0, width, height);
            }
            // With leftResId 0 all four sides are null, which clears every side.
            textView.setCompoundDrawables(drawable_left, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置 TextView Drawable
     */
    public static void setDrawableRight(TextView textView, int rightResId, int width, int height) {
        Drawable drawable_right = null;
        try {
            if (rightResId != 0) {
                drawable_right = textView.getContext().getResources().getDrawable(rightResId);
                if (width == 0) {
                    width = drawable_right.getMinimumWidth();
                }
                if (height == 0) {
                    height = drawable_right.getMinimumHeight();
                }
                drawable_right.setBounds(0, 0, width, height);
            }
            // A positive id also sets a 3 dp gap between the text and the icon; otherwise all four
            // sides are cleared.
            if (rightResId > 0) {
                textView.setCompoundDrawablePadding(dip2px(textView.getContext(), 3));
                textView.setCompoundDrawables(null, null, drawable_right, null);
            } else {
                textView.setCompoundDrawables(null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // A null context returns 0 instead of throwing.
        if (context == null)
            return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px, and at density 2.0 gives 6.5, truncated to 6.
        return (int) (dpValue * scale + 0.5f);
    }

}
