/*
 * Adapts lecho's chart to this package's types at three points. setColumnChartData writes label
 * settings from the values into the data before lecho keeps it. The touch listener wraps this
 * package's listener and converts each value it reports. onDraw lets lecho draw the whole chart
 * and then draws coloured separation lines on top, using lecho's chartComputator rectangles.
 * Axis.hasSeparationLine returns false once a colour is set, so lecho and this view never both
 * draw the same line.
 */
package com.garteno.drivermanager.view.widget.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.garteno.drivermanager.view.widget.hellocharts.gesture.ContainerScrollType;
import com.garteno.drivermanager.view.widget.hellocharts.listener.ColumnChartOnValueSelectListener;
import com.garteno.drivermanager.view.widget.hellocharts.model.Axis;
import com.garteno.drivermanager.view.widget.hellocharts.model.SubcolumnValue;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;

/**
 * lecho.lib.hellocharts.view.ColumnChartView (which lays out, draws, scrolls and selects the
 * columns) taking this package's listener, scroll type and models:
 * <ul>
 * <li>value labels use the label colour and size set on the SubcolumnValues (lecho has one label
 * paint per chart: the first value that sets them decides), drawn without lecho's label box so a
 * label in the column's own colour stays readable;</li>
 * <li>an Axis with a separation line colour has its separation line drawn in that colour.</li>
 * </ul>
 */
public class ColumnChartView extends lecho.lib.hellocharts.view.ColumnChartView {

    /**
     * One paint reused for every line; only its colour is set, so it keeps Paint's default width
     * of 0 and draws a one-pixel hairline.
     */
    private final Paint mSeparationLinePaint = new Paint();

    public ColumnChartView(Context context) {
        this(context, null);
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setContainerScrollEnabled(boolean isContainerScrollEnabled, ContainerScrollType containerScrollType) {
        // Converts by enum constant name, so the two enums must keep matching names.
        super.setContainerScrollEnabled(isContainerScrollEnabled, containerScrollType.toLecho());
    }

    public void setOnValueTouchListener(final ColumnChartOnValueSelectListener touchListener) {
        // Null clears lecho's listener instead of wrapping a null.
        if (touchListener == null) {
            super.setOnValueTouchListener(null);
            return;
        }
        super.setOnValueTouchListener(new lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int columnIndex, int subcolumnIndex, lecho.lib.hellocharts.model.SubcolumnValue value) {
                // A value that is not of this package's type is copied into one, so the listener
                // always gets this type; such a copy has a null label colour and a label size of
                // 0.
                touchListener.onValueSelected(columnIndex, subcolumnIndex, value instanceof SubcolumnValue
                        ? (SubcolumnValue) value : new SubcolumnValue(value));
            }

            @Override
            public void onValueDeselected() {
                touchListener.onValueDeselected();
            }
        });
    }

    @Override
    public void setColumnChartData(ColumnChartData data) {
        // Null data goes straight to lecho.
        if (data != null) {
            applyValueLabelStyle(data);
        }
        super.setColumnChartData(data);
    }

    /**
     * Walks the columns in order and takes the first label colour and the first positive size it
     * finds, each from whichever value has it. It stops once both are found, so later values'
     * settings are ignored. Setting a colour also turns off lecho's label box.
     */
    private void applyValueLabelStyle(ColumnChartData data) {
        boolean colorSet = false;
        boolean sizeSet = false;
        for (Column column : data.getColumns()) {
            for (lecho.lib.hellocharts.model.SubcolumnValue value : column.getValues()) {
                if (!(value instanceof SubcolumnValue)) {
                    continue;
                }
                SubcolumnValue subcolumnValue = (SubcolumnValue) value;
                if (!colorSet && subcolumnValue.getLabelColor() != null) {
                    data.setValueLabelsTextColor(subcolumnValue.getLabelColor());
                    data.setValueLabelBackgroundEnabled(false);
                    colorSet = true;
                }
                if (!sizeSet && subcolumnValue.getLabelTextsize() > 0) {
                    // lecho takes the size in sp.
                    float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
                    // Converts the stored pixels to sp for lecho; for example, 42px at a
                    // scaledDensity of 3.0 gives 14sp. The Math.max keeps tiny sizes from reaching
                    // 0: 1px gives round(0.33) = 0, which becomes 1.
                    data.setValueLabelTextSize(Math.max(1, Math.round(subcolumnValue.getLabelTextsize() / scaledDensity)));
                    sizeSet = true;
                }
                if (colorSet && sizeSet) {
                    return;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lecho draws first, so the coloured lines lie on top of the chart.
        super.onDraw(canvas);
        ColumnChartData data = getColumnChartData();
        if (data == null) {
            return;
        }
        // The vertical lines sit at the left or right edge of lines and run the full height of
        // content; the horizontal lines sit at the top or bottom edge of lines and run the full
        // width of content.
        Rect lines = chartComputator.getContentRectMinusAllMargins();
        Rect content = chartComputator.getContentRectMinusAxesMargins();
        // Axes that are plain lecho Axis objects are skipped, and lecho keeps drawing their lines.
        if (data.getAxisYLeft() instanceof Axis && ((Axis) data.getAxisYLeft()).hasColoredSeparationLine()) {
            drawSeparationLine(canvas, (Axis) data.getAxisYLeft(), lines.left, content.bottom, lines.left, content.top);
        }
        if (data.getAxisYRight() instanceof Axis && ((Axis) data.getAxisYRight()).hasColoredSeparationLine()) {
            drawSeparationLine(canvas, (Axis) data.getAxisYRight(), lines.right, content.bottom, lines.right, content.top);
        }
        if (data.getAxisXBottom() instanceof Axis && ((Axis) data.getAxisXBottom()).hasColoredSeparationLine()) {
            drawSeparationLine(canvas, (Axis) data.getAxisXBottom(), content.left, lines.bottom, content.right, lines.bottom);
        }
        if (data.getAxisXTop() instanceof Axis && ((Axis) data.getAxisXTop()).hasColoredSeparationLine()) {
            drawSeparationLine(canvas, (Axis) data.getAxisXTop(), content.left, lines.top, content.right, lines.top);
        }
    }

    private void drawSeparationLine(Canvas canvas, Axis axis, float startX, float startY, float stopX, float stopY) {
        // Unboxing cannot meet a null here, because hasColoredSeparationLine was true before each
        // call.
        mSeparationLinePaint.setColor(axis.getSeparationLineColor());
        canvas.drawLine(startX, startY, stopX, stopY, mSeparationLinePaint);
    }
}
