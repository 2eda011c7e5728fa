/*
 * Holds the full detail of one help request as flat string fields: what was asked, who created and
 * claimed it, and the feedback. claimState is the only field with a setter, so it is the one value
 * that can be changed in place once the object is filled.
 */
package com.garteno.drivermanager.bean;

/**
 * A request for help from customer service: its content, who claimed it and the feedback given.
 */
public class CoordinateInfoBean {
    private String oid;
    private String ono;
    private String state;
    /**
     * The one mutable field; setClaimState updates it without touching the rest of the request.
     */
    private String claimState;
    /**
     * Kept as a string like the count below it; callers parse customerFeedbackNum themselves when
     * they need a number.
     */
    private String customerFeedbackURL;
    private String customerFeedbackNum;
    private String createName;
    private String createTime;
    /**
     * Every time field here is an unparsed string, so ordering or formatting is up to the caller.
     */
    private String estimateTime;
    private String remark;
    private String feedbackName;
    private String feedbackTime;
    private String feedback;

    public String getOid() {
        return oid;
    }

    public String getOno() {
        return ono;
    }

    public String getState() {
        return state;
    }

    public String getClaimState() {
        return claimState;
    }

    /**
     * Changes only this object; nothing else in the class reacts to the new value.
     */
    public void setClaimState(String claimState) {
        this.claimState = claimState;
    }

    public String getCustomerFeedbackURL() {
        return customerFeedbackURL;
    }

    public String getCustomerFeedbackNum() {
        return customerFeedbackNum;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getFeedbackName() {
        return feedbackName;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getFeedback() {
        return feedback;
    }
}
