/*
 * Describes one page of results: paging counters and flags plus a list of ListBean entries, each a
 * location record with the same fields as CarPortBean. Only ListBean implements Serializable, so
 * single entries can be serialized while the page wrapper cannot.
 */
package com.garteno.drivermanager.bean;

import java.io.Serializable;
import java.util.List;

//用车室列表
public class CarRoomBean {
    /**
     * Integer paging fields stay null when absent, while the boolean flags default to false.
     */
    public Integer firstPage;
    public boolean isFirstPage;
    public boolean hasPreviousPage;
    public Integer pageNum;
    public Integer prePage;
    public Integer navigateFirstPage;
    public Integer nextPage;
    public Integer lastPage;
    public boolean isLastPage;
    public boolean hasNextPage;
    public Integer pages;
    public Integer navigateLastPage;
    public Integer startRow;
    public Integer pageSize;
    public Integer navigatePages;
    public Integer total;
    public Integer endRow;
    public Integer size;//(数据条数)
    public List<Integer> navigatepageNums;
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String updateTime;
        /**
         * Integer here where CarPortBean uses int for id, belongCompanyId and onlineNum, so these
         * can be null instead of 0.
         */
        public Integer id;
        public String cityName;
        public String cityNo;
        public String provinceName;
        public String provinceNo;
        public String name;
        public Integer belongCompanyId;
        public String belongCompanyName;
        public String address;
        public String remark;
        public String createBy;
        public String createTime;
        public double longitute;
        public double latitude;
        public String updateBy;
        public Integer onlineNum;
    }
}
