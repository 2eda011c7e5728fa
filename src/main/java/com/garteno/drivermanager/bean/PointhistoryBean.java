/*
 * Holds the changes made to the parking spaces of one network point, each with who made it, when,
 * a remark and the space total.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * The changes made to the parking spaces of a network point.
 */
public class PointhistoryBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String createName;
        private String createTime;
        private String remark;
        /**
         * A string, so it must be parsed before any arithmetic.
         */
        private String parkTotal;

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getParkTotal() {
            return parkTotal;
        }
    }
}
