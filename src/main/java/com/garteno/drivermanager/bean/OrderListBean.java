/*
 * Holds one page of rental orders with page counters and public row fields that callers read
 * directly.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * One page of rental orders.
 */
public class OrderListBean {
    public int size;
    public int total;
    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String state;
        public String applyTime;
        public String startTime;
        public String endTime;
        /**
         * The only private field of a row, reachable only through getCancelReason.
         */
        private String cancelReason;
        public String carNumber;
        public String name;
        public String mobile;
        public int duration;
        /**
         * A double, so 0.0 when absent.
         */
        public double amountInTax;

        public String getId() {
            return id;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
