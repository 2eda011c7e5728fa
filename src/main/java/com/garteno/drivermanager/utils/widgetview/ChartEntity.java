/*
 * Pairs one bar's x-axis label with its value. Both are set only in the constructor and read
 * through the two getters.
 */
package com.garteno.drivermanager.utils.widgetview;

/**
 * 说明：柱状图的一根柱子：横轴标签与数值
 */
public class ChartEntity {

    private String xLabel;
    private float yValue;

    public ChartEntity(String xLabel, float yValue) {
        this.xLabel = xLabel;
        this.yValue = yValue;
    }

    public String getxLabel() {
        return xLabel;
    }

    public float getyValue() {
        return yValue;
    }
}
