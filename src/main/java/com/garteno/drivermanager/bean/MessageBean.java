/*
 * Carries one newest id as a String through a single getter and setter.
 */
package com.garteno.drivermanager.bean;

public class MessageBean {

    private String newestId;

    public String getNewestId() {
        return newestId;
    }

    public void setNewestId(String newestId) {
        this.newestId = newestId;
    }
}
