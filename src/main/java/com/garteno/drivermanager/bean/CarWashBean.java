/*
 * Holds one wash work order as plain data: the scalar fields describe the order and its car, and
 * records holds the order's steps as RecordsBean items. No field has a setter or constructor, so
 * values are only ever assigned from outside the class, for example by reflection. Times, fee and
 * state stay strings, so any parsing or comparing is left to the caller.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * A wash work order with its steps.
 */
public class CarWashBean {
    private String workOrderId;
    private String number;
    private String carId;
    private String group;
    private String lastWashTime;
    private String thisWashTime;
    private String type;
    private String wm;
    private String fee;
    private String state;
    /**
     * Null when no steps were supplied, since nothing here creates the list, so check before
     * iterating.
     */
    private List<RecordsBean> records;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getNumber() {
        return number;
    }

    public String getCarId() {
        return carId;
    }

    public String getGroup() {
        return group;
    }

    public String getLastWashTime() {
        return lastWashTime;
    }

    public String getThisWashTime() {
        return thisWashTime;
    }

    public String getType() {
        return type;
    }

    public String getWm() {
        return wm;
    }

    public String getFee() {
        return fee;
    }

    public String getState() {
        return state;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One step of the wash order; optType is an int here, so a missing value reads as 0 rather
     * than null.
     */
    public static class RecordsBean {
        private String optName;
        private String optTime;
        private String optPerson;
        private int optType;
        private String mobile;
        private String description;
        /**
         * Null when the step carries no images; nothing here replaces it with an empty list.
         */
        private List<String> images;

        public String getOptName() {
            return optName;
        }

        public String getOptTime() {
            return optTime;
        }

        public String getOptPerson() {
            return optPerson;
        }

        public int getOptType() {
            return optType;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
