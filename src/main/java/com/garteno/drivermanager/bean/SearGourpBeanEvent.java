/*
 * Pairs a group id with a group name as one small value object, both held as Strings.
 */
package com.garteno.drivermanager.bean;

/**
 * *包名:    com.garteno.drivermanager.bean
 * *描述:     车组搜索界面传回分组buean
 */
public class SearGourpBeanEvent {
private  String searGourpId;
private  String searGourpName;

    /**
     * The only constructor, so every instance starts with both values given, though either may be
     * null and both stay replaceable through the setters.
     */
    public SearGourpBeanEvent(String searGourpId, String searGourpName) {
        this.searGourpId = searGourpId;
        this.searGourpName = searGourpName;
    }

    public String getSearGourpId() {
        return searGourpId;
    }

    public void setSearGourpId(String searGourpId) {
        this.searGourpId = searGourpId;
    }

    public String getSearGourpName() {
        return searGourpName;
    }

    public void setSearGourpName(String searGourpName) {
        this.searGourpName = searGourpName;
    }
}
