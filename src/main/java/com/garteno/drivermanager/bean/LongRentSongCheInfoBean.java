/*
 * Holds one long-rent delivery work order as nested data: car gives the license, pickUpPoint the
 * pick-up name, deliveryPoint the target coordinates and records the steps so far. Each nested
 * object and the list is null when absent, and all fields are read-only.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * A long-rent delivery work order: the car, where it is picked up and delivered, and its steps.
 */
public class LongRentSongCheInfoBean {
    private String id;
    private String orderId;
    private String state;
    private String startTime;
    private CarBean car;
    private PickUpPointBean pickUpPoint;
    private DeliveryPointBean deliveryPoint;
    /**
     * Null when no steps were supplied; check before iterating.
     */
    private List<RecordsPointBean> records;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getState() {
        return state;
    }

    public String getStartTime() {
        return startTime;
    }

    public CarBean getCar() {
        return car;
    }

    public PickUpPointBean getPickUpPoint() {
        return pickUpPoint;
    }

    public DeliveryPointBean getDeliveryPoint() {
        return deliveryPoint;
    }

    public List<RecordsPointBean> getRecords() {
        return records;
    }

    /**
     * Keeps only the license, a narrower view than LongRentSongCheListBean.ListBean.CarBean; the
     * two are distinct classes and cannot be assigned to each other.
     */
    public static class CarBean {
        private String license;

        public String getLicense() {
            return license;
        }
    }

    /**
     * Only the name is kept; the pick-up point has no coordinates in this bean.
     */
    public static class PickUpPointBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Target position as strings; parse before numeric use.
     */
    public static class DeliveryPointBean {
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * One step of the order; optType is a String here while CarWashBean.RecordsBean uses an int,
     * so code handling both must compare them differently.
     */
    public static class RecordsPointBean {
        private String mobile;
        private String optTime;
        private String optPerson;
        private String description;
        /**
         * Null when the step carries no images.
         */
        private List<String> images;
        private String optType;

        public String getMobile() {
            return mobile;
        }

        public String getOptTime() {
            return optTime;
        }

        public String getOptPerson() {
            return optPerson;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getImages() {
            return images;
        }

        public String getOptType() {
            return optType;
        }
    }
}
