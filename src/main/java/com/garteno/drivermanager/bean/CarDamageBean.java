/*
 * Holds one damage entry for a vehicle: part and device ids with their names, an image reference,
 * an amount, a remark and a loss level name, through plain getters and setters plus a toString
 * that lists every field.
 */
package com.garteno.drivermanager.bean;

public class CarDamageBean {


    /**
     * Integer wrappers, so an unset id is null rather than 0.
     */
    private Integer partId;
    private Integer deviceId;

    private String image;
    /**
     * The amount is kept as text, so a value such as "12.50" is stored exactly as written and any
     * arithmetic needs the caller to parse it first.
     */
    private String evaMoney;
    private String remark;
    private String partName;
    private String deviceName;
    private String lossLevelName;

    public Integer getPartId() {
        return partId;
    }

    public void setPartId(Integer partId) {
        this.partId = partId;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEvaMoney() {
        return evaMoney;
    }

    public void setEvaMoney(String evaMoney) {
        this.evaMoney = evaMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getLossLevelName() {
        return lossLevelName;
    }

    public void setLossLevelName(String lossLevelName) {
        this.lossLevelName = lossLevelName;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and the ids are not, so an unset image prints as
        // image='null' while an unset partId prints as partId=null.
        return "CarDamageBean{" +
                "partId=" + partId +
                ", deviceId=" + deviceId +
                ", image='" + image + '\'' +
                ", evaMoney='" + evaMoney + '\'' +
                ", remark='" + remark + '\'' +
                ", partName='" + partName + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", lossLevelName='" + lossLevelName + '\'' +
                '}';
    }
}
