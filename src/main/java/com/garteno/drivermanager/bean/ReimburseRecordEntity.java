package com.garteno.drivermanager.bean;

/**
 * A reimbursement claim of the user (/userWallet/getDeclareList), as ReimuburseRecordAdapter
 * shows it: its type, amount, review state and when it was made.
 */
public class ReimburseRecordEntity {

    private String type;
    private String money;
    private String state;
    private String createTime;

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }
}
