/*
 * Holds a vehicle's latest position and status as two parts, a PosBean and a StateBean, each
 * carrying its own plate and device id; PosBean in turn nests a second coordinate pair in
 * GcjGPSPointBean. All fields are public and mutable with no validation, and the toString methods
 * chain down this tree to produce one readable dump of the whole structure.
 */
package com.garteno.drivermanager.bean;

public class CarLocationBean {

    /**
     * Null until assigned; toString then prints "pos=null" rather than failing, and the same holds
     * for state.
     */
    public PosBean pos;
    public StateBean state;

    @Override
    public String toString() {
        return "CarLocationBean{" +
                "pos=" + pos +
                ", state=" + state +
                '}';
    }

    /**
     * Numeric readings use Integer, so an absent value stays null instead of defaulting to 0,
     * while oil, soc and subBattery are kept as strings.
     */
    public static class StateBean {
        public String carPlate;
        public String deviceId;//设备id
        /**
         * Integer here, while PosBean.speed is a String, so the two speed values cannot be
         * compared without converting one of them.
         */
        public Integer speed;//车速	千米/小时
        public String oil;//油量	百分比
        public String doorStatus;//车门状态	开/关/锁
        public String reportTime;//状态获取时间	与北京时间的小时差
        public Integer totalMil;//总里程
        public String soc;//soc剩余电量百分比
        public Integer remainMil;//剩余续航里程
        public String lightstt;//车灯状态 开/关
        public String acc;//钥匙点火状态 点火/熄火
        public String powerState;//电源状态	0-休眠态,1-低功耗启动态,2-行驶系统上电态,3-充电系统状态
        public String subBattery;//辅助电池电量	百分比,如果无此属性认为电池盒子脱落

        @Override
        public String toString() {
            return "StateBean{" +
                    "carPlate='" + carPlate + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", speed=" + speed +
                    ", oil='" + oil + '\'' +
                    ", doorStatus='" + doorStatus + '\'' +
                    ", reportTime='" + reportTime + '\'' +
                    ", totalMil=" + totalMil +
                    ", soc='" + soc + '\'' +
                    ", remainMil=" + remainMil +
                    ", lightstt='" + lightstt + '\'' +
                    ", acc='" + acc + '\'' +
                    ", powerState='" + powerState + '\'' +
                    ", subBattery='" + subBattery + '\'' +
                    '}';
        }
    }

    public static class PosBean {
        public String carPlate;
        public String deviceId;//设备id
        /**
         * Primitive double, so an unset coordinate reads 0.0 and cannot be told apart from a real
         * zero by its value alone.
         */
        public double lat;//纬度
        public double lgt;//经度
        public Integer carCanPosition;//卫星定位有效性 0(无效)1（有效）
        public Integer carOnline;//车辆是否在线 0在线 1离线
        public String speed;//车速	千米/小时
        public String reportTime;//状态获取时间	与北京时间的小时差
        public String locTime;//定位时间	与北京时间的小时差

        /**
         * Separate coordinate pair whose longitude field is named lng, unlike lgt on this class;
         * null until assigned.
         */
        public GcjGPSPointBean gcjGPSPoint;

        @Override
        public String toString() {
            return "PosBean{" +
                    "carPlate='" + carPlate + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", lat=" + lat +
                    ", lgt=" + lgt +
                    ", carCanPosition=" + carCanPosition +
                    ", carOnline=" + carOnline +
                    ", speed='" + speed + '\'' +
                    ", reportTime='" + reportTime + '\'' +
                    ", locTime='" + locTime + '\'' +
                    ", gcjGPSPoint=" + gcjGPSPoint +
                    '}';
        }

        public static class GcjGPSPointBean {

            public double lat;
            public double lng;

            @Override
            public String toString() {
                return "GcjGPSPointBean{" +
                        "lat=" + lat +
                        ", lng=" + lng +
                        '}';
            }
        }
    }
}
