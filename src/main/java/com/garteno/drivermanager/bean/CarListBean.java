/*
 * Holds a vehicle list entry with id, number, use state, position as text, a point id and the ids
 * roid, aoid and eoid. Only getEoid substitutes a value: it returns an empty string when eoid is
 * null, while every other getter returns its field as stored.
 */
package com.garteno.drivermanager.bean;

public class CarListBean {

    private String id;
    private String number;
    private int useState;
    private String useStateName;
    /**
     * Coordinates are kept as Strings, so callers must parse them before any numeric use, and a
     * null here stays null.
     */
    private String longitude;
    private String latitude;
    private String pointId;
    private String roid;
    private String aoid;
    private String eoid;

    @Override
    public String toString() {
        // Prints raw fields, so a null eoid shows as eoid='null' here even though getEoid returns
        // "".
        return "CarListBean{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", useState=" + useState +
                ", useStateName='" + useStateName + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", pointId='" + pointId + '\'' +
                ", roid='" + roid + '\'' +
                ", aoid='" + aoid + '\'' +
                ", eoid='" + eoid + '\'' +
                '}';
    }

    public void setEoid(String eoid) {
        this.eoid = eoid;
    }

    public String getEoid() {
        // For example, a bean built without setEoid gives "" here, so callers can call isEmpty()
        // on the result without a null check, whereas getRoid and getAoid return null in the same
        // case.
        return eoid == null ? "" : eoid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * useState is a primitive int, so an unset entry reads 0.
     */
    public int getUseState() {
        return useState;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    public String getUseStateName() {
        return useStateName;
    }

    public void setUseStateName(String useStateName) {
        this.useStateName = useStateName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getRoid() {
        return roid;
    }

    public void setRoid(String roid) {
        this.roid = roid;
    }

    public String getAoid() {
        return aoid;
    }

    public void setAoid(String aoid) {
        this.aoid = aoid;
    }
}
