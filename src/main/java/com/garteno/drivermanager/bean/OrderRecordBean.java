package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * One page of records of operations done on cars or by users.
 */
public class OrderRecordBean {
    public int size;
    public int total;
    public List<ListBean> list;

    public static class ListBean {
        public String optStr;
        public String createTime;
        public int issuccess;
        public String errorMsg;
        public String optTime;
    }
}
