/*
 * Event object wrapping one int code, stored in type and accessed through getMessage and
 * setMessage.
 */
package com.garteno.drivermanager.bean.event;

public class LongLeaseCarEvent {
    private int type;

    public LongLeaseCarEvent(int type) {
        this.type = type;
    }

    public int getMessage() {
        return type;
    }

    public void setMessage(int message) {
        type = message;
    }

}
