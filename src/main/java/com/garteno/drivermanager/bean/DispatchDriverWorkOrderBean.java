/*
 * Describes one selectable dispatch work-order type by type code, display name and id, plus a flag
 * for whether it can be clicked. The only constructor takes all four values, so the class has no
 * no-argument constructor and every instance starts with the flag set explicitly.
 */
package com.garteno.drivermanager.bean;

public class DispatchDriverWorkOrderBean {

    //获取工单类型
    private String driverWorkType;
    //获取工单类型中文
    private String driverWorkName;
    //获取工单类型ID
    private String driverWorkNameId;

    private boolean isCanclick;

    /**
     * Accessor pair is isCanclick and setCanclick, following the boolean naming pattern for the
     * field isCanclick.
     */
    public boolean isCanclick() {
        return isCanclick;
    }

    public void setCanclick(boolean canclick) {
        isCanclick = canclick;
    }

    public DispatchDriverWorkOrderBean(String driverWorkType, String driverWorkName, String driverWorkNameId, boolean isCanclick) {
        this.driverWorkType = driverWorkType;
        this.driverWorkName = driverWorkName;
        this.driverWorkNameId = driverWorkNameId;
        this.isCanclick = isCanclick;
    }

    public String getDriverWorkNameId() {
        return driverWorkNameId;
    }

    public void setDriverWorkNameId(String driverWorkNameId) {
        this.driverWorkNameId = driverWorkNameId;
    }

    public String getDriverWorkType() {
        return driverWorkType;
    }

    public void setDriverWorkType(String driverWorkType) {
        this.driverWorkType = driverWorkType;
    }

    public String getDriverWorkName() {
        return driverWorkName;
    }

    public void setDriverWorkName(String driverWorkName) {
        this.driverWorkName = driverWorkName;
    }
}
