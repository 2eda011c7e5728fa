/*
 * Pairs one help request with the car it concerns, as one row of a list page. request and car are
 * separate nested objects, each null if absent, and every field is read-only.
 */
package com.garteno.drivermanager.bean;

/**
 * A request for help from customer service in the list, with the car it is about.
 */
public class GMCollaborationListBean {
    private RequestBean request;
    private CarBean car;

    public RequestBean getRequest() {
        return request;
    }

    public CarBean getCar() {
        return car;
    }

    /**
     * Carries only a summary of the request; unlike CoordinateInfoBean, its claimState has no
     * setter, so a changed claim needs a new object.
     */
    public static class RequestBean {
        private String id;
        private String state;
        private String claimState;
        private String createName;
        private String createTime;
        private String estimateTime;

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getClaimState() {
            return claimState;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEstimateTime() {
            return estimateTime;
        }
    }

    /**
     * Car data shown beside the request: license, model and position.
     */
    public static class CarBean {
        private String license;
        private String modelName;
        /**
         * Coordinates are strings here, so they must be parsed before any numeric use.
         */
        private String latitude;
        private String longitude;

        public String getLicense() {
            return license;
        }

        public String getModelName() {
            return modelName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
