/*
 * Holds one order's details as a mutable bean. It has private fields, paired getters and setters,
 * and no logic beyond reading and writing those fields. Values are stored in three ways: primitive
 * int fields start at 0, boxed Integer fields start at null, and Object fields accept any value.
 * Several getters return Object for an Integer field, so callers must cast before using the
 * number. Nothing checks or links the fields, so amounts, mileages and times hold only what each
 * setter was given.
 */
package com.garteno.drivermanager.bean;

public class EndOrderBean {

    /**
     * Boxed, so an absent coupon stays null. getCouponId exposes it as Object rather than Integer.
     */
    private Integer couponId;
    private Integer disActivityId;
    /**
     * Primitive, so an unset location reads as 0, not null, and 0 cannot be told apart from an
     * explicit 0.
     */
    private int pickUpId;//订单提车位置
    private int returnId;//订单还车位置
    private int carModelId;
    private Integer orderType;
    /**
     * A plain int read and written unchanged. Nothing in this class limits it to particular
     * values.
     */
    private int isPay;
    /**
     * Typed Object, so the setter accepts any value, and readers must check the runtime type
     * before using it.
     */
    private Object payWay;
    private Object returnChanncel;

    private String name;
    private String mobile;
    /**
     * The amount fields from here on are Integer, so they hold whole numbers only and are null
     * until set.
     */
    private Integer adjustedOrderAmount;	//调整后总价
    /**
     * Declared Integer, so only a number or null can be stored here.
     */
    private Integer orderAmountNote;	//金额调整备注
    private Integer orderAmountState;
    private Integer approvalNote;	//审核备注
    private Integer disDeductionAmount;	//折扣优惠费用（支付时明细）

    private Integer couponDeductionAmount;	//优惠券抵扣费用（支付时明细）
    /**
     * Stored as given. No method here computes it from the other amount fields.
     */
    private Integer shouldPayAmount;	//应支付
    /**
     * The start reading is a primitive defaulting to 0, while endMileage is boxed and stays null
     * until set. A null end value therefore marks an unset reading, distinct from a reading of 0.
     */
    private int startMileage;
    private Integer endMileage;
    /**
     * Same split as the mileage pair: the begin value defaults to 0, and endRemainMiles is null
     * until set.
     */
    private int beginRemainMiles;	//起始剩余里程
    private Integer endRemainMiles;
    /**
     * Times are held as Object, so no date type or format is enforced, and the getter returns
     * exactly what was set.
     */
    private Object payTime;	//支付时间

    private Object createTime;	//订单创建时间
    private Object updateTime;	//数据更新时间
    private Object approvalTime;	//审核时间
    /**
     * Primitive int, so it reads 0 until a setter stores a value.
     */
    private int application;	//申请人
    private Object seekEVCTime;//寻车时间
    private String cityNo;//城市编号

    /**
     * Primitive int defaulting to 0. The class places no range on it.
     */
    private int parkFeeType;//停车费类型

    /**
     * Fields reimState through Reason are all Object, and their accessors pass values through
     * without conversion.
     */
    private Object reimState;
    private Object reimMoney;
    private Object realMoney;
    private Object examSate;
    private Object examTime;
    private Object Reason;

    /**
     * Returns the Integer field widened to Object, so callers need a cast such as (Integer)
     * bean.getCouponId(). The result is null when the coupon was never set.
     */
    public Object getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    /**
     * Same Object-typed getter over an Integer field as getCouponId; cast before use.
     */
    public Object getDisActivityId() {
        return disActivityId;
    }

    public void setDisActivityId(Integer disActivityId) {
        this.disActivityId = disActivityId;
    }

    public int getPickUpId() {
        return pickUpId;
    }

    public void setPickUpId(int pickUpId) {
        this.pickUpId = pickUpId;
    }

    public int getReturnId() {
        return returnId;
    }

    public void setReturnId(int returnId) {
        this.returnId = returnId;
    }

