/*
 * A response model with getters only, so the parsed body is the only source of its values. Each
 * OrderListBean is one work order. Its OrderMapBean splits the order into an accident part and a
 * rescue part, which hold the same two fields but are separate types.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * The accident and rescue work orders of a city (/taskOrder/rescueList), for the accident list
 * screen.
 */
public class AccidentListBean {
    /**
     * Stays null when the body has no orderList key, so a caller that iterates it must check for
     * null first.
     */
    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {
        private String workOrderId;
        private String carNumber;
        private String carId;
        private String groupName;
        /**
         * type, priority and state arrive as strings, so a caller tells cases apart by string
         * comparison, and any field missing from the body reads as null.
         */
        private String type;
        private String priority;
        private String state;
        /**
         * laMap and ldMap are kept as strings, so a caller that needs numbers must parse them and
         * allow for a null or unparsable value.
         */
        private String laMap;
        private String ldMap;
        private String engineNo;
        private String createTime;
        private String createName;
        /**
         * Each part inside is null when its key is absent, so both getters need a null check
         * before workTime or description is read.
         */
        private OrderMapBean orderMap;

        public String getWorkOrderId() {
            return workOrderId;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getCarId() {
            return carId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getType() {
            return type;
        }

        public String getPriority() {
            return priority;
        }

        public String getState() {
            return state;
        }

        public String getLaMap() {
            return laMap;
        }

        public String getLdMap() {
            return ldMap;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateName() {
            return createName;
        }

        public OrderMapBean getOrderMap() {
            return orderMap;
        }

        public static class OrderMapBean {
            private AccdientBean accdient;
            private RescueBean rescue;

            public AccdientBean getAccdient() {
                return accdient;
            }

            public RescueBean getRescue() {
                return rescue;
            }

            /**
             * Has the same fields as RescueBean but is a distinct type, so a change to one does
             * not carry over to the other.
             */
            public static class AccdientBean {
                private String workTime;
                private String description;

                public String getWorkTime() {
                    return workTime;
                }

                public String getDescription() {
                    return description;
                }
            }

            public static class RescueBean {
                private String workTime;
                private String description;

                public String getWorkTime() {
                    return workTime;
                }

                public String getDescription() {
                    return description;
                }
            }
        }
    }
}
