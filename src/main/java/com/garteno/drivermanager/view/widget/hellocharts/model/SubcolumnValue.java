package com.garteno.drivermanager.view.widget.hellocharts.model;

/**
 * lecho.lib.hellocharts.model.SubcolumnValue with a label colour and label text size (px) of its
 * own; ColumnChartView draws the value labels with them.
 */
public class SubcolumnValue extends lecho.lib.hellocharts.model.SubcolumnValue {

    private Integer labelColor;
    private int labelTextsize;

    public SubcolumnValue(float value, int color) {
        super(value, color);
    }

    public SubcolumnValue(lecho.lib.hellocharts.model.SubcolumnValue subcolumnValue) {
        super(subcolumnValue);
        if (subcolumnValue instanceof SubcolumnValue) {
            labelColor = ((SubcolumnValue) subcolumnValue).labelColor;
            labelTextsize = ((SubcolumnValue) subcolumnValue).labelTextsize;
        }
    }

    @Override
    public SubcolumnValue setLabel(String label) {
        super.setLabel(label);
        return this;
    }

    public SubcolumnValue setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        return this;
    }

    /** null: the chart's own label colour. */
    public Integer getLabelColor() {
        return labelColor;
    }

    /** Size in pixels. */
    public SubcolumnValue setLabelTextsize(int labelTextsize) {
        this.labelTextsize = labelTextsize;
        return this;
    }

    /** 0: the chart's own label size. */
    public int getLabelTextsize() {
        return labelTextsize;
    }
}
