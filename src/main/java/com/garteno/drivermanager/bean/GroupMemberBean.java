/*
 * One page of work group members; unlike most beans here its fields are public, so callers can
 * read and write them directly.
 */
package com.garteno.drivermanager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the members of a work group.
 */
public class GroupMemberBean {
    public int total;
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String id;
        public String realName;
        public String mobile;
        public String avatar;
        public int orderNumDoing;
        public int orderNumPending;
        public String shift;
        /**
         * Doubles, so a missing position reads as 0.0 rather than null.
         */
        public double latitude;
        public double longitude;
        /**
         * Selection flag, false by default; it is set through setChouse but has no getter, so it
         * is read from the field.
         */
        public boolean isChouse;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setChouse(boolean isChouse) {
            this.isChouse = isChouse;
        }
    }
}
