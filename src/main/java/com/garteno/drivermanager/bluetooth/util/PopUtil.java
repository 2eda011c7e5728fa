package com.garteno.drivermanager.bluetooth.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garteno.drivermanager.R;

/**
 * 说明：蓝牙操作的提示条。A full-width notice holding msg; the caller shows it (showAtLocation at the
 * top) and dismisses it when its time is up. Showing it again while it is up does nothing, and a tap
 * outside does not close it.
 */
public class PopUtil extends PopupWindow {

    public PopUtil(Context context, String msg) {
        super(context);
        TextView text = (TextView) LayoutInflater.from(context).inflate(R.layout.widget_pop_tip, null, false);
        text.setText(msg);
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(android.R.style.Animation_Toast);
    }
}
