/*
 * The page's rows sit under the key rows, not list as in the other paged beans. total is an int
 * that reads 0 when absent, and each OrderListBean row holds its ids and names as strings.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * One page of the work orders of a car.
 */
public class CarOrderBean {
    private int total;
    /**
     * Null when the body has no rows key, so a caller checks it before reading its size or
     * iterating.
     */
    private List<OrderListBean> rows;

    public int getTotal() {
        return total;
    }

    public List<OrderListBean> getRows() {
        return rows;
    }

    public static class OrderListBean {
        private String workOrderId;
        private String worksGroupId;
        private String carId;
        private String carNumber;
        private String type;
        /**
         * type, state and priority are strings, so a caller picks a case by string comparison, and
         * a missing value reads as null.
         */
        private String state;
        private String priority;
        private String eomsName;
        private String createTime;
        private String createName;
        private String createBy;
        private String userId;

        public String getWorkOrderId() {
            return workOrderId;
        }

        public String getWorksGroupId() {
            return worksGroupId;
        }

        public String getCarId() {
            return carId;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getType() {
            return type;
        }

        public String getState() {
            return state;
        }

        public String getPriority() {
            return priority;
        }

        public String getEomsName() {
            return eomsName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getUserId() {
            return userId;
        }
    }
}
