/*
 * Helpers that give a RecyclerView a LinearLayoutManager laid out either vertically or
 * horizontally.
 */
package com.garteno.drivermanager.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * xrecycle的扩展配置
 */

public class XrecyclerViewConfigurationUtils {

    /**
     * @param xrRecyclerView 设置展示多项未垂直展示
     * @param context        必要参数
     */
    public static void XrecyclerVertical(RecyclerView xrRecyclerView, Context context) {
        // Each call creates a new manager and replaces any manager the view already had; vertical
        // is also LinearLayoutManager's default orientation.
        LinearLayoutManager linearVertical = new LinearLayoutManager(context);
        linearVertical.setOrientation(LinearLayoutManager.VERTICAL);
        xrRecyclerView.setLayoutManager(linearVertical);
    }


    /**
     * @param xrRecyclerView 设置展示多项未横向展示
     * @param context        必要参数
     */
    public static void XrecyclerHorizontal(RecyclerView xrRecyclerView, Context context) {
        // Same as the vertical helper, except the items are placed side by side and scroll
        // horizontally.
        LinearLayoutManager linearHorizontal = new LinearLayoutManager(context);
        linearHorizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
        xrRecyclerView.setLayoutManager(linearHorizontal);
    }


}
