package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * One page of long-rent orders waiting for a car.
 */
public class LongRentListBean {
    private List<LongRentDetailBean> list;

    public List<LongRentDetailBean> getList() {
        return list;
    }
}
