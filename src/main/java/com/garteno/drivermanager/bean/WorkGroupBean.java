/*
 * Models a two-level group list in which both the outer WorkGroupBean and each nested GroupBean
 * extend GroupItem and report their level through getType, TYPE_GROUP for the outer item and
 * TYPE_CHILD for the nested one.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * 团队小组
 */
public class WorkGroupBean extends GroupItem {
    public String cityName;
    public List<CityArrayBean> cityArray;

    public static class CityArrayBean {
        public GroupBean group;

        public static class GroupBean extends GroupItem {
            public String cityName;
            public String cityNo;
            public Integer groupId;
            public String groupName;

            @Override
            public int getType() {
                return TYPE_CHILD;
            }
        }
    }

    /**
     * Two distinct int codes that let code holding a GroupItem tell outer items from nested ones;
     * only their being different matters in the code shown.
     */
    public static final int TYPE_GROUP = 2561;
    public static final int TYPE_CHILD = 2562;

    @Override
    public int getType() {
        return TYPE_GROUP;
    }

}
