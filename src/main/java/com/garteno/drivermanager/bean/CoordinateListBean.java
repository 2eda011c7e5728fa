package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * One page of requests for help from customer service.
 */
public class CoordinateListBean {
    private List<GMCollaborationListBean> list;

    public List<GMCollaborationListBean> getList() {
        return list;
    }
}
