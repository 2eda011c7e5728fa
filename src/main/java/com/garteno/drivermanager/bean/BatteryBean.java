package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * The range statistics of an area: one value per day and the average range.
 */
public class BatteryBean {
    private String time;
    private String aveBatteryLife;
    private List<StatsBean> stats;

    public String getTime() {
        return time;
    }

    public String getAveBatteryLife() {
        return aveBatteryLife;
    }

    public List<StatsBean> getStats() {
        return stats;
    }

    public static class StatsBean {
        private String x;
        private String y;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }
}
