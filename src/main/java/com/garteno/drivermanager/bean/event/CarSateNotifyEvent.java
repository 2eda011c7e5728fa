/*
 * Event object carrying one string, kept in state and exposed through getClassName and
 * setClassName; null until set.
 */
package com.garteno.drivermanager.bean.event;

public class CarSateNotifyEvent {
    private String state;

    public CarSateNotifyEvent() {
    }

    public CarSateNotifyEvent(String className) {
        this.state = className;
    }

    public String getClassName() {
        return state;
    }

    public void setClassName(String className) {
        this.state = className;
    }
}
