/*
 * Holds one rental order as mostly public fields; carId and orderNo are private and read only
 * through their getters, while carNumber and mobile can be read either way.
 */
package com.garteno.drivermanager.bean;

/**
 * A rental order of a customer: the car, the points, the times and the amounts.
 */
public class OrderDetailBean {
    public String carNumber;
    private String carId;
    private String orderNo;
    public String name;
    public String mobile;
    /**
     * Numeric fields read 0 or 0.0 when absent, not null.
     */
    public int duration;
    public double amountInTax;
    public String carModel;
    public String carBrand;
    public String pickName;
    public String returnName;
    public String state;
    /**
     * checkDeductible and enableLimit are ints to which this class gives no meaning.
     */
    public int checkDeductible;
    public int enableLimit;
    public double disDeductionAmount;
    public double couponDeductionAmount;
    public double actualPayAmount;
    public String applyTime;
    public String startTime;
    public String endTime;

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarId() {
        return carId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMobile() {
        return mobile;
    }
}
