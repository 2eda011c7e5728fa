package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * The distance each member has driven in an area, with the average; each stat carries the user it
 * belongs to.
 */
public class UserDistance {
    private String avgDistance;
    private List<StatsBean> stats;

    public String getAvgDistance() {
        return avgDistance;
    }

    public List<StatsBean> getStats() {
        return stats;
    }

    public static class StatsBean {
        private String x;
        private String y;
        private String userId;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public String getUserId() {
            return userId;
        }
    }
}
