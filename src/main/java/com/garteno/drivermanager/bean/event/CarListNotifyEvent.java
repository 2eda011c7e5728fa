/*
 * Event object pairing a string with an int use state; both are plain mutable fields with getters
 * and setters, and the no-arg constructor leaves them at null and 0.
 */
package com.garteno.drivermanager.bean.event;

public class CarListNotifyEvent {

    private String className;
    private int useState;

    public CarListNotifyEvent() {
    }

    public CarListNotifyEvent(String className, int useState) {
        this.className = className;
        this.useState = useState;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getUseState() {
        return useState;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }
}
