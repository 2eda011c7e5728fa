package com.garteno.drivermanager.bean.event;

/**
 * Asks the screen named by its class name to refresh itself.
 */
public class ActivityNotifyEvent {
    private String className;

    public ActivityNotifyEvent(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
