/*
 * Holds three check settings, one per field, as plain strings with no validation; each is null
 * until set, and toString prints all three.
 */
package com.garteno.drivermanager.bean;

public class NewEntryBean {
    /**
     * Stored as String rather than boolean, so callers compare text values; nothing here limits
     * which strings are accepted.
     */
    private String goodType;//是否货损
    private String cleanType;//是否清洁度验车
    private String tyreCheck;//是否胎压检测

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public void setCleanType(String cleanType) {
        this.cleanType = cleanType;
    }

    public void setTyreCheck(String tyreCheck) {
        this.tyreCheck = tyreCheck;
    }

    public String getGoodType() {
        return goodType;
    }

    public String getCleanType() {
        return cleanType;
    }

    public String getTyreCheck() {
        return tyreCheck;
    }

    @Override
    public String toString() {
        return "NewEntryBean{" +
                "goodType='" + goodType + '\'' +
                ", cleanType='" + cleanType + '\'' +
                ", tyreCheck='" + tyreCheck + '\'' +
                '}';
    }
}
