/*
 * Holds one vehicle record with company, city, garage, brand, model, insurance, state and position
 * data, each field reached through a getter and setter that store and return the value unchanged.
 * Many id fields are primitive ints while their matching name fields are typed Object, so an unset
 * id reads 0 and an unset name reads null. targetType is the only public field, so it can be
 * changed directly or through its accessors, and both paths touch the same storage.
 */
package com.garteno.drivermanager.bean;

public class CarFuzzyBean {

    private int id;
    private String number;
    private int belongCompanyId;
    /**
     * Typed Object, so a caller gets whatever value was set and must check its runtime type or
     * call toString before using it as text; a null here prints as "null" when concatenated.
     */
    private Object belongCompanyName;
    private int operationCompanyId;
    private Object operationCompanyName;
    private String cityNo;
    private Object cityName;
    private int garageId;
    private Object garageName;
    private String frameNo;
    private String engineNo;
    /**
     * engineNo is a String while engineId and engineNumber are Object; the three are separate
     * fields and setting one leaves the others as they were.
     */
    private Object engineId;
    private Object engineNumber;
    private String maker;
    private int brandId;
    private Object brandName;
    private int modelId;
    private Object modelName;
    private String color;
    private Object provinceNo;
    private Object provinceName;
    private Object createBy;
    private String createTime;
    /**
     * updateBy is an int but createBy is an Object, so an unset creator reads null while an unset
     * updater reads 0.
     */
    private int updateBy;
    private String updateTime;
    private Object pointId;
    /**
     * state is an int paired with a String stateName, while useState and useStateName are both
     * Object, so code reading useState cannot treat it as a number without first checking it is
     * non-null and casting it.
     */
    private int state;
    private Object useState;
    private int insuranceCompany;
    private String insuranceCompanyName;
    private String remark;
    private Object useStateName;
    private String stateName;
    /**
     * Public while every other field is private, so direct writes bypass setTargetType; both reach
     * this same field.
     */
    public String targetType;
    private Object pointName;
    private Object supplier;
    /**
     * carNoType is an int code kept beside carNoTypeName; the class does not derive one from the
     * other, so both must be set for them to agree.
     */
    private int carNoType;
    private String carNoTypeName;
    /**
     * Primitive doubles default to 0.0, so a record never given a position reports 0.0, 0.0.
     */
    private double longitude;
    private double latitude;
    /**
     * batteryLife, soc and online are ints defaulting to 0; the class sets no range on them, so a
     * 0 from an unset field looks the same as a real 0.
     */
    private int batteryLife;
    private int soc;
    private int online;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getBelongCompanyId() {
        return belongCompanyId;
    }

    public void setBelongCompanyId(int belongCompanyId) {
        this.belongCompanyId = belongCompanyId;
    }

    /**
     * Returns the raw Object; for example, a caller doing (String) getBelongCompanyName() gets a
     * ClassCastException if a non-String value was stored.
     */
    public Object getBelongCompanyName() {
        return belongCompanyName;
    }

    public void setBelongCompanyName(Object belongCompanyName) {
        this.belongCompanyName = belongCompanyName;
    }

    public int getOperationCompanyId() {
        return operationCompanyId;
    }

    public void setOperationCompanyId(int operationCompanyId) {
        this.operationCompanyId = operationCompanyId;
    }

    public Object getOperationCompanyName() {
        return operationCompanyName;
    }

    public void setOperationCompanyName(Object operationCompanyName) {
        this.operationCompanyName = operationCompanyName;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public Object getCityName() {
        return cityName;
    }

    public void setCityName(Object cityName) {
        this.cityName = cityName;
    }

    public int getGarageId() {
        return garageId;
    }

    public void setGarageId(int garageId) {
        this.garageId = garageId;
    }

    public Object getGarageName() {
        return garageName;
    }

    public void setGarageName(Object garageName) {
        this.garageName = garageName;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * pointId is Object, so unlike the int garageId an unset point id reads null rather than 0.
     */
    public Object getPointId() {
        return pointId;
    }

    public void setPointId(Object pointId) {
        this.pointId = pointId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Object getUseState() {
        return useState;
    }

    public void setUseState(Object useState) {
        this.useState = useState;
    }

    /**
     * insuranceCompany is an int while insuranceCompanyName is a String; setting the code does not
     * fill in the name.
     */
    public int getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(int insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getModelName() {
        return modelName;
    }

    public void setModelName(Object modelName) {
        this.modelName = modelName;
    }

    public Object getBrandName() {
        return brandName;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }

    public Object getEngineId() {
        return engineId;
    }

    public void setEngineId(Object engineId) {
        this.engineId = engineId;
    }

    public Object getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(Object engineNumber) {
        this.engineNumber = engineNumber;
    }

    public Object getProvinceNo() {
        return provinceNo;
    }

    public void setProvinceNo(Object provinceNo) {
        this.provinceNo = provinceNo;
    }

    public Object getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(Object provinceName) {
        this.provinceName = provinceName;
    }

    public Object getUseStateName() {
        return useStateName;
    }

    public void setUseStateName(Object useStateName) {
        this.useStateName = useStateName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public Object getPointName() {
        return pointName;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setPointName(Object pointName) {
        this.pointName = pointName;
    }

    public Object getSupplier() {
        return supplier;
    }

    public void setSupplier(Object supplier) {
        this.supplier = supplier;
    }

    public int getCarNoType() {
        return carNoType;
    }

    public void setCarNoType(int carNoType) {
        this.carNoType = carNoType;
    }

    public String getCarNoTypeName() {
        return carNoTypeName;
    }

    public void setCarNoTypeName(String carNoTypeName) {
        this.carNoTypeName = carNoTypeName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getBatteryLife() {
        return batteryLife;
    }

    public void setBatteryLife(int batteryLife) {
        this.batteryLife = batteryLife;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    /**
     * Returns soc as stored; no clamping is applied, so a value such as 150 or -1 comes back
     * unchanged.
     */
    public int getSoc() {
        return soc;
    }

    public void setSoc(int soc) {
        this.soc = soc;
    }
}
