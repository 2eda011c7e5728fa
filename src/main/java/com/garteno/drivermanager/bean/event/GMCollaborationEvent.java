/*
 * Event object carrying one int code, set at construction and exposed through getMessage and
 * setMessage.
 */
package com.garteno.drivermanager.bean.event;

public class GMCollaborationEvent {
    private int type;

    public GMCollaborationEvent(int type) {
        this.type = type;
    }

    public int getMessage() {
        return type;
    }

    public void setMessage(int message) {
        type = message;
    }

}
