/*
 * The order's own fields sit at the top level. lossDetailVos lists the damages, each with its
 * amount, part name and image. workOrderStateVo lists the handling steps, each with who handled
 * it, when, a remark and its pictures. All values are read-only and come from the parsed body.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * A car damage work order: the damages it covers, the payment result and the steps it went
 * through.
 */
public class CarDamageDetailBean {
    private String workOrderId;
    private String groupName;
    private String state;
    private String userName;
    private String mobile;
    private String resultType;
    /**
     * actualMoney and assMoney are strings, so any arithmetic or comparison between them needs
     * parsing first, and a missing value reads as null.
     */
    private String actualMoney;
    private String assMoney;
    private String orderId;
    private String lossId;
    /**
     * Either list is null when its key is absent, so an adapter fed from it needs a null check or
     * an empty fallback.
     */
    private List<LossDetailVosBean> lossDetailVos;
    private List<WorkOrderStateVoBean> workOrderStateVo;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getResultType() {
        return resultType;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public String getAssMoney() {
        return assMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getLossId() {
        return lossId;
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
        private String image;

        public String getLossMoney() {
            return lossMoney;
        }

        public String getDeviceName() {
            return deviceName;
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
        /**
         * Unlike the single image of a damage, a step carries a list of picture strings, which is
         * null when its key is absent.
         */
        private List<String> imgArray;
        private String handleState;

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

        public String getHandleState() {
            return handleState;
        }
    }
}
