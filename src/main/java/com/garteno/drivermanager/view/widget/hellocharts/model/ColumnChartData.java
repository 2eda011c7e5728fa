/*
 * Copies the columns into an ArrayList of lecho's Column type, which lecho's constructor needs;
 * null is passed on as null.
 */
package com.garteno.drivermanager.view.widget.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/**
 * lecho.lib.hellocharts.model.ColumnChartData built from this package's Columns.
 */
public class ColumnChartData extends lecho.lib.hellocharts.model.ColumnChartData {

    public ColumnChartData(List<Column> columns) {
        super(columns == null ? null : new ArrayList<lecho.lib.hellocharts.model.Column>(columns));
    }
}
