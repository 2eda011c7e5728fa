/*
 * Holds a group member on shift with the time and position last reported, all kept as strings.
 */
package com.garteno.drivermanager.bean;

/**
 * A group member on shift and the place last reported, as text.
 */
public class OperaMemberBean {
    private String id;
    private String realName;
    private String recTime;
    private String avatar;
    /**
     * Strings here, unlike the double coordinates of FootPrintBean, so parse before numeric use.
     */
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getRecTime() {
        return recTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
