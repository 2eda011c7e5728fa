/*
 * Event object holding one string in state, which getClassName returns and setClassName
 * overwrites; null until set.
 */
package com.garteno.drivermanager.bean.event;

public class LossNotifyEvent {
    private String state;

    public LossNotifyEvent() {
    }

    public LossNotifyEvent(String className) {
        this.state = className;
    }

    public String getClassName() {
        return state;
    }

    public void setClassName(String className) {
        this.state = className;
    }
}
