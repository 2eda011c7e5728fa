/*
 * Holds one long-rent record: start and end times, car and model, customer name, mobile and
 * licence, pick-up point, delivery location, apply state and optional fees. Every field except
 * useLine is a String, so dates, day counts and ids arrive as text and must be parsed by callers.
 * The accessors only read and write fields. The boolean uses the isUseLine form, which JavaBeans
 * introspection maps to a property named useLine.
 */
package com.garteno.drivermanager.bean;

public class LongRentDetailBean {

    private String deliveryLocation;
    private String applyState;
    /**
     * Text field. Any structure inside it is not interpreted by this class.
     */
    private String optionalFees;
    private String id;
    private String startTime;
    private String endTime;
    private String carId;
    private String model;
    private String modelId;
    /**
     * Kept as a String. No method here computes it from startTime and endTime, so the two can
     * disagree if set separately.
     */
    private String days;
    private String realName;
    private String mobile;
    private String licence;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean useLine;
    /**
     * Id and name of the pick-up point are set separately, and nothing here checks that they
     * match.
     */
    private String pickUpId;
    private String pickUpName;


    public String getOptionalFees() {
        return optionalFees;
    }

    public void setOptionalFees(String optionalFees) {
        this.optionalFees = optionalFees;
    }

    public String getApplyState() {
        return applyState;
    }

    public void setApplyState(String applyState) {
        this.applyState = applyState;
    }

    public String getDeliveryLocation() {
        return deliveryLocation;
    }

    public void setDeliveryLocation(String deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getPickUpId() {
        return pickUpId;
    }

    public void setPickUpId(String pickUpId) {
        this.pickUpId = pickUpId;
    }

    public String getPickUpName() {
        return pickUpName;
    }

    public void setPickUpName(String pickUpName) {
        this.pickUpName = pickUpName;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    /**
     * The is prefix instead of get follows the JavaBeans rule for boolean properties.
     */
    public boolean isUseLine() {
        return useLine;
    }

    public void setUseLine(boolean useLine) {
        this.useLine = useLine;
    }

    @Override
    public String toString() {
        // applyState and optionalFees are left out of this text, so a printed instance does not
        // show them. mobile and licence are included.
        return "LongRentDetailBean{" +
                "deliveryLocation='" + deliveryLocation + '\'' +
                ", id='" + id + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", carId='" + carId + '\'' +
                ", model='" + model + '\'' +
                ", modelId='" + modelId + '\'' +
                ", days='" + days + '\'' +
                ", realName='" + realName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", licence='" + licence + '\'' +
                ", useLine=" + useLine +
                ", pickUpId='" + pickUpId + '\'' +
                ", pickUpName='" + pickUpName + '\'' +
                '}';
    }
}
