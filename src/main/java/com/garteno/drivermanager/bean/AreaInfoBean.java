package com.garteno.drivermanager.bean;

/**
 * The figures of one area (/group/area/info): its name, size and the number of points and charging
 * piles in it.
 */
public class AreaInfoBean {
    private String name;
    private String area;
    private Integer pointNum;
    private Integer pileNum;

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public Integer getPointNum() {
        return pointNum;
    }

    public Integer getPileNum() {
        return pileNum;
    }
}
