/*
 * Holds one rescue work order: order and work-order ids, customer and car details, and location
 * both as text fields and as double coordinates. It also stores priority and state as strings, a
 * nested order-data record and a list of handling steps. Each accessor reads or writes one field
 * with no checks or copying. Field declarations are mixed in among the methods, which Java allows
 * because the position of a field in the class does not affect access to it.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

public class RescueBean {

    private String carOrderNumber;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    private String workOrderId;
    private String groupName;
    /**
     * Kept as a String, unlike the int state codes in the patrol records, so compare values with
     * equals rather than ==.
     */
    private String lastState;

    public String getLastState() {
        return lastState;
    }

    public void setLastState(String lastState) {
        this.lastState = lastState;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    private String customerName;
    /**
     * Stored separately from longitude and latitude; no code here keeps these strings consistent
     * with the numeric coordinates.
     */
    private String nMap;
    /**
     * Doubles default to 0.0, so an unset position reads as 0,0 and cannot be told apart from a
     * real coordinate of zero.
     */
    private double longitude;
    private double latitude;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    private String lMap;
    private String customerMobile;
    private String carNum;
    /**
     * priority, state and the other text fields below are free strings; nothing here restricts
     * their values.
     */
    private String priority;
    private String happenTime;
    private String happenPlace;
    private String state;
    /**
     * Null until set, so callers must check it before reading its fields.
     */
    private RescueOrderDataBean rescueOrderData;
    /**
     * The getter returns this list itself, so edits made through it change this bean.
     */
    private List<WorkOrderStateVoBean> workOrderStateVo;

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

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getHappenPlace() {
        return happenPlace;
    }

    public void setHappenPlace(String happenPlace) {
        this.happenPlace = happenPlace;
    }

    /**
     * JavaBean introspection leaves a name that starts with two capitals unchanged, so getNMap
     * exposes a property named NMap, not nMap; the same holds for getLMap.
     */
    public String getNMap() {
        return nMap;
    }

    public void setNMap(String nMap) {
        this.nMap = nMap;
    }

    public String getLMap() {
        return lMap;
    }

    public void setLMap(String lMap) {
        this.lMap = lMap;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public RescueOrderDataBean getRescueOrderData() {
        return rescueOrderData;
    }

    public void setRescueOrderData(RescueOrderDataBean rescueOrderData) {
        this.rescueOrderData = rescueOrderData;
    }

    public List<WorkOrderStateVoBean> getWorkOrderStateVo() {
        return workOrderStateVo;
    }

    public void setWorkOrderStateVo(List<WorkOrderStateVoBean> workOrderStateVo) {
        this.workOrderStateVo = workOrderStateVo;
    }

    /**
     * Holds ids, a work time and a location, all as Strings that are null until set; location is
     * declared after its accessors.
     */
    public static class RescueOrderDataBean {

        private String id;
        private String worksOrderId;
        private String orderId;
        private String workTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWorksOrderId() {
            return worksOrderId;
        }

        public void setWorksOrderId(String worksOrderId) {
            this.worksOrderId = worksOrderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        private String location;
    }

    /**
     * Handling step with an Integer state that can be null, String text fields including a mobile
     * number, and a wildcard image list.
     */
    public static class WorkOrderStateVoBean {

        /**
         * Unboxing a null value into an int throws NullPointerException, so check for null before
         * numeric use.
         */
        private Integer handleState;
        private String handleTime;
        private String handleName;
        private String orderRemarke;
        private String mobile;
        /**
         * As a List<?> it accepts no additions except null, and its elements read back as Object;
         * build a typed list and pass it to setImgArray instead.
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
