package com.garteno.drivermanager.bean.event;

/**
 * Tells the lists that a work order was changed. The class name, when given, names the screen that
 * changed it.
 */
public class OperateNotifyEvent {
    private String className;

    public OperateNotifyEvent() {
    }

    public OperateNotifyEvent(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
