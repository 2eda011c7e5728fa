/*
 * Groups a car-related work order's identifiers, user, state, group, point and reason with a list
 * of operation records, each record bearing its operator, contact number, time, type, description
 * and image list. Everything is private and reached through plain getters and setters that store
 * and return references as given, with no copying or checks.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

public class CarParkCreatBean {
    /**
     * carId is a String here, whereas ChargeOrderEntity keeps carId as an Integer, so moving ids
     * between the two needs a conversion.
     */
    private String carId;
    private String number;
    private String workOrderId;
    private String userId;
    private String state;
    private String group;
    private String point;
    private String reason;

    @Override
    public String toString() {
        // records is appended through RecordsBean's toString, which the nested class does not
        // override, so each entry prints in Object's default class-name-and-hash form; a null list
        // prints as "null".
        return "CarParkCreatBean{" +
                "carId='" + carId + '\'' +
                ", number='" + number + '\'' +
                ", workOrderId='" + workOrderId + '\'' +
                ", userId='" + userId + '\'' +
                ", state='" + state + '\'' +
                ", group='" + group + '\'' +
                ", point='" + point + '\'' +
                ", reason='" + reason + '\'' +
                ", records=" + records +
                '}';
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCarId() {
        return carId;
    }

    public String getNumber() {
        return number;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getState() {
        return state;
    }

    public String getGroup() {
        return group;
    }

    public String getPoint() {
        return point;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Declared after the accessors but still part of toString; it stays null until setRecords is
     * called.
     */
    private List<RecordsBean> records;


    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }
    /**
     * Returns the stored list itself, so changes made through it by a caller show up in this bean.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Defines no toString or equals, so records compare by identity and print with Object's
     * default form.
     */
    public static class RecordsBean {
        private String id;
        private String optName;
        /**
         * Image entries are plain strings; the list is null if never set.
         */
        private List<String> images;
        private String description;
        private String optPerson;
        private String mobile;
        private String optTime;
        private String optType;

        public void setId(String id) {
            this.id = id;
        }

        public void setOptName(String optName) {
            this.optName = optName;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setOptPerson(String optPerson) {
            this.optPerson = optPerson;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public void setOptType(String optType) {
            this.optType = optType;
        }

        public String getId() {
            return id;
        }

        public String getOptName() {
            return optName;
        }

        public List<String> getImages() {
            return images;
        }

        public String getDescription() {
            return description;
        }

        public String getOptPerson() {
            return optPerson;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOptTime() {
            return optTime;
        }

        public String getOptType() {
            return optType;
        }


    }
}
