package com.garteno.drivermanager.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garteno.drivermanager.utils.KLog;

/**
 * LinearLayoutManager for lists whose data is replaced while a layout is pending: RecyclerView then
 * throws IndexOutOfBoundsException ("Inconsistency detected") from onLayoutChildren. The failed
 * pass is logged and dropped; the adapter's notify call brings the next layout.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            KLog.e("WrapContentLinearLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }
}
