/*
 * Holds one page of state-change rows: Integer size and total plus a list of ListBean entries,
 * each with a state name, target, creator and creation time. The outer getters return null when
 * unset, while each ListBean getter turns a null field into an empty string.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * *包名:    com.garteno.drivermanager.bean
 * <p>
 * *描述:     车辆上下线
 */
public class UpDownLineBean {
    private Integer size;
    private Integer total;

    @Override
    public String toString() {
        // Builds a debug string from size, total and list; a null field prints as the text null,
        // and list entries print through ListBean.toString.
        return "VDHistoryBean{" +
                "size=" + size +
                ", total=" + total +
                ", list=" + list +
                '}';
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Null until setList runs; getList returns that same list object, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    public static class ListBean {

        private String stateName; //状态
        private String target; // 位置
        private String createBy; // 创建人
        private String createTime; // 创建时间

        @Override
        public String toString() {
            // Reads the raw fields, not the getters, so an unset field shows as null here even
            // though its getter returns an empty string.
            return "ListBean{" +
                    "stateName='" + stateName + '\'' +
                    ", target='" + target + '\'' +
                    ", createBy='" + createBy + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns an empty string in place of null, so callers can show or join the value without
         * a null check; an unset stateName gives "" here while toString shows stateName='null'.
         */
        public String getStateName() {
            if (stateName == null) {
                return "";
            }
            return stateName;
        }

        /**
         * Same null-to-empty rule as getStateName; the same applies to getCreateBy and
         * getCreateTime below.
         */
        public String getTarget() {
            if (target == null) {
                return "";
            }
            return target;
        }

        public String getCreateBy() {
            if (createBy == null) {
                return "";
            }
            return createBy;
        }

        public String getCreateTime() {
            if (createTime == null) {
                return "";
            }
            return createTime;
        }
    }

}
