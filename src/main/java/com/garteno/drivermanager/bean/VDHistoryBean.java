/*
 * Holds one page of records: Integer size and total and a list of ListBean rows, each with a car
 * model name, creation time, device name, image, part name, repair string and user name. Unlike
 * the ListBean in UpDownLineBean, these getters return null as stored, so callers must check
 * before using a value. Every field has a plain getter and setter with no checks.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

public class VDHistoryBean {
    private Integer size;
    private Integer total;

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

    @Override
    public String toString() {
        // Joins size, total and list into one debug string; a null list prints as null, otherwise
        // each row prints through ListBean.toString.
        return "VDHistoryBean{" +
                "size=" + size +
                ", total=" + total +
                ", list=" + list +
                '}';
    }

    /**
     * Null until setList runs; getList returns that same list object, so edits by a caller change
     * this bean's list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * Static nested row type with seven String fields; it holds no reference to the enclosing
     * VDHistoryBean.
     */
    public static class ListBean {

        private String carModelName;
        private String createTime;
        private String deviceName;
        private String image;
        private String partName;
        private String repairStr;
        private String userName;

        @Override
        public String toString() {
            // Prints all seven fields in quotes from the raw values, so a missing field shows as
            // 'null'.
            return "ListBean{" +
                    "carModelName='" + carModelName + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", image='" + image + '\'' +
                    ", partName='" + partName + '\'' +
                    ", repairStr='" + repairStr + '\'' +
                    ", userName='" + userName + '\'' +
                    '}';
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public void setRepairStr(String repairStr) {
            this.repairStr = repairStr;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Returns the stored value unchanged, null included; this holds for every getter in this
         * class.
         */
        public String getCarModelName() {
            return carModelName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getPartName() {
            return partName;
        }

        public String getRepairStr() {
            return repairStr;
        }

        public String getUserName() {
            return userName;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }
    }


}
