/*
 * Holds one patrol work order: workEntity gives its id and state, partArray the car parts with
 * their counts, record the handling steps and partList the goods, cleaning and tyre state with the
 * device types. All fields are read-only and every nested object or list is null when absent.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * A patrol work order: the parts of the car with their counts, the state of the goods, cleaning
 * and tyres, and its steps.
 */
public class PllingOrderBean {
    private String patrolOrderId;
    private WorkEntityBean workEntity;
    /**
     * One entry per part with its count.
     */
    private List<PartArrayBean> partArray;
    private List<RecordBean> record;
    /**
     * Of the nested PllingOrderBean.PartListBean type; inside this class that name shadows the
     * top-level bean PartListBean, so the two are not interchangeable.
     */
    private PartListBean partList;

    public String getPatrolOrderId() {
        return patrolOrderId;
    }

    public WorkEntityBean getWorkEntity() {
        return workEntity;
    }

    public List<PartArrayBean> getPartArray() {
        return partArray;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public PartListBean getPartList() {
        return partList;
    }

    public static class WorkEntityBean {
        private String id;
        private String state;

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }
    }

    /**
     * number is an Integer, so it can be null, and unboxing it to an int then throws
     * NullPointerException; inner is a boolean and false when absent.
     */
    public static class PartArrayBean {
        private String partId;
        private String partName;
        private Integer number;
        private boolean inner;

        public String getPartId() {
            return partId;
        }

        public String getPartName() {
            return partName;
        }

        public Integer getNumber() {
            return number;
        }

        public boolean isInner() {
            return inner;
        }
    }

    /**
     * One handling step; handleState is an Integer, so it can be null and must be checked before
     * unboxing.
     */
    public static class RecordBean {
        private String mobile;
        private String handleTime;
        private String handleName;
        private String orderRemarke;
        /**
         * Null when the step carries no images.
         */
        private List<String> imgArray;
        private Integer handleState;

        public String getMobile() {
            return mobile;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getHandleName() {
            return handleName;
        }

        public String getOrderRemarke() {
            return orderRemarke;
        }

        public List<String> getImgArray() {
            return imgArray;
        }

        public Integer getHandleState() {
            return handleState;
        }
    }

    /**
     * Goods, cleaning and tyre state plus the device types of the order.
     */
    public static class PartListBean {
        private GoodCleanTyreBean goodCleanTyre;
        private List<DeviceTypeBean> deviceType;

        public GoodCleanTyreBean getGoodCleanTyre() {
            return goodCleanTyre;
        }

        public List<DeviceTypeBean> getDeviceType() {
            return deviceType;
        }

        /**
         * The three checks kept as strings, with no meaning given to their values here.
         */
        public static class GoodCleanTyreBean {
            private String goodType;
            private String cleanType;
            private String tyreCheck;

            public String getGoodType() {
                return goodType;
            }

            public String getCleanType() {
                return cleanType;
            }

            public String getTyreCheck() {
                return tyreCheck;
            }
        }

        /**
         * A device type with its name and an img string.
         */
        public static class DeviceTypeBean {
            private String deviceName;
            private String img;

            public String getDeviceName() {
                return deviceName;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
