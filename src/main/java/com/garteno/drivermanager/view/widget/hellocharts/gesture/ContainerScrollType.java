package com.garteno.drivermanager.view.widget.hellocharts.gesture;

/**
 * Direction in which the chart's scroll container scrolls; the chart hands the other direction's
 * drags to the container. Stands for lecho.lib.hellocharts.gesture.ContainerScrollType of the same
 * name.
 */
public enum ContainerScrollType {
    HORIZONTAL, VERTICAL;

    public lecho.lib.hellocharts.gesture.ContainerScrollType toLecho() {
        return lecho.lib.hellocharts.gesture.ContainerScrollType.valueOf(name());
    }
}
