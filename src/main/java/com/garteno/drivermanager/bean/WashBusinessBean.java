/*
 * Holds one page of wash businesses: a count, and a list of entries whose distance and fee are
 * text.
 */
package com.garteno.drivermanager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of car wash businesses.
 */
public class WashBusinessBean {
    /**
     * size is read as given, and nothing here ties it to list.size().
     */
    private int size;
    private List<ListBean> list;

    public int getSize() {
        return size;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * ListBean is Serializable, unlike its outer class, so a single entry can go into an Intent
     * extra or a Bundle.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String address;
        private String distance;
        private String washFee;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getWashFee() {
            return washFee;
        }
    }
}
