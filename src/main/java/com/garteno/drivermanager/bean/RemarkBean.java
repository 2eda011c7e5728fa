/*
 * Four public String fields, each null until assigned, with no accessors or checks.
 */
package com.garteno.drivermanager.bean;

public class RemarkBean {

    public String realName;
    public String picture;
    public String remark;
    public String createTime;
}
