/*
 * Wraps a single work order id as a Long, which stays null until setWorkOrderId is called.
 */
package com.garteno.drivermanager.bean;

public class CarDamageScreateBean {
    private Long workOrderId;

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Long workOrderId) {
        this.workOrderId = workOrderId;
    }
}
