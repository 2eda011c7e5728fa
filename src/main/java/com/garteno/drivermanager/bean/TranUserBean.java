/*
 * Public-field user record with image, name, mobile, a boxed userId that may be null, and a
 * TaskLenBean of four int task counters that default to 0.
 */
package com.garteno.drivermanager.bean;

/**
 * *包名:    com.garteno.drivermanager.bean
 * *描述:     用户信息
 */
public class TranUserBean {

    public String userImg;
    public String userName;
    public String mobile;
    public TaskLenBean taskLen;
    public Integer userId;

    public static class TaskLenBean {

        public int overLen;
        public int untreatLen;
        public int closeLen;
        public int handLen;
    }
}
