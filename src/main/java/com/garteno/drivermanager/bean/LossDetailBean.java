/*
 * Holds one loss entry: its order and detail ids, loss type, part and device names, amount,
 * creation time and creator, image and description. A second group of fields prefixed ass has its
 * own id, amount, image and description. Every field is a String, so money and time values must be
 * parsed by callers. The accessors only read and write fields. There is no toString, so printing
 * an instance gives Object's default class name and hash.
 */
package com.garteno.drivermanager.bean;

public class LossDetailBean {

    /**
     * Declared first, though its accessors are the last pair in the class.
     */
    private String lossOrderId;
    private String lossDetailId;
    private String lossType;
    private String partName;
    private String deviceName;
    /**
     * Amount as text, e.g. "120.50". Parse it before summing, since string concatenation would
     * join "120.50" and "30" as "120.5030".
     */
    private String lossMoney;
    private String createTime;
    private String createName;
    private String lossImg;
    private String lossDesc;
    /**
     * The ass fields form a group set independently of the loss fields above. Nothing links
     * assMoney to lossMoney.
     */
    private String assId;
    private String assMoney;
    private String assImage;
    private String assDesc;

    public String getLossDetailId() {
        return lossDetailId;
    }

    public void setLossDetailId(String lossDetailId) {
        this.lossDetailId = lossDetailId;
    }

    public String getLossType() {
        return lossType;
    }

    public void setLossType(String lossType) {
        this.lossType = lossType;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLossMoney() {
        return lossMoney;
    }

    public void setLossMoney(String lossMoney) {
        this.lossMoney = lossMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getLossImg() {
        return lossImg;
    }

    public void setLossImg(String lossImg) {
        this.lossImg = lossImg;
    }

    public String getLossDesc() {
        return lossDesc;
    }

    public void setLossDesc(String lossDesc) {
        this.lossDesc = lossDesc;
    }

    public String getAssId() {
        return assId;
    }

    public void setAssId(String assId) {
        this.assId = assId;
    }

    public String getAssMoney() {
        return assMoney;
    }

    public void setAssMoney(String assMoney) {
        this.assMoney = assMoney;
    }

    public String getAssImage() {
        return assImage;
    }

    public void setAssImage(String assImage) {
        this.assImage = assImage;
    }

    public String getAssDesc() {
        return assDesc;
    }

    public void setAssDesc(String assDesc) {
        this.assDesc = assDesc;
    }

    public String getLossOrderId() {
        return lossOrderId;
    }

    public void setLossOrderId(String lossOrderId) {
        this.lossOrderId = lossOrderId;
    }
}
