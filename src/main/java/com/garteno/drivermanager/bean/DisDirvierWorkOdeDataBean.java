package com.garteno.drivermanager.bean;

/**
 * The work order created for dispatching drivers.
 */
public class DisDirvierWorkOdeDataBean {
    private String workOrderId;

    public String getWorkOrderId() {
        return workOrderId;
    }
}
