package com.garteno.drivermanager.bean;

/**
 * A car part with the number of damages recorded on it. checked marks the part shown on the repair
 * screens.
 */
public class CarLossPartBean {
    private String partId;
    private String partName;
    private String num;
    private boolean checked;

    public String getPartId() {
        return partId;
    }

    public String getPartName() {
        return partName;
    }

    public String getNum() {
        return num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
