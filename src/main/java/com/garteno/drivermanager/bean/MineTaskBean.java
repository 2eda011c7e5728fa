/*
 * Models a task listing: counts of tasks in four buckets, plus a list of work orders that can each
 * carry detail objects for patrol, repair, charge, rescue, loss, dispatch or accident. All members
 * are public fields with no methods. The nested classes are static, so they can be created without
 * an outer instance. Boxed Integer ids and states stay null when absent, while the four counts are
 * ints defaulting to 0.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

public class MineTaskBean {

    public TaskLenBean taskLen;
    /**
     * Null until assigned. An empty list and a null list are different states for callers.
     */
    public List<OrderListBean> orderList;

    public static class TaskLenBean {

        public int untreatLen;
        public int handLen;
        public int overLen;
        public int closeLen;
    }

    public static class OrderListBean {

        /**
         * Ids, priority, state and type are boxed, so each may be null. Unboxing an unset one to
         * int throws NullPointerException.
         */
        public Integer carId;
        public String carNumber;
        public String createName;
        public String createTime;
        public String eomsName;
        public String laMap;
        public String ldMap;
        public String number;
        public Integer reateBy;
        public Integer priority;
        public Integer state;
        public Integer type;
        public Integer userId;
        public Integer workOrderId;
        public Integer workRecordId;
        public Integer worksGroupId;
        /**
         * Any of the detail fields inside may be null, so check the one you need before reading
         * it.
         */
        public OrderMapBean orderMap;

        public static class OrderMapBean {

            public PatrolBean patrol;
            public RepairBean repair;
            public ChargeBean charge;
            public RescueBean rescue;
            public LossBean loss;
            public DispatchBean dispatch;//调度
            public AccdientBean accdient;//事故

            public static class AccdientBean {

                public String workTime;
                public String description;
            }


            public static class RepairBean {
                public String repairName;//维修点
                public String estimateTime;//估计时间
            }

            public static class ChargeBean {
                public String carState;//车的状态
                public String batteryLife;//续航 要么显示续航  要么显示电量
            }

            public static class LossBean {
                /**
                 * Elements are declared as WorkOrderBean.OrderMapBean.LossObjectBean, a type from
                 * another class. Changing the LossObjectBean nested here does not affect this
                 * list.
                 */
                public List<WorkOrderBean.OrderMapBean.LossObjectBean> lossObject;
            }

            public static class PatrolBean {
                public String lastTime;
            }

            public static class LossObjectBean {
                public String level;
                public String lossDevieName;
            }

            public static class RescueBean {
                public String workTime;
                public String description;
            }

            public static class DispatchBean {
                /**
                 * Boxed ids and count that stay null until set, while targetPointName and endTime
                 * are plain text.
                 */
                public Integer dispatchId;
                public Integer dispatchNum;
                public Integer pickUpId;
                public String targetPointName;
                public String endTime;
            }
        }
    }
}
