/*
 * Holds one page of the user's messages: size and total are page counters and each ListBean row
 * can carry a car id and number, a work order id in woid, or neither. msgJumpType and type are
 * plain strings to which this class gives no meaning.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * One page of the messages of the user. A message may point to a car or to a work order.
 */
public class MessageEntity {
    /**
     * Separate counters; neither is derived from list here.
     */
    private int size;
    private int total;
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

    /**
     * One message; which of carId or woid is filled depends on the data, so both may be null.
     */
    public static class ListBean {
        private String createTime;
        private String title;
        private String content;
        /**
         * Compared as a string by callers; no set of values is defined in this class.
         */
        private String msgJumpType;
        private String type;
        private String carId;
        private String woid;
        private String carNumber;

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMsgJumpType() {
            return msgJumpType;
        }

        public String getType() {
            return type;
        }

        public String getCarId() {
            return carId;
        }

        public String getWoid() {
            return woid;
        }

        public String getCarNumber() {
            return carNumber;
        }
    }
}
