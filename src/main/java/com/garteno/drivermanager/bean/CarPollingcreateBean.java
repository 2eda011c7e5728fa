/*
 * Carries a single work order id as a nullable Long, read and written through one getter and
 * setter.
 */
package com.garteno.drivermanager.bean;

public class CarPollingcreateBean {

    private Long workOrderId;

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Long workOrderId) {
        this.workOrderId = workOrderId;
    }
}
