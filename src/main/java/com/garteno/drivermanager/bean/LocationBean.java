/*
 * Holds two coordinate pairs, x/y and lng/lat, as public doubles defaulting to 0.0.
 */
package com.garteno.drivermanager.bean;

public class LocationBean {

    public double x;
    public double y;
    public double lng;
    public double lat;

}
