/*
 * Holds one vehicle's full detail as public fields covering its point, position, price-related
 * text, battery and bluetooth values, with a toString that lists every field in declaration order.
 * It implements Serializable, and so does its nested GpsGcjBean, so a whole instance, position
 * pair included, can pass through Java serialization.
 */
package com.garteno.drivermanager.bean;

import java.io.Serializable;

/**
 * 车辆信息实体
 */

public class CarInfoBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding,
     * removing or retyping a field changes it, and copies serialized before that then fail to read
     * with InvalidClassException.
     */
    public String id;
    public String number;
    public String cityNo;
    public String garageId;
    public String garageName;
    public String frameNo;
    public String maker;
    public String brandId;
    public String modelId;
    public String color;
    public String pointId;
    public String pointName;
    /**
     * The point coordinates are Strings, while the vehicle's own longitude and latitude below are
     * doubles, so the two pairs need different handling.
     */
    public String pointLongitude;
    public String pointLatitude;
    public String pointGroupId;
    /**
     * state, useState, batteryLife and fullMileage are Integer wrappers and can be null, whereas
     * the double fields and calPrice fall back to 0.0 and false.
     */
    public Integer state;
    public Integer useState;
    public String modelName;
    public String brandName;
    public String engineNumber;
    public String provinceNo;
    public double longitude;
    public double latitude;
    /**
     * Must stay a Serializable type: serializing a CarInfoBean whose gpsGcj is non-null would
     * otherwise throw NotSerializableException.
     */
    public GpsGcjBean gpsGcj;
    public Integer batteryLife;
    public String dayPriceEnableLimit;
    /**
     * regretTime is a double while the fields around it are Strings, so it prints without quotes
     * in toString.
     */
    public double regretTime;
    public String splitLength;
    public String limitPrice;
    public String limitMilPrice;
    public String loadNum;
    public String taxInLongPrice;
    public String taxInShortPrice;
    public String milPrice;
    public String lengthPriceId;
    public String carModelImg;
    public Integer fullMileage;
    public String lowPowerMil;
    public String boxType;
    public String power;
    public String lpRadio;
    public String parkingTime;
    public String parkingFee;
    public String workGroupName;
    public String stopTime;
    public String eomsWorkNum;
    public String orderId;
    public boolean calPrice;
    public String bluetoothModuleId;
    public String bluetoothControlState;
    @Override
    public String toString() {
        // String fields print inside single quotes, so a null id shows as id='null'; GpsGcjBean
        // declares no toString, so gpsGcj shows the default class-name-and-hash form rather than
        // its lat and lng.
        return "CarInfoBean{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", cityNo='" + cityNo + '\'' +
                ", garageId='" + garageId + '\'' +
                ", garageName='" + garageName + '\'' +
                ", frameNo='" + frameNo + '\'' +
                ", maker='" + maker + '\'' +
                ", brandId='" + brandId + '\'' +
                ", modelId='" + modelId + '\'' +
                ", color='" + color + '\'' +
                ", pointId='" + pointId + '\'' +
                ", pointName='" + pointName + '\'' +
                ", pointLongitude='" + pointLongitude + '\'' +
                ", pointLatitude='" + pointLatitude + '\'' +
                ", pointGroupId='" + pointGroupId + '\'' +
                ", state=" + state +
                ", useState=" + useState +
                ", modelName='" + modelName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", engineNumber='" + engineNumber + '\'' +
                ", provinceNo='" + provinceNo + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", gpsGcj=" + gpsGcj +
                ", batteryLife=" + batteryLife +
                ", dayPriceEnableLimit='" + dayPriceEnableLimit + '\'' +
                ", regretTime=" + regretTime +
                ", splitLength='" + splitLength + '\'' +
                ", limitPrice='" + limitPrice + '\'' +
                ", limitMilPrice='" + limitMilPrice + '\'' +
                ", loadNum='" + loadNum + '\'' +
                ", taxInLongPrice='" + taxInLongPrice + '\'' +
                ", taxInShortPrice='" + taxInShortPrice + '\'' +
                ", milPrice='" + milPrice + '\'' +
                ", lengthPriceId='" + lengthPriceId + '\'' +
                ", carModelImg='" + carModelImg + '\'' +
                ", fullMileage=" + fullMileage +
                ", lowPowerMil='" + lowPowerMil + '\'' +
                ", boxType='" + boxType + '\'' +
                ", power='" + power + '\'' +
                ", lpRadio='" + lpRadio + '\'' +
                ", parkingTime='" + parkingTime + '\'' +
                ", parkingFee='" + parkingFee + '\'' +
                ", workGroupName='" + workGroupName + '\'' +
                ", stopTime='" + stopTime + '\'' +
                ", eomsWorkNum='" + eomsWorkNum + '\'' +
                ", orderId='" + orderId + '\'' +
                ", calPrice=" + calPrice +
                ", bluetoothModuleId='" + bluetoothModuleId + '\'' +
                ", bluetoothControlState='" + bluetoothControlState + '\'' +
                '}';
    }

    /**
     * Its doubles default to 0.0, so a new instance reports 0.0, 0.0 rather than an absent
     * position.
     */
    public static class GpsGcjBean implements Serializable{

        public double lat;
        public double lng;
    }
}
