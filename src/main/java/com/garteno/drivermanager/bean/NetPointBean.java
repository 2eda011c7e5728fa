/*
 * Carries one page of network points, each row with its name, address, position and several car
 * and parking counters. The list is declared as an ArrayList and rows are serializable, so a row
 * or the whole list can be handed on as one object.
 */
package com.garteno.drivermanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of network points with their car counts.
 */
public class NetPointBean {
    private int total;
    /**
     * Declared as ArrayList, so getList returns that concrete type rather than List.
     */
    private ArrayList<ListBean> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * One network point; every counter is an int and reads 0 when absent.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String address;
        /**
         * Doubles, so a missing position reads as 0.0; the longitude is stored in longitute and
         * read through getLongitute.
         */
        private double latitude;
        private double longitute;
        /**
         * Counters are read as given; no code here relates them to each other or to
         * usableParkingSpace.
         */
        private int rentCarCount;
        private int initCount;
        private int onCarCount;
        private int evcNumber;
        private int offCarCount;
        private int usableParkingSpace;
        private int preReturnCarCount;
        /**
         * Also an int, so 0 when absent, like the other counters.
         */
        private int overParked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitute() {
            return longitute;
        }

        public int getRentCarCount() {
            return rentCarCount;
        }

        public int getInitCount() {
            return initCount;
        }

        public int getOnCarCount() {
            return onCarCount;
        }

        public int getEvcNumber() {
            return evcNumber;
        }

        public int getOffCarCount() {
            return offCarCount;
        }

        public int getUsableParkingSpace() {
            return usableParkingSpace;
        }

        public int getPreReturnCarCount() {
            return preReturnCarCount;
        }

        public int getOverParked() {
            return overParked;
        }
    }
}
