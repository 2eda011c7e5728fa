/*
 * Event object carrying a single string, stored in state and read or replaced through getClassName
 * and setClassName.
 */
package com.garteno.drivermanager.bean.event;

public class AssNotifyEvent {
    private String state;

    public AssNotifyEvent() {
    }

    public AssNotifyEvent(String className) {
        this.state = className;
    }

    public String getClassName() {
        return state;
    }

    public void setClassName(String className) {
        this.state = className;
    }
}
