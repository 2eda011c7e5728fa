/*
 * Holds one point's location, counts, fees and settings in public fields with no accessors or
 * checks; unset numbers read 0, booleans false, strings null.
 */
package com.garteno.drivermanager.bean;

public class PointBean {

    public int id;
    public String name;
    public double latitude;
    public double longitute;
    public int initCount;
    public int rentCarCount;
    public int returnFee;
    public int usableParkingSpace;
    public String polygon;
    public String address;
    public String addressDescription;
    public int payType;
    public int onCarCount;
    public int offCarCount;
    public boolean isPreparedCenter;
    public int isCharge;
    public int preReturnCarCount;
    public int evcNumber;
}
