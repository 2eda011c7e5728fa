package com.garteno.drivermanager.bean;

/**
 * A car part that a rescue can be about, as listed by the server; its devices and their damage
 * grades are picked from menus.
 */
public class PartInfo {
    private String name;

    public String getName() {
        return name;
    }

    public static class DevicesBean {
        private String name;

        public String getName() {
            return name;
        }

        public static class LeveArrayBean {

            public static class GradesBean {
                private String level;

                public String getLevel() {
                    return level;
                }
            }
        }
    }
}
