package com.garteno.drivermanager.bean;

public class CarServiceCreateBean {

    /**
     * This is a boxed Long, null until set, and unboxing it before then throws
     * NullPointerException.
     */
    private Long workOrderId;

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Long workOrderId) {
        this.workOrderId = workOrderId;
    }
}
