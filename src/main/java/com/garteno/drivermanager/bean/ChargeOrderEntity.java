/*
 * Collects one charging work order: car and order ids, user, before-and-after mileage and state of
 * charge, charge times, money, station, method, state and a list of operation records. Each field
 * is private behind a getter and setter that store and return values unchanged, with no parsing or
 * cross-field checks, so mileage, soc and money stay as the strings they were set with. toString
 * dumps every field including records, whose nested RecordsBean prints a shortened form.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

public class ChargeOrderEntity {

    /**
     * carId and workOrderId are Integer here, while CarParkCreatBean uses String and the create
     * beans use Long for workOrderId, so values move between them only with conversion.
     */
    private Integer carId;
    private String thisChargeTime;
    private String lastChargeTime;
    private String number;
    private Integer workOrderId;
    private String userId;
    /**
     * Before and after readings are separate strings; any difference, such as mileage gained, must
     * be computed by the caller after parsing both.
     */
    private String beforeChargeMileage;
    private String afterChargeMileage;
    private String beforeSoc;
    private String afterSoc;
    private String useState;
    private String pointName;
    private String lastOrderTime;
    private String chargeMoney;
    private String group;
    private String estParkingFee;
    private String station;
    private String method;
    /**
     * Integer state is null until set, unlike the String state in CarParkCreatBean.
     */
    private Integer state;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * Stores the time string as given; nothing checks it against lastChargeTime or against any
     * format.
     */
    public void setThisChargeTime(String thisChargeTime) {
        this.thisChargeTime = thisChargeTime;
    }

    public void setLastChargeTime(String lastChargeTime) {
        this.lastChargeTime = lastChargeTime;
    }

    public String getThisChargeTime() {
        return thisChargeTime;
    }

    public String getLastChargeTime() {
        return lastChargeTime;
    }


    /**
     * Declared between the accessors and null until setRecords is called; toString prints it
     * through RecordsBean.toString.
     */
    private List<RecordsBean> records;


    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }


    public String getEstParkingFee() {
        return estParkingFee;
    }

    public void setEstParkingFee(String estParkingFee) {
        this.estParkingFee = estParkingFee;
    }

    public Integer getCarId() {
        return carId;
    }

    public void setCarId(Integer carId) {
        this.carId = carId;
    }


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBeforeChargeMileage() {
        return beforeChargeMileage;
    }

    public void setBeforeChargeMileage(String beforeChargeMileage) {
        this.beforeChargeMileage = beforeChargeMileage;
    }

    public String getAfterChargeMileage() {
        return afterChargeMileage;
    }

    public void setAfterChargeMileage(String afterChargeMileage) {
        this.afterChargeMileage = afterChargeMileage;
    }

    public String getBeforeSoc() {
        return beforeSoc;
    }

    public void setBeforeSoc(String beforeSoc) {
        this.beforeSoc = beforeSoc;
    }

    public String getAfterSoc() {
        return afterSoc;
    }

    public void setAfterSoc(String afterSoc) {
        this.afterSoc = afterSoc;
    }

    public String getUseState() {
        return useState;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getLastOrderTime() {
        return lastOrderTime;
    }

    public void setLastOrderTime(String lastOrderTime) {
        this.lastOrderTime = lastOrderTime;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }


    /**
     * Returns the stored list directly, so edits made through it by a caller change this entity.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public String toString() {
        // Field order here differs from declaration order, with method, records and state last;
        // string fields are wrapped in single quotes and null fields print as null.
        return "ChargeOrderEntity{" +
                "carId=" + carId +
                ", thisChargeTime='" + thisChargeTime + '\'' +
                ", lastChargeTime='" + lastChargeTime + '\'' +
                ", number='" + number + '\'' +
                ", workOrderId=" + workOrderId +
                ", userId='" + userId + '\'' +
                ", beforeChargeMileage='" + beforeChargeMileage + '\'' +
                ", afterChargeMileage='" + afterChargeMileage + '\'' +
                ", beforeSoc='" + beforeSoc + '\'' +
                ", afterSoc='" + afterSoc + '\'' +
                ", useState='" + useState + '\'' +
                ", pointName='" + pointName + '\'' +
                ", lastOrderTime='" + lastOrderTime + '\'' +
                ", chargeMoney='" + chargeMoney + '\'' +
                ", group='" + group + '\'' +
                ", estParkingFee='" + estParkingFee + '\'' +
                ", station='" + station + '\'' +
                ", method='" + method + '\'' +
                ", records=" + records +
                ", state=" + state +
                '}';
    }

    /**
     * Same field set as CarParkCreatBean.RecordsBean except that id is an Integer, and this one
     * overrides toString.
     */
    public static class RecordsBean {
        private Integer id;
        private String optName;
        /**
         * The list is stored and returned by reference; a null list stays null.
         */
        private List<String> images;
        private String description;
        private String optPerson;
        private String optTime;
        private String optType;
        private String mobile;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getOptName() {
            return optName;
        }

        public void setOptName(String optName) {
            this.optName = optName;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOptPerson() {
            return optPerson;
        }

        public void setOptPerson(String optPerson) {
            this.optPerson = optPerson;
        }

        public String getOptTime() {
            return optTime;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public String getOptType() {
            return optType;
        }

        public void setOptType(String optType) {
            this.optType = optType;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        @Override
        public String toString() {
            // Omits images and mobile, so neither appears when a ChargeOrderEntity is printed.
            return "RecordsBean{" +
                    "id=" + id +
                    ", optName='" + optName + '\'' +
                    ", description='" + description + '\'' +
                    ", optPerson='" + optPerson + '\'' +
                    ", optTime='" + optTime + '\'' +
                    ", optType='" + optType + '\'' +
                    '}';
        }
    }
}
