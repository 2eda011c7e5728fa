package com.garteno.drivermanager.view.widget.hellocharts.model;

/**
 * lecho.lib.hellocharts.model.AxisValue whose setLabel returns this type, for chained calls.
 */
public class AxisValue extends lecho.lib.hellocharts.model.AxisValue {

    public AxisValue(float value) {
        super(value);
    }

    @Override
    public AxisValue setLabel(String label) {
        super.setLabel(label);
        return this;
    }
}
