/*
 * Carries three strings that are set through the constructor and can be changed later by setters.
 * Because a constructor with parameters is declared, Java supplies no no-arg constructor, so every
 * creation must pass all three values, and any of them may be null.
 */
package com.garteno.drivermanager.bean;

public class NetPointBeanEvent {
    private String type;
    private String avaCarNumber;
    private String remak;

    public NetPointBeanEvent(String type, String avaCarNumber, String remak) {
        this.type = type;
        this.avaCarNumber = avaCarNumber;
        this.remak = remak;
    }

    /**
     * Prints all three fields, writing null for any that are unset.
     */
    @Override
    public String toString() {
        return "NetPointBeanEvent{" +
                "type='" + type + '\'' +
                ", avaCarNumber='" + avaCarNumber + '\'' +
                ", remak='" + remak + '\'' +
                '}';
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvaCarNumber() {
        return avaCarNumber;
    }

    public void setAvaCarNumber(String avaCarNumber) {
        this.avaCarNumber = avaCarNumber;
    }

    public String getRemak() {
        return remak;
    }

    public void setRemak(String remak) {
        this.remak = remak;
    }
}
