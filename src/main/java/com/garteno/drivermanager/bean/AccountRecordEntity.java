package com.garteno.drivermanager.bean;

/**
 * One entry of the wallet account (/userWallet/getUserDetailList). Type "6" is a withdrawal, the
 * other types are reimbursements paid in.
 */
public class AccountRecordEntity {
    private String type;
    private String state;
    private String money;
    private String createTime;

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getMoney() {
        return money;
    }

    public String getCreateTime() {
        return createTime;
    }
}
