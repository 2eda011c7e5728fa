package com.garteno.drivermanager.bean;

/**
 * The order a car is rented under right now, if any.
 */
public class CarOrderStateBean {
    private String id;

    public String getId() {
        return id;
    }
}