    public int getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(int carModelId) {
        this.carModelId = carModelId;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public Object getPayWay() {
        return payWay;
    }

    public void setPayWay(Object payWay) {
        this.payWay = payWay;
    }

    public Object getReturnChanncel() {
        return returnChanncel;
    }

    public void setReturnChanncel(Object returnChanncel) {
        this.returnChanncel = returnChanncel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns Object although only an Integer or null can be stored, since the setter takes
     * Integer.
     */
    public Object getAdjustedOrderAmount() {
        return adjustedOrderAmount;
    }

    public void setAdjustedOrderAmount(Integer adjustedOrderAmount) {
        this.adjustedOrderAmount = adjustedOrderAmount;
    }

    public Object getOrderAmountNote() {
        return orderAmountNote;
    }

    public void setOrderAmountNote(Integer orderAmountNote) {
        this.orderAmountNote = orderAmountNote;
    }

    public Object getOrderAmountState() {
        return orderAmountState;
    }

    public void setOrderAmountState(Integer orderAmountState) {
        this.orderAmountState = orderAmountState;
    }

    /**
     * Unlike several neighbours, this getter keeps the Integer type, so no cast is needed. It is
     * still null when unset.
     */
    public Integer getApprovalNote() {
        return approvalNote;
    }

    public void setApprovalNote(Integer approvalNote) {
        this.approvalNote = approvalNote;
    }

    public Object getDisDeductionAmount() {
        return disDeductionAmount;
    }

    public void setDisDeductionAmount(Integer disDeductionAmount) {
        this.disDeductionAmount = disDeductionAmount;
    }

    public Object getCouponDeductionAmount() {
        return couponDeductionAmount;
    }

    public void setCouponDeductionAmount(Integer couponDeductionAmount) {
        this.couponDeductionAmount = couponDeductionAmount;
    }

    /**
     * Returns Integer. Assigning it to an int, as in int due = bean.getShouldPayAmount(), unboxes
     * it and throws NullPointerException if the amount was never set.
     */
    public Integer getShouldPayAmount() {
        return shouldPayAmount;
    }

    public void setShouldPayAmount(Integer shouldPayAmount) {
        this.shouldPayAmount = shouldPayAmount;
    }

    public int getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(int startMileage) {
        this.startMileage = startMileage;
    }

    /**
     * Returns the boxed end reading as Object. Compare it with startMileage only after casting and
     * checking for null.
     */
    public Object getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(Integer endMileage) {
        this.endMileage = endMileage;
    }

    public int getBeginRemainMiles() {
        return beginRemainMiles;
    }

    public void setBeginRemainMiles(int beginRemainMiles) {
        this.beginRemainMiles = beginRemainMiles;
    }

    /**
     * Object-typed view of the Integer field, matching getEndMileage. It is null until set.
     */
    public Object getEndRemainMiles() {
        return endRemainMiles;
    }

    public void setEndRemainMiles(Integer endRemainMiles) {
        this.endRemainMiles = endRemainMiles;
    }

    public Object getPayTime() {
        return payTime;
    }

    public void setPayTime(Object payTime) {
        this.payTime = payTime;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(Object approvalTime) {
        this.approvalTime = approvalTime;
    }

    /**
     * Primitive int, so this returns 0 for an order whose applicant was never set.
     */
    public int getApplication() {
        return application;
    }

    public void setApplication(int application) {
        this.application = application;
    }

    public Object getSeekEVCTime() {
        return seekEVCTime;
    }

    public void setSeekEVCTime(Object seekEVCTime) {
        this.seekEVCTime = seekEVCTime;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public int getParkFeeType() {
        return parkFeeType;
    }

    public void setParkFeeType(int parkFeeType) {
        this.parkFeeType = parkFeeType;
    }

    public Object getReimState() {
        return reimState;
    }

    public void setReimState(Object reimState) {
        this.reimState = reimState;
    }

    public Object getReimMoney() {
        return reimMoney;
    }

    public void setReimMoney(Object reimMoney) {
        this.reimMoney = reimMoney;
    }

    public Object getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(Object realMoney) {
        this.realMoney = realMoney;
    }

    public Object getExamSate() {
        return examSate;
    }

    public void setExamSate(Object examSate) {
        this.examSate = examSate;
    }


    /**
     * A second group of fields uses capitalised names such as OrderID. Their accessors still
     * follow get or set plus the name, e.g. getOrderID reads OrderID.
     */
    private int OrderID;
    private int CusID;
    private int EVCID;
    private String OrderCode;
    private String BeginRLName;
    private String BeginRLAddress;
    private String EndRLName;
    private String EndRLAddress;
    private String EVCMName;
    private String EVCBName;
    private String EVCLicense;
    private String CarModelImg;
    /**
     * The order state is a String here, so comparisons must use equals, not ==.
     */
    private String OrderState;
    /**
     * Primitive int defaulting to 0. No unit is fixed by this class.
     */
    private int OrderDuration;
    /**
     * The four times in this group are Strings, unlike the Object-typed times above. They must be
     * parsed before any arithmetic.
     */
    private String OrderApplyTime;
    private String OrderStartTime;
    private String OrderEndTime;
    private String ReturnEvcTime;
    /**
     * Primitive int, so an unset bill reads 0, whereas the Integer amounts above read null.
     */
    private int BillAmount;
    /**
     * Object-typed, so it may hold any representation of the amount the setter receives.
     */
    private Object APTaxInAmount;
    /**
     * Both this and EnableLimit are primitive ints read and written unchanged, defaulting to 0.
     */
    private int CheckDeductible;
    private int EnableLimit;

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int OrderID) {
        this.OrderID = OrderID;
    }

    public int getCusID() {
        return CusID;
    }

    public void setCusID(int CusID) {
        this.CusID = CusID;
    }

    public int getEVCID() {
        return EVCID;
    }

    public void setEVCID(int EVCID) {
        this.EVCID = EVCID;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getBeginRLName() {
        return BeginRLName;
    }

    public void setBeginRLName(String BeginRLName) {
        this.BeginRLName = BeginRLName;
    }

    public String getBeginRLAddress() {
        return BeginRLAddress;
    }

    public void setBeginRLAddress(String BeginRLAddress) {
        this.BeginRLAddress = BeginRLAddress;
    }

    public String getEndRLName() {
        return EndRLName;
    }

    public void setEndRLName(String EndRLName) {
        this.EndRLName = EndRLName;
    }

    public String getEndRLAddress() {
        return EndRLAddress;
    }

    public void setEndRLAddress(String EndRLAddress) {
        this.EndRLAddress = EndRLAddress;
    }

    public String getEVCMName() {
        return EVCMName;
    }

    public void setEVCMName(String EVCMName) {
        this.EVCMName = EVCMName;
    }

    public String getEVCBName() {
        return EVCBName;
    }

    public void setEVCBName(String EVCBName) {
        this.EVCBName = EVCBName;
    }

    public String getEVCLicense() {
        return EVCLicense;
    }

    public void setEVCLicense(String EVCLicense) {
        this.EVCLicense = EVCLicense;
    }

    public String getCarModelImg() {
        return CarModelImg;
    }

    public void setCarModelImg(String CarModelImg) {
        this.CarModelImg = CarModelImg;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String OrderState) {
        this.OrderState = OrderState;
    }

    public int getOrderDuration() {
        return OrderDuration;
    }

    public void setOrderDuration(int OrderDuration) {
        this.OrderDuration = OrderDuration;
    }

    public String getOrderApplyTime() {
        return OrderApplyTime;
    }

    public void setOrderApplyTime(String OrderApplyTime) {
        this.OrderApplyTime = OrderApplyTime;
    }

    public String getOrderStartTime() {
        return OrderStartTime;
    }

    public void setOrderStartTime(String OrderStartTime) {
        this.OrderStartTime = OrderStartTime;
    }

    public String getOrderEndTime() {
        return OrderEndTime;
    }

    public void setOrderEndTime(String OrderEndTime) {
        this.OrderEndTime = OrderEndTime;
    }

    public String getReturnEvcTime() {
        return ReturnEvcTime;
    }

    public void setReturnEvcTime(String ReturnEvcTime) {
        this.ReturnEvcTime = ReturnEvcTime;
    }

    public int getBillAmount() {
        return BillAmount;
    }

    public void setBillAmount(int BillAmount) {
        this.BillAmount = BillAmount;
    }

    public Object getAPTaxInAmount() {
        return APTaxInAmount;
    }

    public void setAPTaxInAmount(Object APTaxInAmount) {
        this.APTaxInAmount = APTaxInAmount;
    }

    public int getCheckDeductible() {
        return CheckDeductible;
    }

    public void setCheckDeductible(int CheckDeductible) {
        this.CheckDeductible = CheckDeductible;
    }

    public int getEnableLimit() {
        return EnableLimit;
    }

    public void setEnableLimit(int EnableLimit) {
        this.EnableLimit = EnableLimit;
    }


    public Object getExamTime() {
        return examTime;
    }

    public void setExamTime(Object examTime) {
        this.examTime = examTime;
    }

    /**
     * Returns the capitalised Reason field as Object, null until set.
     */
    public Object getReason() {
        return Reason;
    }

    /**
     * The parameter is lowercase reason and the field is capitalised Reason, so the names differ
     * and the plain assignment reaches the field without this.
     */
    public void setReason(Object reason) {
        Reason = reason;
    }
}
