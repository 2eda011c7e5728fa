/*
 * Describes one page of work orders as a tree of value objects: a TaskLenBean with four counts and
 * a list of RowsBean rows. Each row carries the order's car, state and group, plus an OrderMapBean
 * of typed detail blocks for accident, rescue, patrol-and-charge, loss, dispatch and long-rent
 * delivery data. Only getters exist and nothing here assigns a field, so fields keep their Java
 * defaults, null or 0, unless set from outside the class. Coordinates, times, states and
 * money-like values are all kept as text.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * One page of the work orders of the user or of the group (/taskOrder/myWorkOrderList), with the
 * counts per tab.
 */
public class TaskWorkOrderBean {
    /**
     * taskLen and rows are independent, because nothing here computes the counts from rows, so
     * rows.size() on one page need not match any count.
     */
    private TaskLenBean taskLen;
    private List<RowsBean> rows;

    public TaskLenBean getTaskLen() {
        return taskLen;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class TaskLenBean {
        /**
         * The four counts are ints, so a count missing from the data reads as 0.
         */
        private int untreatLen;
        private int overLen;
        private int closeLen;
        private int handLen;

        public int getUntreatLen() {
            return untreatLen;
        }

        public int getOverLen() {
            return overLen;
        }

        public int getCloseLen() {
            return closeLen;
        }

        public int getHandLen() {
            return handLen;
        }
    }

    public static class RowsBean {
        /**
         * workOrderId and worksGroupId are ints and read 0 when unset, while carId is text.
         */
        private int workOrderId;
        private int worksGroupId;
        private String carId;
        private String engineNo;
        private String carNumber;
        private String useState;
        private String type;
        /**
         * type and state are strings, so callers compare them as text, for example with equals
         * rather than ==.
         */
        private String state;
        /**
         * laMap and ldMap are kept as text, and nothing in this class parses them.
         */
        private String laMap;
        private String ldMap;
        private String priority;
        private String groupName;
        private String createTime;
        private String createName;
        /**
         * orderMap may be null, and so may each of its blocks, so callers check each getter's
         * result before reading through it.
         */
        private OrderMapBean orderMap;

        public int getWorkOrderId() {
            return workOrderId;
        }

        public int getWorksGroupId() {
            return worksGroupId;
        }

        public String getCarId() {
            return carId;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getUseState() {
            return useState;
        }

        public String getType() {
            return type;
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

        public String getPriority() {
            return priority;
        }

        public String getGroupName() {
            return groupName;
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

        /**
         * Groups the detail blocks of a row, each under its own getter; nothing in the class ties
         * a block to the row's type field, so any number of blocks can be set, including none.
         */
        public static class OrderMapBean {
            private AccdientBean accdient;
            private RescueBean rescue;
            private PatrolAndChargeBean patrolAndCharge;
            private LossBean loss;
            private DispatchBean dispatch;
            private LongRentDeliveryOrderBean longRentDeliveryOrder;

            public AccdientBean getAccdient() {
                return accdient;
            }

            public RescueBean getRescue() {
                return rescue;
            }

            public PatrolAndChargeBean getPatrolAndCharge() {
                return patrolAndCharge;
            }

            public LossBean getLoss() {
                return loss;
            }

            public DispatchBean getDispatch() {
                return dispatch;
            }

            public LongRentDeliveryOrderBean getLongRentDeliveryOrder() {
                return longRentDeliveryOrder;
            }

            /**
             * AccdientBean and RescueBean have the same two fields but are separate types, so code
             * written for one does not accept the other.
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

            public static class PatrolAndChargeBean {
                /**
                 * The point's coordinates are strings, and Double.parseDouble on one throws
                 * NumberFormatException for text that is not a number and NullPointerException for
                 * null.
                 */
                private String pointLatitude;
                private String pointLongitute;
                private String address;
                private String pointName;
                private String pointId;
                private String sourceType;

                public String getPointLatitude() {
                    return pointLatitude;
                }

                public String getPointLongitute() {
                    return pointLongitute;
                }

                public String getAddress() {
                    return address;
                }

                public String getPointName() {
                    return pointName;
                }

                public String getPointId() {
                    return pointId;
                }

                public String getSourceType() {
                    return sourceType;
                }
            }

            public static class LossBean {
                /**
                 * lossObject is a list of LossObjectBean, each holding only a device name, and the
                 * list itself is null when unset.
                 */
                private List<LossObjectBean> lossObject;

                public List<LossObjectBean> getLossObject() {
                    return lossObject;
                }

                public static class LossObjectBean {
                    private String lossDevieName;

                    public String getLossDevieName() {
                        return lossDevieName;
                    }
                }
            }

            public static class DispatchBean {
                /**
                 * A dispatch has a source and a target, each with its own name, id, latitude and
                 * longitude; only the source carries a type and only the target a description.
                 */
                private String sourceName;
                private String targetName;
                private String targetLatitude;
                private String targetLongitute;
                private String targetDescription;
                private String targetId;
                private String sourceId;
                private String sourceType;
                private String sourceLatitude;
                private String sourceLongitute;

                public String getSourceName() {
                    return sourceName;
                }

                public String getTargetName() {
                    return targetName;
                }

                public String getTargetLatitude() {
                    return targetLatitude;
                }

                public String getTargetLongitute() {
                    return targetLongitute;
                }

                public String getTargetDescription() {
                    return targetDescription;
                }

                public String getTargetId() {
                    return targetId;
                }

                public String getSourceId() {
                    return sourceId;
                }

                public String getSourceType() {
                    return sourceType;
                }

                public String getSourceLatitude() {
                    return sourceLatitude;
                }

                public String getSourceLongitute() {
                    return sourceLongitute;
                }
            }

            public static class LongRentDeliveryOrderBean {
                /**
                 * A long-rent delivery nests three more blocks, car, pick-up point and delivery
                 * point, and each of them can be null on its own.
                 */
                private String startTime;
                private CarBean car;
                private PickUpPointBean pickUpPoint;
                private DeliveryPointBean deliveryPoint;

                public String getStartTime() {
                    return startTime;
                }

                public CarBean getCar() {
                    return car;
                }

                public PickUpPointBean getPickUpPoint() {
                    return pickUpPoint;
                }

                public DeliveryPointBean getDeliveryPoint() {
                    return deliveryPoint;
                }

                public static class CarBean {
                    private String license;
                    private String useState;
                    /**
                     * distance is text, so sorting or arithmetic on it needs parsing first;
                     * compared as text, "10" sorts before "9".
                     */
                    private String distance;

                    public String getLicense() {
                        return license;
                    }

                    public String getUseState() {
                        return useState;
                    }

                    public String getDistance() {
                        return distance;
                    }
                }

                public static class PickUpPointBean {
                    private String name;
                    private String address;

                    public String getName() {
                        return name;
                    }

                    public String getAddress() {
                        return address;
                    }
                }

                public static class DeliveryPointBean {
                    /**
                     * The delivery point's coordinates use getLatitude and getLongitude, unlike
                     * the Longitute spelling in the other blocks, so code reading positions from
                     * several blocks calls differently named getters.
                     */
                    private String latitude;
                    private String longitude;

                    public String getLatitude() {
                        return latitude;
                    }

                    public String getLongitude() {
                        return longitude;
                    }
                }
            }
        }
    }
}
