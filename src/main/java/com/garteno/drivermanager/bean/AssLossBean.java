package com.garteno.drivermanager.bean;

/**
 * The fixed loss recorded for a damage (/lossOrder/assDetail): amount, remark and comma-separated
 * picture urls.
 */
public class AssLossBean {
    private String money;
    private String remark;
    private String picture;

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public String getPicture() {
        return picture;
    }
}
