/*
 * Holds one repair work order as nested value objects: the order itself, a list of damage items,
 * each with its money, device name, level and image, and a list of handling steps, each with who
 * handled it, when, a remark and pictures. Only getters exist and nothing in these classes assigns
 * a field, so every field keeps its Java default, null or 0, unless it is set from outside the
 * class.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * A repair work order: where and when the car is repaired, the estimate, the damages it covers and
 * its steps.
 */
public class ServiceDetailBean {
    private int workOrderId;
    private String groupName;
    private String repairName;
    private String estimateTime;
    private String evaluationMoney;
    /**
     * state is an int, so a missing value reads as 0 and cannot be told apart from a real 0.
     */
    private int state;
    private List<LossDetailVosBean> lossDetailVos;
    private List<WorkOrderStateVoBean> workOrderStateVo;

    public int getWorkOrderId() {
        return workOrderId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getRepairName() {
        return repairName;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public String getEvaluationMoney() {
        return evaluationMoney;
    }

    public int getState() {
        return state;
    }

    public List<LossDetailVosBean> getLossDetailVos() {
        return lossDetailVos;
    }

    public List<WorkOrderStateVoBean> getWorkOrderStateVo() {
        return workOrderStateVo;
    }

    public static class LossDetailVosBean {
        private String lossMoney;
        private String deviceName;
        private String level;
        private String image;

        public String getLossMoney() {
            return lossMoney;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getLevel() {
            return level;
        }

        public String getImage() {
            return image;
        }
    }

    public static class WorkOrderStateVoBean {
        private String mobile;
        private String handleTime;
        private String handleName;
        private String orderRemarke;
        private List<String> imgArray;
        /**
         * handleState is an Integer rather than an int, so it can be null, and unboxing a null
         * into an int throws NullPointerException.
         */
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
}
