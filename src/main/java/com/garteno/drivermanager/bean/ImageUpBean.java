/*
 * Describes one image: the identifiers of its app and business record, its image id, two URL
 * strings, a sort order and x and y coordinates. Every field is a String, including the order and
 * the coordinates, so callers must parse them before comparing or computing. The accessors only
 * read and write the fields, and toString renders all nine.
 */
package com.garteno.drivermanager.bean;

public class ImageUpBean {

    private String AppID;
    private String BusinessID;
    private String BusinessType;
    private String ImageID;
    private String ImageRealURL;
    private String ImageURL;
    /**
     * Kept as text, so sorting on it compares characters: "10" sorts before "9" unless the values
     * are parsed to numbers first.
     */
    private String ImageOrder;//排序
    /**
     * Text, like ImageY. Parse both before using them as numbers, e.g. Double.parseDouble("12.5")
     * gives 12.5.
     */
    private String ImageX;//x坐标
    private String ImageY;//y坐标

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public String getBusinessID() {
        return BusinessID;
    }

    public void setBusinessID(String BusinessID) {
        this.BusinessID = BusinessID;
    }

    public String getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(String BusinessType) {
        this.BusinessType = BusinessType;
    }

    public String getImageID() {
        return ImageID;
    }

    public void setImageID(String ImageID) {
        this.ImageID = ImageID;
    }

    public String getImageRealURL() {
        return ImageRealURL;
    }

    public void setImageRealURL(String ImageRealURL) {
        this.ImageRealURL = ImageRealURL;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String ImageURL) {
        this.ImageURL = ImageURL;
    }

    public String getImageOrder() {
        return ImageOrder;
    }

    /**
     * From here down, the setter parameters start lowercase while the fields start uppercase, so
     * plain assignment reaches the field without this.
     */
    public void setImageOrder(String imageOrder) {
        ImageOrder = imageOrder;
    }

    public String getImageX() {
        return ImageX;
    }

    public void setImageX(String imageX) {
        ImageX = imageX;
    }

    public String getImageY() {
        return ImageY;
    }

    public void setImageY(String imageY) {
        ImageY = imageY;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration: ImageOrder appears before
        // ImageRealURL and ImageURL.
        return "ImageUpBean{" +
                "AppID='" + AppID + '\'' +
                ", BusinessID='" + BusinessID + '\'' +
                ", BusinessType='" + BusinessType + '\'' +
                ", ImageID='" + ImageID + '\'' +
                ", ImageOrder='" + ImageOrder + '\'' +
                ", ImageRealURL='" + ImageRealURL + '\'' +
                ", ImageURL='" + ImageURL + '\'' +
                ", ImageX='" + ImageX + '\'' +
                ", ImageY='" + ImageY + '\'' +
                '}';
    }
}
