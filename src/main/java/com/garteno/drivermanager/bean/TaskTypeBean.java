/*
 * Groups work order counts by order kind: eight fields, one per kind, each holding its own nested
 * count object. The eight nested classes share one shape, myOrder, receiveOrder and sumTity with
 * getters and setters, yet they are separate types, so an object of one cannot be stored in
 * another kind's field. Nothing is computed here; each number is kept exactly as set. Each
 * top-level field and each count is null until set, so callers should check both levels before
 * reading a number.
 */
package com.garteno.drivermanager.bean;

/**
 * desc: 各类工单数量
 */
public class TaskTypeBean {

    /**
     * Null until setLossOrder runs; calling getLossOrder().getMyOrder() without a check then
     * throws NullPointerException, and the same holds for the other seven fields.
     */
    private LossOrderBean lossOrder;
    private AccidentOrderBean accidentOrder;
    private RepairOrderBean repairOrder;
    private PatrolOrderBean patrolOrder;
    private DispatOrderBean dispatOrder;
    private WashOrderBean washOrder;
    private RescueOrderBean rescueOrder;
    private ChargeOrderBean chargeOrder;

    public LossOrderBean getLossOrder() {
        return lossOrder;
    }

    public void setLossOrder(LossOrderBean lossOrder) {
        this.lossOrder = lossOrder;
    }

    public AccidentOrderBean getAccidentOrder() {
        return accidentOrder;
    }

    public void setAccidentOrder(AccidentOrderBean accidentOrder) {
        this.accidentOrder = accidentOrder;
    }

    public RepairOrderBean getRepairOrder() {
        return repairOrder;
    }

    public void setRepairOrder(RepairOrderBean repairOrder) {
        this.repairOrder = repairOrder;
    }

    public PatrolOrderBean getPatrolOrder() {
        return patrolOrder;
    }

    public void setPatrolOrder(PatrolOrderBean patrolOrder) {
        this.patrolOrder = patrolOrder;
    }

    public DispatOrderBean getDispatOrder() {
        return dispatOrder;
    }

    public void setDispatOrder(DispatOrderBean dispatOrder) {
        this.dispatOrder = dispatOrder;
    }

    public WashOrderBean getWashOrder() {
        return washOrder;
    }

    public void setWashOrder(WashOrderBean washOrder) {
        this.washOrder = washOrder;
    }

    public RescueOrderBean getRescueOrder() {
        return rescueOrder;
    }

    public void setRescueOrder(RescueOrderBean rescueOrder) {
        this.rescueOrder = rescueOrder;
    }

    public ChargeOrderBean getChargeOrder() {
        return chargeOrder;
    }

    public void setChargeOrder(ChargeOrderBean chargeOrder) {
        this.chargeOrder = chargeOrder;
    }

    /**
     * Counts for the loss kind; all three are Integer, so a count that was never set reads null
     * rather than 0.
     */
    public static class LossOrderBean {

        private Integer myOrder;
        private Integer receiveOrder;
        /**
         * Stored as given, not derived from myOrder and receiveOrder; no code here checks that the
         * numbers add up.
         */
        private Integer sumTity;


        public Integer getMyOrder() {
            return myOrder;
        }

        public void setMyOrder(Integer myOrder) {
            this.myOrder = myOrder;
        }

        public Integer getReceiveOrder() {
            return receiveOrder;
        }

        public void setReceiveOrder(Integer receiveOrder) {
            this.receiveOrder = receiveOrder;
        }

        public Integer getSumTity() {
            return sumTity;
        }

        public void setSumTity(Integer sumTity) {
            this.sumTity = sumTity;
        }


    }

    /**
     * Counts for the accident kind, same three Integer fields and null-when-unset rule as
     * LossOrderBean.
     */
    public static class AccidentOrderBean {

        private Integer myOrder;
        private Integer receiveOrder;
        private Integer sumTity;


        public Integer getMyOrder() {
            return myOrder;
        }

        public void setMyOrder(Integer myOrder) {
            this.myOrder = myOrder;
        }

        public Integer getReceiveOrder() {
            return receiveOrder;
        }

        public void setReceiveOrder(Integer receiveOrder) {
            this.receiveOrder = receiveOrder;
        }

        public Integer getSumTity() {
            return sumTity;
        }

        public void setSumTity(Integer sumTity) {
            this.sumTity = sumTity;
        }


    }

    /**
     * Counts for the repair kind, same shape as LossOrderBean; each count may be null.
     */
    public static class RepairOrderBean {

