/*
 * Holds one accident work order as plain data: identifiers, customer contact, time and place,
 * coordinates, numeric codes for priority, type and state, and a list of state entries, each a
 * nested WorkOrderStateVoBean. Every accessor only reads or writes its own field, with no checks,
 * conversion or defaults, so whatever a caller sets comes back unchanged. The list getter and
 * setter pass the same List reference both ways, so changes made through a returned list are seen
 * by the bean.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

public class AccidentBean {

    private int workOrderId;
    private String carOrderNumber;
    private String customerName;
    private String customerMobile;
    private String happenTime;
    private String happenPlace;
    /**
     * latitude and longitude are primitive doubles, so a bean never given coordinates reports 0.0
     * for both, and that cannot be told apart from a real point at 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * priority, accidentType, state and lastState are ints that default to 0 when unset; the class
     * attaches no meaning to particular values.
     */
    private int priority;
    private int accidentType;
    private String carNum;
    private String groupName;
    private int state;
    /**
     * Null until set; the getter returns this same reference, so callers iterating it must handle
     * null.
     */
    private List<WorkOrderStateVoBean> workOrderStateVo;
    /**
     * isHurt is a String, not a boolean, so callers compare text rather than test a flag.
     */
    private String isHurt;

    public String getIsHurt() {
        return isHurt;
    }

    public void setIsHurt(String isHurt) {
        this.isHurt = isHurt;
    }

    /**
     * lastState is independent of state; setting one never changes the other.
     */
    private int lastState;

    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public int getLastState() {
        return lastState;
    }

    public void setLastState(int lastState) {
        this.lastState = lastState;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCarOrderNumber() {
        return carOrderNumber;
    }

    public void setCarOrderNumber(String carOrderNumber) {
        this.carOrderNumber = carOrderNumber;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getHappenPlace() {
        return happenPlace;
    }

    public void setHappenPlace(String happenPlace) {
        this.happenPlace = happenPlace;
    }

    public int getAccidentType() {
        return accidentType;
    }

    public void setAccidentType(int accidentType) {
        this.accidentType = accidentType;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public List<WorkOrderStateVoBean> getWorkOrderStateVo() {
        return workOrderStateVo;
    }

    public void setWorkOrderStateVo(List<WorkOrderStateVoBean> workOrderStateVo) {
        this.workOrderStateVo = workOrderStateVo;
    }

    public static class WorkOrderStateVoBean {

        /**
         * handleState is an Integer wrapper, so it can be null, and unboxing a null value into an
         * int throws NullPointerException.
         */
        private Integer handleState;
        private String handleTime;
        private String handleName;
        private String orderRemarke;
        private String mobile;
        /**
         * Declared as List<?>, so elements read out only as Object, and nothing except null can be
         * added through this type.
         */
        private List<?> imgArray;

        public Integer getHandleState() {
            return handleState;
        }

        public void setHandleState(Integer handleState) {
            this.handleState = handleState;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public String getHandleName() {
            return handleName;
        }

        public void setHandleName(String handleName) {
            this.handleName = handleName;
        }

        public String getOrderRemarke() {
            return orderRemarke;
        }

        public void setOrderRemarke(String orderRemarke) {
            this.orderRemarke = orderRemarke;
        }

        public List<?> getImgArray() {
            return imgArray;
        }

        public void setImgArray(List<?> imgArray) {
            this.imgArray = imgArray;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
