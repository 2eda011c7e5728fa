/*
 * Carries one page of vehicle records together with paging counters and flags, all as public
 * fields with no methods, so callers read and assign them directly. Each record is a nested
 * ListBean, which in turn nests a GpsGcjBean holding a lat and lng pair.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * 全部车辆列表bean
 */

public class AllCarListBean {

    /**
     * The counters are Integer wrappers and stay null when unset, while the four boolean flags
     * below default to false, so an unset page reads as neither first nor last.
     */
    public Integer total;
    public Integer pages;
    public Integer pageNum;
    public Integer pageSize;
    public Integer size;
    public Integer startRow;
    public Integer endRow;
    public Integer firstPage;
    public Integer prePage;
    public Integer nextPage;
    public Integer lastPage;
    public boolean isFirstPage;
    public boolean isLastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public Integer navigatePages;
    public Integer navigateFirstPage;
    public Integer navigateLastPage;
    /**
     * Null until assigned; nothing in this class creates an empty list.
     */
    public List<ListBean> list;
    public List<Integer> navigatepageNums;

    public static class ListBean {

        public Integer id;
        public String pointId;
        public String number;
        public String carModelImg;
        public Integer modelId;
        public String modelName;
        public String brandId;
        public String brandName;
        public String engineNumber;
        public String color;
        public GpsGcjBean gpsGcj;
        /**
         * Each record carries both these plain doubles and the nested gpsGcj pair; they are
         * separate fields and nothing keeps them in step.
         */
        public double longitude;
        public double latitude;
        public String cityNo;
        public String provinceNo;
        public String frameNo;
        public String garageId;
        public String garageName;
        public Integer useState;
        public Integer state;
        public String loadNum;
        public String dayPriceEnableLimit;
        public String splitLength;
        public String limitPrice;
        public Integer limitMilPrice;
        public String maker;
        public Integer lpRadio;
        public String boxType;
        public String overPark;
        public Integer milPrice;
        public Integer lengthPriceId;
        public Integer fullMileage;
        public Integer lowPowerMil;
        public Integer batteryLife;
        public String taxInShortPrice;
        public String regretTime;
        public String parkingTime;
        public String workGroupName;
        public String pointName;
        public String pointLatitude;
        public String pointLongitude;
        public String pointGroupId;
        public String orderId;
        public String taxInLongPrice;
        public String parkingFee;
        public String eomsWorkNum;
        public boolean calPrice;
        public String power;
        public String stopTime;

        public static class GpsGcjBean {

            public double lat;
            public double lng;
        }
    }
}
