/*
 * Holds one device checked during a patrol: object lists its damage levels, each with a price and
 * the pictures taken in prcAray, and recordArray lists earlier patrol records. Selection state
 * lives in two separate select flags, one on the device and one on each level, and nothing here
 * keeps them in step. Every nested class implements Serializable as well, since Java serialization
 * throws NotSerializableException for any reachable object that does not.
 */
package com.garteno.drivermanager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A device of a car part checked during a patrol: its damage levels with their prices and
 * pictures, and the records made so far.
 */
public class PartListBean implements Serializable {
    private String partId;
    private String deviceId;
    private String deviceName;
    private String workOrderId;
    /**
     * A string, so it must be parsed before counting with it.
     */
    private String num;
    /**
     * Device-level selection, false by default and changed through setSelect.
     */
    private boolean select;
    /**
     * The damage levels of the device; null when none were supplied.
     */
    private List<ObjectBean> object;
    private List<RecordArrayBean> recordArray;

    public String getPartId() {
        return partId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getNum() {
        return num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public List<RecordArrayBean> getRecordArray() {
        return recordArray;
    }

    /**
     * One damage level; level and levelId have setters, so a caller can fill or change them after
     * loading, while price stays read-only as a string.
     */
    public static class ObjectBean implements Serializable {
        private String level;
        private String levelId;
        private String price;
        /**
         * Selection of this level alone, independent of the device's select flag.
         */
        private boolean select;
        private List<PrcArayBean> prcAray;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<PrcArayBean> getPrcAray() {
            return prcAray;
        }

        /**
         * One picture taken for the level, with its work order, time, person and remark, all
         * strings.
         */
        public static class PrcArayBean implements Serializable {
            private String picture;
            private String workOrderId;
            private String createTime;
            private String realName;
            private String remark;

            public String getPicture() {
                return picture;
            }

            public String getWorkOrderId() {
                return workOrderId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getRealName() {
                return realName;
            }

            public String getRemark() {
                return remark;
            }
        }
    }

    /**
     * One earlier patrol of the device: time, person, cleaning and goods types, one picture and a
     * mobile number, all strings.
     */
    public static class RecordArrayBean implements Serializable {
        private String patrolTime;
        private String patrolName;
        private String cleanType;
        private String goodsType;
        private String picture;
        private String mobile;

        public String getPatrolTime() {
            return patrolTime;
        }

        public String getPatrolName() {
            return patrolName;
        }

        public String getCleanType() {
            return cleanType;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getPicture() {
            return picture;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
