package com.garteno.drivermanager.bean.event;

/**
 * Hands an object to the screen named by its class name; the type tells the receiver what the
 * object is for.
 */
public class ObjectNotifyEvent {
    private String className;
    private Object object;
    private int type;

    public ObjectNotifyEvent(String className, Object object, int type) {
        this.className = className;
        this.object = object;
        this.type = type;
    }

    public String getClassName() {
        return className;
    }

    public Object getObject() {
        return object;
    }

    public int getType() {
        return type;
    }
}
