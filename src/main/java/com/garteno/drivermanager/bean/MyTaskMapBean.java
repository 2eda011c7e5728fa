/*
 * Holds one vehicle's map data: an id, plate and engine numbers, coordinates kept as text, a type
 * name and a usage state. Every field starts null and changes only through its setter, with no
 * validation. toString prints all seven fields and shows null for any that are unset.
 */
package com.garteno.drivermanager.bean;

public class MyTaskMapBean {

    private Integer carId;
    private String carNumber;
    private String engineNo;
    /**
     * Coordinates are Strings, so callers must parse them to numbers themselves; a null or
     * non-numeric value fails at that point, not here.
     */
    private String longitude;
    private String latitude;
    private String typeName;
    /**
     * Integer rather than int, so getUseState can return null, and unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer useState;

    @Override
    public String toString() {
        return "MyTaskMapBean{" +
                "carId=" + carId +
                ", carNumber='" + carNumber + '\'' +
                ", engineNo='" + engineNo + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", typeName='" + typeName + '\'' +
                ", useState=" + useState +
                '}';
    }

    public void setCarId(Integer carId) {
        this.carId = carId;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUseState(Integer useState) {
        this.useState = useState;
    }

    public Integer getCarId() {
        return carId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getTypeName() {
        return typeName;
    }

    public Integer getUseState() {
        return useState;
    }
}
