package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * Work order counts per day. The chart fills days without data with stats of its own.
 */
public class OrderPointBean {
    private String avg;
    private List<StatsBean> stats;

    public String getAvg() {
        return avg;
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

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }
    }
}
