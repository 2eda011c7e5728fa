/*
 * Carries both size and total as ints next to the page's list, and both read 0 when absent. Each
 * ListBean row keeps every value as a string, durations included.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * One page of the car-use records of the user.
 */
public class CarRecordBean {
    private int size;
    private int total;
    /**
     * Null when the body has no list key, so callers check it before iterating.
     */
    private List<ListBean> list;

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String number;
        /**
         * minutes and duration are separate strings; nothing here links them, so each is shown as
         * it arrives.
         */
        private String minutes;
        private String duration;
        private String state;
        private String ter0;
        private String ter4;
        private String ter5;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getMinutes() {
            return minutes;
        }

        public String getDuration() {
            return duration;
        }

        public String getState() {
            return state;
        }

        public String getTer0() {
            return ter0;
        }

        public String getTer4() {
            return ter4;
        }

        public String getTer5() {
            return ter5;
        }
    }
}
