/*
 * Carries one page of charging stations: total is a separate count and list holds the stations of
 * this page as serializable ListBean rows. Both are read-only here.
 */
package com.garteno.drivermanager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of charging stations.
 */
public class ChargeStationBean {
    /**
     * Not derived from list; nothing here ties total to list.size().
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a single station can be passed on by itself; its coordinates are strings
     * and must be parsed before numeric use.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String businessType;
        private String latitude;
        private String longitude;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
