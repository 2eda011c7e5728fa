/*
 * Flat public record of a car location with region, company, address, audit fields and
 * coordinates, and no methods.
 */
package com.garteno.drivermanager.bean;

public class CarPortBean {
    public int id;
    public String cityName;
    public String cityNo;
    public String provinceName;
    public String provinceNo;
    public String updateTime;
    public String name;
    public String address;
    public String remark;
    public String createBy;
    public String createTime;
    /**
     * Primitive double and int fields default to 0 when unset, so a missing coordinate or count
     * reads as zero.
     */
    public double longitute;
    public double latitude;
    public String updateBy;
    public int onlineNum;
    public int belongCompanyId;
    public String belongCompanyName;

}
