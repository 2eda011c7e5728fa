package com.garteno.drivermanager.view;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Smooth-scrolls a list so that the target item ends at the start (left or top) edge, instead of
 * stopping as soon as it becomes visible.
 */
public class LeftSmoothScroller extends LinearSmoothScroller {

    public LeftSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
