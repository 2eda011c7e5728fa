/*
 * A plain holder for one damage. Every value except checked comes in as a string with a getter
 * only; checked is the one field the screens write.
 */
package com.garteno.drivermanager.bean;

/**
 * One recorded damage of a car part. checked marks it as picked on the repair screens and is not
 * read from the server.
 */
public class CarDamageDetail {
    private String lossDetailId;
    /**
     * A new object starts with checked false, so picks are lost when the list is rebuilt from a
     * fresh response and must be set again through setChecked.
     */
    private boolean checked;
    private String lossType;
    private String lossState;
    private String related;
    private String state;
    /**
     * assMoney and lossMoney are strings, so a sum over several damages must parse each one and
     * allow for null.
     */
    private String assMoney;
    private String createTime;
    private String createName;
    private String deviceName;
    private String lossMoney;
    private String image;
    private String level;

    public String getLossDetailId() {
        return lossDetailId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLossType() {
        return lossType;
    }

    public String getLossState() {
        return lossState;
    }

    public String getRelated() {
        return related;
    }

    public String getState() {
        return state;
    }

    public String getAssMoney() {
        return assMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateName() {
        return createName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLossMoney() {
        return lossMoney;
    }

    public String getImage() {
        return image;
    }

    public String getLevel() {
        return level;
    }
}
