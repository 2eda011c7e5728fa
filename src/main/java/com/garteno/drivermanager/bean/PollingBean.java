/*
 * Holds two patrol-order records side by side, one in lastPatrolOrderVo and one in
 * nowPatrolOrderVo, each with photo fields, a list of handling steps and a list of recorded
 * problems. The two record types are separate nested classes with nearly the same fields but
 * different types. The last record uses an int handleState, Object remark and image fields, and
 * List<?> images. The now record uses Integer, String and List<String> for the same fields. Only
 * the outer class, the last record and its problem entries override toString, and each accessor
 * reads or writes exactly one field with no validation or copying.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

public class PollingBean {

    /**
     * Null until set; the getter hands back the same instance, so edits made to the nested object
     * show through this bean.
     */
    private LastPatrolOrderVoBean lastPatrolOrderVo;
    /**
     * Declared as a different class from lastPatrolOrderVo, so the two values cannot be assigned
     * to each other even though most of their fields match.
     */
    private NowPatrolOrderVoBean nowPatrolOrderVo;

    public LastPatrolOrderVoBean getLastPatrolOrderVo() {
        return lastPatrolOrderVo;
    }

    public void setLastPatrolOrderVo(LastPatrolOrderVoBean lastPatrolOrderVo) {
        this.lastPatrolOrderVo = lastPatrolOrderVo;
    }

    public NowPatrolOrderVoBean getNowPatrolOrderVo() {
        return nowPatrolOrderVo;
    }

    public void setNowPatrolOrderVo(NowPatrolOrderVoBean nowPatrolOrderVo) {
        this.nowPatrolOrderVo = nowPatrolOrderVo;
    }

    /**
     * Nested values print through their own toString. lastPatrolOrderVo shows its fields, but
     * NowPatrolOrderVoBean defines no toString, so it prints in Object's default
     * class-name-and-hash form. A null field prints as null.
     */
    @Override
    public String toString() {
        return "PollingBean{" +
                "lastPatrolOrderVo=" + lastPatrolOrderVo +
                ", nowPatrolOrderVo=" + nowPatrolOrderVo +
                '}';
    }

    /**
     * Stores shotTime as String, whereas NowPatrolOrderVoBean stores it as Object, and has no
     * groupName; its steps and problems use the nested classes without the X suffix.
     */
    public static class LastPatrolOrderVoBean {

        /**
         * Primitive int fields read 0 when never set, so a missing id cannot be told apart from a
         * real 0.
         */
        private int patrolId;
        private int porkOrderId;
        /**
         * Any int is stored as given; nothing here checks that the value falls in the listed
         * range.
         */
        private int state;//0=未巡检、1=巡检中、2=巡检完成
        /**
         * Set independently of state, so nothing here ties lastState to an earlier value of state.
         */
        private int lastState;//0=未巡检、1=巡检中、2=巡检完成
        /**
         * Kept as raw text; no parsing or format check happens here, unlike the Object-typed
         * shotTime of the now record.
         */
        private String shotTime;
        /**
         * The four shot image fields are independent strings with no checks; any of them may be
         * null.
         */
        private String shotProImgs;
        private String shotBackImg;
        private String shotLeftImg;
        private String shotRightImg;
        /**
         * Elements are the loosely typed WorkOrderStateVosBean, not the WorkOrderStateVosBeanX
         * used by NowPatrolOrderVoBean, so the two lists cannot be exchanged.
         */
        private List<WorkOrderStateVosBean> workOrderStateVos;
        private List<OrderProblemVoListBean> orderProblemVoList;

        /**
         * Lists print through each element's toString: problem entries show their fields, but step
         * entries fall back to Object's default form because WorkOrderStateVosBean overrides none.
         */
        @Override
        public String toString() {
            return "LastPatrolOrderVoBean{" +
                    "patrolId=" + patrolId +
                    ", porkOrderId=" + porkOrderId +
                    ", state=" + state +
                    ", lastState=" + lastState +
                    ", shotTime='" + shotTime + '\'' +
                    ", shotProImgs='" + shotProImgs + '\'' +
                    ", shotBackImg='" + shotBackImg + '\'' +
                    ", shotLeftImg='" + shotLeftImg + '\'' +
                    ", shotRightImg='" + shotRightImg + '\'' +
                    ", workOrderStateVos=" + workOrderStateVos +
                    ", orderProblemVoList=" + orderProblemVoList +
                    '}';
        }

        public int getPatrolId() {
            return patrolId;
        }

        public void setPatrolId(int patrolId) {
            this.patrolId = patrolId;
        }

        public int getPorkOrderId() {
            return porkOrderId;
        }

        public void setPorkOrderId(int porkOrderId) {
            this.porkOrderId = porkOrderId;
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

        public String getShotTime() {
            return shotTime;
        }

        public void setShotTime(String shotTime) {
            this.shotTime = shotTime;
        }

        public String getShotProImgs() {
            return shotProImgs;
        }

        public void setShotProImgs(String shotProImgs) {
            this.shotProImgs = shotProImgs;
        }

        public String getShotBackImg() {
            return shotBackImg;
        }

        public void setShotBackImg(String shotBackImg) {
            this.shotBackImg = shotBackImg;
        }

        public String getShotLeftImg() {
            return shotLeftImg;
        }

        public void setShotLeftImg(String shotLeftImg) {
            this.shotLeftImg = shotLeftImg;
        }

        public String getShotRightImg() {
            return shotRightImg;
        }

        public void setShotRightImg(String shotRightImg) {
            this.shotRightImg = shotRightImg;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean; it is null until set.
         */
        public List<WorkOrderStateVosBean> getWorkOrderStateVos() {
            return workOrderStateVos;
        }

        public void setWorkOrderStateVos(List<WorkOrderStateVosBean> workOrderStateVos) {
            this.workOrderStateVos = workOrderStateVos;
        }

        public List<OrderProblemVoListBean> getOrderProblemVoList() {
            return orderProblemVoList;
        }

        public void setOrderProblemVoList(List<OrderProblemVoListBean> orderProblemVoList) {
            this.orderProblemVoList = orderProblemVoList;
        }

        /**
         * Step record whose remark and image fields are typed Object and whose images are a
         * List<?>. Readers must check types before casting, because a wrong cast throws
         * ClassCastException.
         */
        public static class WorkOrderStateVosBean {

            /**
             * An int, so an absent state reads as 0; the X variant uses Integer and can be null
             * instead.
             */
            private int handleState;
            private String handleTime;
            private String handleName;
            /**
             * Declared Object, so any value type can be stored here; a caller that reads it as
             * text should test instanceof String first.
             */
            private Object orderRemarke;
            private Object handleImg;
            /**
             * A List<?> accepts no additions except null, and its elements read back as Object; to
             * fill it, build a typed list and pass that to setImgArray.
             */
            private List<?> imgArray;

            public int getHandleState() {
                return handleState;
            }

            public void setHandleState(int handleState) {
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

            public Object getOrderRemarke() {
                return orderRemarke;
            }

            public void setOrderRemarke(Object orderRemarke) {
                this.orderRemarke = orderRemarke;
            }

            public Object getHandleImg() {
                return handleImg;
            }

            public void setHandleImg(Object handleImg) {
                this.handleImg = handleImg;
            }

            public List<?> getImgArray() {
                return imgArray;
            }

            public void setImgArray(List<?> imgArray) {
                this.imgArray = imgArray;
            }
        }

        /**
         * Problem entry for the last record; unlike OrderProblemVoListBeanX it carries an isFix
         * flag and overrides toString.
         */
        public static class OrderProblemVoListBean {

            private int proId;
            private int carId;
            private int patrolOrderId;
            private String problemImg;
            /**
             * Held as int, so a value that was never set reads 0, the same as the not-repaired
             * code listed beside it.
             */
            private int isrepaired;//0：未维修，1：已维修
            private String createTime;
            /**
             * Object, so it may hold any type or null; check its type before casting.
             */
            private Object repairedTime;
            private String description;
            /**
             * Kept separately from isrepaired; no code here keeps the two values in agreement.
             */
            private boolean isFix;

            @Override
            public String toString() {
                return "OrderProblemVoListBean{" +
                        "proId=" + proId +
                        ", carId=" + carId +
                        ", patrolOrderId=" + patrolOrderId +
                        ", problemImg='" + problemImg + '\'' +
                        ", isrepaired=" + isrepaired +
                        ", createTime='" + createTime + '\'' +
                        ", repairedTime=" + repairedTime +
                        ", description='" + description + '\'' +
                        ", isFix=" + isFix +
                        '}';
            }

            public int getProId() {
                return proId;
            }

            public void setProId(int proId) {
                this.proId = proId;
            }

            public int getCarId() {
                return carId;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public int getPatrolOrderId() {
                return patrolOrderId;
            }

            public void setPatrolOrderId(int patrolOrderId) {
                this.patrolOrderId = patrolOrderId;
            }

            public String getProblemImg() {
                return problemImg;
            }

            public void setProblemImg(String problemImg) {
                this.problemImg = problemImg;
            }

            public int getIsrepaired() {
                return isrepaired;
            }

            public void setIsrepaired(int isrepaired) {
                this.isrepaired = isrepaired;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getRepairedTime() {
                return repairedTime;
            }

            public void setRepairedTime(Object repairedTime) {
                this.repairedTime = repairedTime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            /**
             * With a getter named isFix and a setter named setFix, JavaBean introspection sees a
             * property called fix, not isFix; renaming either accessor changes that property name.
             */
            public boolean isFix() {
                return isFix;
            }

            public void setFix(boolean fix) {
                isFix = fix;
            }
        }
    }

    /**
     * Counterpart of LastPatrolOrderVoBean that adds groupName, types shotTime as Object and has
     * no toString; its lists use the X nested classes.
     */
    public static class NowPatrolOrderVoBean {

        private int patrolId;
        private int porkOrderId;
        /**
         * Unlike the last record, state and lastState carry no note listing their codes here, and
         * no check limits their values; unset they read 0.
         */
        private int state;
        private int lastState;
        /**
         * Object rather than String, so callers must test its type before use; a non-String value
         * prints through its own toString.
         */
        private Object shotTime;
        private String shotProImgs;
        private String shotBackImg;
        private String shotLeftImg;
        private String shotRightImg;
        /**
         * Only this record type has a group name; it stays null until set.
         */
        private String groupName;
        private List<WorkOrderStateVosBeanX> workOrderStateVos;
        private List<OrderProblemVoListBeanX> orderProblemVoList;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getPatrolId() {
            return patrolId;
        }

        public void setPatrolId(int patrolId) {
            this.patrolId = patrolId;
        }

        public int getPorkOrderId() {
            return porkOrderId;
        }

        public void setPorkOrderId(int porkOrderId) {
            this.porkOrderId = porkOrderId;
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

        public Object getShotTime() {
            return shotTime;
        }

        public void setShotTime(Object shotTime) {
            this.shotTime = shotTime;
        }

        public String getShotProImgs() {
            return shotProImgs;
        }

        public void setShotProImgs(String shotProImgs) {
            this.shotProImgs = shotProImgs;
        }

        public String getShotBackImg() {
            return shotBackImg;
        }

        public void setShotBackImg(String shotBackImg) {
            this.shotBackImg = shotBackImg;
        }

        public String getShotLeftImg() {
            return shotLeftImg;
        }

        public void setShotLeftImg(String shotLeftImg) {
            this.shotLeftImg = shotLeftImg;
        }

        public String getShotRightImg() {
            return shotRightImg;
        }

        public void setShotRightImg(String shotRightImg) {
            this.shotRightImg = shotRightImg;
        }

        /**
         * Returns the stored list reference rather than a copy, so changes made through it show in
         * this bean.
         */
        public List<WorkOrderStateVosBeanX> getWorkOrderStateVos() {
            return workOrderStateVos;
        }

        public void setWorkOrderStateVos(List<WorkOrderStateVosBeanX> workOrderStateVos) {
            this.workOrderStateVos = workOrderStateVos;
        }

        public List<OrderProblemVoListBeanX> getOrderProblemVoList() {
            return orderProblemVoList;
        }

        public void setOrderProblemVoList(List<OrderProblemVoListBeanX> orderProblemVoList) {
            this.orderProblemVoList = orderProblemVoList;
        }

        /**
         * Strictly typed step record: handleState is an Integer that can be null, and the remark,
         * image and image-list fields are Strings. WorkOrderStateVosBean uses Object and List<?>
         * for the same fields.
         */
        public static class WorkOrderStateVosBeanX {

            /**
             * Comparing a null handleState with an int using == unboxes it and throws
             * NullPointerException, so check for null first.
             */
            private Integer handleState;
            private String handleTime;
            private String handleName;
            private String orderRemarke;
            private String handleImg;
            /**
             * Typed List<String>, so strings can be added directly, unlike the wildcard list in
             * WorkOrderStateVosBean.
             */
            private List<String> imgArray;

            public String getHandleImg() {
                return handleImg;
            }

            public void setHandleImg(String handleImg) {
                this.handleImg = handleImg;
            }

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
        }

        /**
         * Has the same fields as OrderProblemVoListBean without isFix, and no toString override,
         * so printing it gives Object's default form.
         */
        public static class OrderProblemVoListBeanX {

            private int proId;
            private int carId;
            private int patrolOrderId;
            private String problemImg;
            /**
             * Holds an int with no range check; when never set it reads 0.
             */
            private int isrepaired;
            private String createTime;
            /**
             * Object, so a caller must check its type before casting, or a wrong cast throws
             * ClassCastException.
             */
            private Object repairedTime;
            private String description;

            public int getProId() {
                return proId;
            }

            public void setProId(int proId) {
                this.proId = proId;
            }

            public int getCarId() {
                return carId;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public int getPatrolOrderId() {
                return patrolOrderId;
            }

            public void setPatrolOrderId(int patrolOrderId) {
                this.patrolOrderId = patrolOrderId;
            }

            public String getProblemImg() {
                return problemImg;
            }

            public void setProblemImg(String problemImg) {
                this.problemImg = problemImg;
            }

            public int getIsrepaired() {
                return isrepaired;
            }

            public void setIsrepaired(int isrepaired) {
                this.isrepaired = isrepaired;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getRepairedTime() {
                return repairedTime;
            }

            public void setRepairedTime(Object repairedTime) {
                this.repairedTime = repairedTime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
