package com.garteno.drivermanager.bean;

/**
 * One reported position of a member.
 */
public class FootPrintBean {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