        private Integer myOrder;
        private Integer receiveOrder;
        private Integer sumTity;


        public Integer getMyOrder() {
            return myOrder;
        }

        public void setMyOrder(Integer myOrder) {
            this.myOrder = myOrder;
        }

        public Integer getReceiveOrder() {
            return receiveOrder;
        }

        public void setReceiveOrder(Integer receiveOrder) {
            this.receiveOrder = receiveOrder;
        }

        public Integer getSumTity() {
            return sumTity;
        }

        public void setSumTity(Integer sumTity) {
            this.sumTity = sumTity;
        }


    }

    /**
     * Counts for the patrol kind, same shape as LossOrderBean; each count may be null.
     */
    public static class PatrolOrderBean {

        private Integer myOrder;
        private Integer receiveOrder;
        private Integer sumTity;

        public Integer getMyOrder() {
            return myOrder;
        }

        public void setMyOrder(Integer myOrder) {
            this.myOrder = myOrder;
        }

        public Integer getReceiveOrder() {
            return receiveOrder;
        }

        public void setReceiveOrder(Integer receiveOrder) {
            this.receiveOrder = receiveOrder;
        }

        public Integer getSumTity() {
            return sumTity;
        }

        public void setSumTity(Integer sumTity) {
            this.sumTity = sumTity;
        }


    }

    /**
     * Counts for the dispatch kind, same shape as LossOrderBean; each count may be null.
     */
    public static class DispatOrderBean {

        private Integer myOrder;
        private Integer receiveOrder;
        private Integer sumTity;

        public Integer getMyOrder() {
            return myOrder;
        }

        public void setMyOrder(Integer myOrder) {
            this.myOrder = myOrder;
        }

        public Integer getReceiveOrder() {
            return receiveOrder;
        }

        public void setReceiveOrder(Integer receiveOrder) {
            this.receiveOrder = receiveOrder;
        }

        public Integer getSumTity() {
            return sumTity;
        }

        public void setSumTity(Integer sumTity) {
            this.sumTity = sumTity;
        }


    }

    /**
     * Counts for the wash kind, same shape as LossOrderBean; each count may be null.
     */
    public static class WashOrderBean {

        private Integer myOrder;
        private Integer receiveOrder;
        private Integer sumTity;


        public Integer getMyOrder() {
            return myOrder;
        }

        public void setMyOrder(Integer myOrder) {
            this.myOrder = myOrder;
        }

        public Integer getReceiveOrder() {
            return receiveOrder;
        }

        public void setReceiveOrder(Integer receiveOrder) {
            this.receiveOrder = receiveOrder;
        }

        public Integer getSumTity() {
            return sumTity;
        }

        public void setSumTity(Integer sumTity) {
            this.sumTity = sumTity;
        }


    }

    /**
     * Counts for the rescue kind, same shape as LossOrderBean; each count may be null.
     */
    public static class RescueOrderBean {

        private Integer myOrder;
        private Integer receiveOrder;
        private Integer sumTity;


        public Integer getMyOrder() {
            return myOrder;
        }

        public void setMyOrder(Integer myOrder) {
            this.myOrder = myOrder;
        }

        public Integer getReceiveOrder() {
            return receiveOrder;
        }

        public void setReceiveOrder(Integer receiveOrder) {
            this.receiveOrder = receiveOrder;
        }

        public Integer getSumTity() {
            return sumTity;
        }

        public void setSumTity(Integer sumTity) {
            this.sumTity = sumTity;
        }


    }

    /**
     * Counts for the charge kind; its fields and getters match the other seven, but its sumTity
     * setter takes a primitive.
     */
    public static class ChargeOrderBean {

        private Integer myOrder;
        private Integer receiveOrder;
        private Integer sumTity;


        public Integer getMyOrder() {
            return myOrder;
        }

        public void setMyOrder(Integer myOrder) {
            this.myOrder = myOrder;
        }

        public Integer getReceiveOrder() {
            return receiveOrder;
        }

        public void setReceiveOrder(Integer receiveOrder) {
            this.receiveOrder = receiveOrder;
        }

        public Integer getSumTity() {
            return sumTity;
        }

        /**
         * Takes an int, unlike the Integer setters in the other seven classes, so passing a null
         * Integer throws NullPointerException on unboxing; the value is boxed again on store, and
         * getSumTity still returns null if this never ran.
         */
        public void setSumTity(int sumTity) {
            this.sumTity = sumTity;
        }


    }
}
