package com.garteno.drivermanager.view.widget.hellocharts.listener;

import com.garteno.drivermanager.view.widget.hellocharts.model.SubcolumnValue;

/**
 * Told when a column of a ColumnChartView is touched (its column and subcolumn index and value) and
 * when the selection is cleared.
 */
public interface ColumnChartOnValueSelectListener {

    void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value);

    void onValueDeselected();
}
