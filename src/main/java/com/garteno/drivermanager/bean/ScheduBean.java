/*
 * Holds one work order record: the vehicle's current place (the source fields and a separate set
 * of now* fields), its target, two int state values, the dispatch and work order ids, plate text,
 * group name, dispatch count, target type, end time and a list of handling-step records. Every
 * field is private and has one plain getter and setter with no checks or conversion, so a getter
 * returns what its setter last stored, or the field's default. No method depends on another, so
 * setters may run in any order.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * *包名:    com.garteno.drivermanager.bean
 * *描述:     工单实体类
 */
public class ScheduBean {
    private String sourceName;//当前停靠位置的名字
    private String sourcePointId;//当前停靠位置
    private String targetName;//目标位置名字
    private String targetPointId;//目标位置
    /**
     * Primitive int, like state and dispatchId, so a value that was never set reads as 0, not
     * null.
     */
    private int lastState; // 车辆的启动关闭状态
    private int state;//工单状态
    private int dispatchId;//工单id
    private String workOrderId;//工单关联的id
    private String carNumbers;//车牌号
    private String groupName;//车组名称
    /**
     * Null until setWorkOrderStateVo runs; the getter returns that same list object, so a caller
     * that edits it also changes the list held by this bean.
     */
    private List<WorkOrderStateVoBean> workOrderStateVo;
    private String endTime;//任务的完成事件
    /**
     * Boxed Integer, unlike the int ids above, so it can be null; unboxing getDispatchNum() into
     * an int while unset throws NullPointerException.
     */
    private Integer dispatchNum;//调度的数量
    private String targetType;//目的地的类型
    /**
     * The four now* fields keep their own id and name for the current place, apart from
     * sourcePointId and sourceName; nothing here keeps the two sets in step, so each must be set
     * on its own.
     */
    private String nowGargeId;
    private String nowGargeName;
    private String nowPointId;
    private String nowPointName;
    public String getNowPointName() {
        return nowPointName;
    }

    public void setNowPointName(String nowPointName) {
        this.nowPointName = nowPointName;
    }

    public String getNowPointId() {
        return nowPointId;
    }

    public void setNowPointId(String nowPointId) {
        this.nowPointId = nowPointId;
    }

    public String getNowGargeName() {
        return nowGargeName;
    }

    public void setNowGargeName(String nowGargeName) {
        this.nowGargeName = nowGargeName;
    }

    public String getNowGargeId() {
        return nowGargeId;
    }

    public void setNowGargeId(String nowGargeId) {
        this.nowGargeId = nowGargeId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCarNumbers() {
        return carNumbers;
    }

    public void setCarNumbers(String carNumbers) {
        this.carNumbers = carNumbers;
    }

    public int getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(int dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLastState() {
        return lastState;
    }

    public void setLastState(int lastState) {
        this.lastState = lastState;
    }

    public String getTargetPointId() {
        return targetPointId;
    }

    public void setTargetPointId(String targetPointId) {
        this.targetPointId = targetPointId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getSourcePointId() {
        return sourcePointId;
    }

    public void setSourcePointId(String sourcePointId) {
        this.sourcePointId = sourcePointId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public Integer getDispatchNum() {
        return dispatchNum;
    }

    public void setDispatchNum(Integer dispatchNum) {
        this.dispatchNum = dispatchNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<WorkOrderStateVoBean> getWorkOrderStateVo() {
        return workOrderStateVo;
    }

    public void setWorkOrderStateVo(List<WorkOrderStateVoBean> workOrderStateVo) {
        this.workOrderStateVo = workOrderStateVo;
    }

    /**
     * Static nested type for one entry of workOrderStateVo; it has no link back to an enclosing
     * ScheduBean, so it can be built and filled on its own.
     */
    public static class WorkOrderStateVoBean {
        /**
         * Integer, not int, so a missing value stays null instead of turning into 0.
         */
        private Integer handleState;
        private String handleTime;
        private String handleName;
        private String orderRemarke;
        private String mobile;
        /**
         * Stored by reference and null until set; getImgArray returns the same list object.
         */
        private List<String> imgArray;

        public Integer getHandleState() {
            return handleState;
        }

        public void setHandleState(Integer handleState) {
            this.handleState = handleState;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public String getHandleName() {
            return handleName;
        }

        public void setHandleName(String handleName) {
            this.handleName = handleName;
        }

        public String getOrderRemarke() {
            return orderRemarke;
        }

        public void setOrderRemarke(String orderRemarke) {
            this.orderRemarke = orderRemarke;
        }

        public List<String> getImgArray() {
            return imgArray;
        }

        public void setImgArray(List<String> imgArray) {
            this.imgArray = imgArray;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
