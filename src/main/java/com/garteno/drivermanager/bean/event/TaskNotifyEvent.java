/*
 * Event object built through one of four constructors, each filling a different subset of fields:
 * a title list, a page-scroll position with two refresh flags, or work-type, priority and group
 * strings. Fields a constructor does not set keep Java defaults (0, null, false), so a reader must
 * know which constructor produced the event before relying on a getter. Only the two refresh flags
 * can change after construction.
 */
package com.garteno.drivermanager.bean.event;

import java.util.ArrayList;

public class TaskNotifyEvent {
    private int type;
    private int onPageScrolledPosition;
    private String worktype;
    private String worktype1;
    private String priority;
    private String groupstr;
    private ArrayList<String> titles;
    private boolean isRefresh;
    private boolean showRefreshing;

    /**
     * Leaves the position 0, both flags false and all strings null; titles is kept by reference.
     */
    public TaskNotifyEvent(int type, ArrayList<String> titles) {
        this.type = type;
        this.titles = titles;
    }

    public TaskNotifyEvent(int type, int onPageScrolledPosition, boolean isRefresh, boolean showRefreshing) {
        this.type = type;
        this.onPageScrolledPosition = onPageScrolledPosition;
        this.isRefresh = isRefresh;
        this.showRefreshing = showRefreshing;
    }

    /**
     * Same as the four-argument form plus work type, priority and group; worktype1 and titles stay
     * null.
     */
    public TaskNotifyEvent(int type, int onPageScrolledPosition, boolean isRefresh, boolean showRefreshing, String worktype, String priority, String groupstr) {
        this.type = type;
        this.onPageScrolledPosition = onPageScrolledPosition;
        this.isRefresh = isRefresh;
        this.showRefreshing = showRefreshing;
        this.worktype = worktype;
        this.priority = priority;
        this.groupstr = groupstr;
    }

    /**
     * The only constructor that sets worktype1; the position stays 0, both refresh flags false and
     * titles null.
     */
    public TaskNotifyEvent(int type, String worktype, String worktype1, String priority, String groupstr) {
        this.type = type;
        this.worktype = worktype;
        this.worktype1 = worktype1;
        this.priority = priority;
        this.groupstr = groupstr;
    }

    public int getOnPageScrolledPosition() {
        return onPageScrolledPosition;
    }

    public int getType() {
        return type;
    }


    public ArrayList<String> getTitles() {
        return titles;
    }

    public String getWorktype() {
        return worktype;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isShowRefreshing() {
        return showRefreshing;
    }

    public void setShowRefreshing(boolean showRefreshing) {
        this.showRefreshing = showRefreshing;
    }

    public String getPriority() {
        return priority;
    }

    public String getGroupstr() {
        return groupstr;
    }

    public String getWorktype1() {
        return worktype1;
    }
}
