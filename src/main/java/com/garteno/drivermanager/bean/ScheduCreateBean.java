/*
 * Carries the two values returned once a work order is created, a String flag and a Long
 * workOrderId, each null until its setter runs.
 */
package com.garteno.drivermanager.bean;

/**
 * desc: 创建工单成功后返回的bean
 */
public class ScheduCreateBean {
    private String flag;//工单关联的id
    private Long workOrderId;//工单分配的id

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Long workOrderId) {
        this.workOrderId = workOrderId;
    }
}
