/*
 * Holds a group's name and id together with one area's id, name and polygon, all as public fields.
 */
package com.garteno.drivermanager.bean;

public class GroupNameBean {
    public String groupName;
    public int areaId;//区域id
    public String polygon;//区域坐标（逗号分隔）
    public String areaName;//区域名称
    public String groupId;

    @Override
    public String toString() {
        // String fields are printed inside quotes while areaId is not, and null fields print as
        // null.
        return "GroupNameBean{" +
                "groupName='" + groupName + '\'' +
                ", areaId=" + areaId +
                ", polygon='" + polygon + '\'' +
                ", areaName='" + areaName + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
