/*
 * Holds what a rescue can be finished with: userList lists the members who may go along and
 * recusType the kinds of rescue as key and value pairs.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * What a rescue can be finished with: the members who can go along and the kinds of rescue.
 */
public class PeerInfoBean {
    private List<UserListBean> userList;
    private List<RecusTypeBean> recusType;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public List<RecusTypeBean> getRecusType() {
        return recusType;
    }

    public static class UserListBean {
        private String id;
        private String realName;
        /**
         * The only mutable field in this class; an int that reads 0 until setSelectstate stores a
         * value chosen by the caller.
         */
        private int selectstate;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public int getSelectstate() {
            return selectstate;
        }

        public void setSelectstate(int selectstate) {
            this.selectstate = selectstate;
        }
    }

    /**
     * A string key with a string value; nothing here checks that keys are unique.
     */
    public static class RecusTypeBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
