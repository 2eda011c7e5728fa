/*
 * Wraps a list of loss entries. Each entry names a part and a device and carries a loss level, an
 * image, an evaluated money amount and a remark, all as Strings. The outer class only holds the
 * list, which is null until set, so callers should check before iterating. The nested
 * LossDetailBean is a separate class from the top-level LossDetailBean in the same package.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

public class LossDetail {

    /**
     * Inside LossDetail, the simple name LossDetailBean resolves to the nested class below,
     * shadowing the top-level class of that name.
     */
    private List<LossDetailBean> lossDetail;

    public List<LossDetailBean> getLossDetail() {
        return lossDetail;
    }

    public void setLossDetail(List<LossDetailBean> lossDetail) {
        this.lossDetail = lossDetail;
    }

    /**
     * Static, so it can be created without an outer instance. Code outside must write
     * LossDetail.LossDetailBean to reach it rather than the top-level class.
     */
    public static class LossDetailBean {
        private String partId;
        private String deviceId;
        private String lossLevel;
        private String image;
        /**
         * Money held as text, e.g. "150.00". Parse it before adding entries together.
         */
        private String evaMoney;
        private String remark;

        public String getPartId() {
            return partId;
        }

        public void setPartId(String partId) {
            this.partId = partId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getLossLevel() {
            return lossLevel;
        }

        public void setLossLevel(String lossLevel) {
            this.lossLevel = lossLevel;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getEvaMoney() {
            return evaMoney;
        }

        public void setEvaMoney(String evaMoney) {
            this.evaMoney = evaMoney;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public String toString() {
            // All six fields are printed, with null ones shown as null.
            return "LossDetailBean{" +
                    "partId='" + partId + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", lossLevel='" + lossLevel + '\'' +
                    ", image='" + image + '\'' +
                    ", evaMoney='" + evaMoney + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }
}
