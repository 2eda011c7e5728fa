package com.garteno.drivermanager.bean;

public class PointDetailBean {

    /**
     * An int flag, while the overPark fields below are strings. None of their values are checked
     * here.
     */
    public int overParked;//否 超时停车（0：没有用车7天超时停车 1：有用车7天超时评测）
    public String overParkFlag;
    public String overParkFee;
    public String overParkCount;
    public int id;//是 int 服务点主键id
    public String name;//是 string 服务点名称
    /**
     * Both coordinates are double, so an unset value reads as 0.0, the same as a real zero.
     */
    public double latitude;//否 double 纬度
    public double longitute;//否 double 经度
    public int initCount;//否 int 总车位数
    public int rentCarCount;//否 int 已租车位数
    public int returnFee;//否 int 还车费用
    public int usableParkingSpace;//否 int 剩余空车位数
    public String polygon;//　　否 string 服务点电子围栏
    public String address;//　　否 string 街道地址
    public String addressDescription;//否 string 地址描述（省，市，区以及镇街道）
    public int payType;//否 int 计费规则(1:免费，2：计费)
    public int onCarCount;//　　否 int　上车进站数量
    public int offCarCount;//　　否 int下车出站数量
    public boolean isPreparedCenter;//　　否 bool　是否养护中心
    public int parkTotal;//　　否 int　服务点总数量
    public int isCharge;//　　否 int是否充电（0：否1：是）
    public int preReturnCarCount;//　　否 int　预定还车数量
    public int evcNumber;//　　否 int　充电车位数量
    /**
     * A String even though its comment lists 0 and 1, so compare it as text, not as a number.
     */
    public String operateState;//　　否 　暂停营业（0-营业中，1-暂停营业）
}
