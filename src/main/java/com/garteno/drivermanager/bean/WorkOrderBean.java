/*
 * Holds one work order's detail as public fields plus an orderMap whose seven nested members each
 * carry the fields of one order kind, each null unless the data fills it. Leaf values are Strings
 * except DispatchBean.dispatchNum, an int, and LossBean.lossObject, a list of LossObjectBean
 * entries.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * desc: 工单详情数据类
 */
public class WorkOrderBean {
    public String carId;
    public String carNumber;
    public String createName;
    public String createTime;//创建时间
    public String eomsName;
    public String laMap;
    public String ldMap;
    public String workOrderId;
    public String number;//工单编号
    public String priority;// 工单优先级
    public String reateBy;
    /**
     * state, type and priority are held as String, not int, so they must be compared as text.
     */
    public String state;//工单状态
    public String type; //工单类型
    public String userId;
    public String workRecordId;
    public String worksGroupId;
    public OrderMapBean orderMap;

    public static class OrderMapBean {
        public AccdientBean accdient;
        public ChargeBean charge;
        public DispatchBean dispatch;
        public LossBean loss;
        public PatrolBean patrol;
        public RepairBean repair;
        public RescueBean rescue;

        public static class RescueBean {
            public String description;
            public String workTime;
        }


        public static class AccdientBean {
            public String description;
            public String workTime;
        }

        public static class RepairBean {
            public String estimateTime;
            public String repairName;
        }

        public static class ChargeBean {
            public String batteryLife;
            public String carState;
        }
        public static class LossObjectBean{

            public String level;
            public String lossDevieName;

        }
        public static class LossBean {

            /**
             * List of LossObjectBean entries, each a level and a name string; null when the data
             * has none.
             */
            public List<LossObjectBean> lossObject;

        }
        public static class PatrolBean {
            public String lastTime;
        }

        public static class DispatchBean {
            /**
             * Primitive int, so an absent count reads 0 rather than null, unlike the Integer
             * dispatchNum in ScheduBean.
             */
            public int dispatchNum;
            public String endTime;
            public String targetPointName;
        }
    }
}
