package com.garteno.drivermanager.view.widget.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/**
 * lecho.lib.hellocharts.model.Axis with chained setters returning this type, and a colour of its
 * own for the separation line between the axis and the chart (lecho draws that line in the text
 * colour; ColumnChartView draws it in this colour once one is set).
 */
public class Axis extends lecho.lib.hellocharts.model.Axis {

    private Integer separationLineColor;

    public Axis() {
        super();
    }

    public Axis(List<AxisValue> values) {
        super(values == null ? null : new ArrayList<lecho.lib.hellocharts.model.AxisValue>(values));
    }

    @Override
    public Axis setHasLines(boolean hasLines) {
        super.setHasLines(hasLines);
        return this;
    }

    @Override
    public Axis setTextColor(int color) {
        super.setTextColor(color);
        return this;
    }

    @Override
    public Axis setLineColor(int lineColor) {
        super.setLineColor(lineColor);
        return this;
    }

    /** Size in sp. */
    @Override
    public Axis setTextSize(int textSize) {
        super.setTextSize(textSize);
        return this;
    }

    @Override
    public Axis setMaxLabelChars(int maxLabelChars) {
        super.setMaxLabelChars(maxLabelChars);
        return this;
    }

    @Override
    public Axis setHasSeparationLine(boolean hasSeparationLine) {
        super.setHasSeparationLine(hasSeparationLine);
        return this;
    }

    /** Colour of the separation line, drawn when setHasSeparationLine(true). */
    public Axis setHasSeparationLineColor(int separationLineColor) {
        this.separationLineColor = separationLineColor;
        return this;
    }

    /** null: the line is drawn by lecho, in the text colour. */
    public Integer getSeparationLineColor() {
        return separationLineColor;
    }

    /** Whether lecho draws the separation line: only while it has no colour of its own. */
    @Override
    public boolean hasSeparationLine() {
        return super.hasSeparationLine() && separationLineColor == null;
    }

    /** Whether ColumnChartView draws the separation line, in its own colour. */
    public boolean hasColoredSeparationLine() {
        return super.hasSeparationLine() && separationLineColor != null;
    }
}
