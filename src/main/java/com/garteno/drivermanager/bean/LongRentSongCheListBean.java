/*
 * Carries one page of long-rent delivery work orders; each ListBean row nests its own car, pick-up
 * point and delivery point objects. All fields are read-only and every nested object is null when
 * absent.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * One page of long-rent delivery work orders.
 */
public class LongRentSongCheListBean {
    /**
     * Rows of this page only; null when none were supplied.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row; it holds more than LongRentSongCheInfoBean does, such as creator, creation time,
     * full car data and the pick-up address and coordinates.
     */
    public static class ListBean {
        private String id;
        private String state;
        private String startTime;
        private String createTime;
        private String createName;
        /**
         * Of the nested ListBean.CarBean type, which shares its simple name with
         * LongRentSongCheInfoBean.CarBean but is a separate class.
         */
        private CarBean car;
        private PickUpPointBean pickUpPoint;
        private DeliveryPointBean deliveryPoint;

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateName() {
            return createName;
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

        /**
         * Car data for the row, including its use state, distance and engine number, all as
         * strings.
         */
        public static class CarBean {
            private String id;
            private String license;
            private String useState;
            /**
             * A string, so it must be parsed before comparing or adding distances.
             */
            private String distance;
            private String engineNumber;

            public String getId() {
                return id;
            }

            public String getLicense() {
                return license;
            }

            public String getUseState() {
                return useState;
            }

            public String getDistance() {
                return distance;
            }

            public String getEngineNumber() {
                return engineNumber;
            }
        }

        /**
         * The full pick-up point: name and address plus coordinates, unlike the name-only point in
         * LongRentSongCheInfoBean.
         */
        public static class PickUpPointBean {
            private String name;
            private String address;
            /**
             * Strings; parse before numeric use.
             */
            private String latitude;
            private String longitude;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }

        /**
         * Target position of the delivery, again as strings.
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
    }
}
