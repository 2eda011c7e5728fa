/*
 * A ViewPager subclass that only adds the context-only constructor.
 */
package com.garteno.drivermanager.utils.widgetview.zoom;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class ZoomDragImageViewPager extends ViewPager {
    public ZoomDragImageViewPager(Context context) {
        super(context);
    }
}
