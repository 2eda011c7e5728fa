/*
 * Holds one work order's detail as text fields plus a list of handling steps, each step a nested
 * WorkOrderStateVoBean with a handler name, time, remark, mobile and image list. Every field,
 * including both state fields, is a String, so callers compare states as text rather than as
 * numbers, and no accessor converts, checks or defaults anything.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * 帮派工单详情bean
 */
public class CarHelpcreatBean {

    /**
     * worksOrderId, orderId and orderCode are three independent strings; setting one never fills
     * the others.
     */
    private String worksOrderId;
    private String remark;
    private String carNumber;
    private String orderCode;
    private String orderId;
    private String customerName;
    private String customerMobile;
    /**
     * orderState and state are separate fields with no link between them; setState does not change
     * orderState.
     */
    private String orderState;
    private String state;
    /**
     * Null until set, and getWorkOrderStateVo returns this same list, so entries added through the
     * getter change the bean.
     */
    private List<WorkOrderStateVoBean> workOrderStateVo;

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setWorksOrderId(String worksOrderId) {
        this.worksOrderId = worksOrderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setWorkOrderStateVo(List<WorkOrderStateVoBean> workOrderStateVo) {
        this.workOrderStateVo = workOrderStateVo;
    }

    public String getWorksOrderId() {
        return worksOrderId;
    }

    public String getRemark() {
        return remark;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getOrderState() {
        return orderState;
    }

    public List<WorkOrderStateVoBean> getWorkOrderStateVo() {
        return workOrderStateVo;
    }

    public static class WorkOrderStateVoBean {

        private String orderRemarke;
        private String handleTime;
        private String handleName;
        /**
         * Unlike the Integer handleState of AccidentBean's nested type, this one is a String, so a
         * value "1" here and 1 there are not interchangeable without conversion.
         */
        private String handleState;
        private String mobile;
        /**
         * A typed List<String>, so each image entry reads out as a String, unlike the List<?> used
         * for images in AccidentBean's nested type.
         */
        private List<String> handleImg;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setHandleState(String handleState) {
            this.handleState = handleState;
        }

        public void setHandleImg(List<String> handleImg) {
            this.handleImg = handleImg;
        }

        public void setHandleName(String handleName) {
            this.handleName = handleName;
        }

        public void setOrderRemarke(String orderRemarke) {
            this.orderRemarke = orderRemarke;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHandleState() {
            return handleState;
        }

        public List<String> getHandleImg() {
            return handleImg;
        }

        public String getHandleName() {
            return handleName;
        }

        public String getOrderRemarke() {
            return orderRemarke;
        }

        public String getHandleTime() {
            return handleTime;
        }
    }
}
