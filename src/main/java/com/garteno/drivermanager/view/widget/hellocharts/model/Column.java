/*
 * Copies the list into an ArrayList of lecho's SubcolumnValue type, which lecho's constructor
 * needs; null is passed on as null.
 */
package com.garteno.drivermanager.view.widget.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/**
 * lecho.lib.hellocharts.model.Column built from this package's SubcolumnValues.
 */
public class Column extends lecho.lib.hellocharts.model.Column {

    public Column(List<SubcolumnValue> values) {
        super(values == null ? null : new ArrayList<lecho.lib.hellocharts.model.SubcolumnValue>(values));
    }
}
