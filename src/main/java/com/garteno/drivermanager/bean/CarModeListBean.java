package com.garteno.drivermanager.bean;

/**
 * A car model that the car list can be filtered by.
 */
public class CarModeListBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
