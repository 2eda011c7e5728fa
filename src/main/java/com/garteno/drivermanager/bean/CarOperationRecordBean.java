/*
 * total is an int, so it reads 0 when absent, while list stays null. Each row gives the operation
 * as ready-made text, together with the user and the date.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * One page of the operations done for a work order.
 */
public class CarOperationRecordBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String operationTypeStr;
        private String username;
        private String createDate;

        public String getOperationTypeStr() {
            return operationTypeStr;
        }

        public String getUsername() {
            return username;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
