/*
 * Fills the rows of a BaseQuickAdapter with a time and an operator name. The title passed in
 * decides the label: either the record's state name or the storage target it moved to.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.UpDownLineBean;

/**
 * description: 上下线记录适配器
 */
public class UpDownLineAdapter extends BaseQuickAdapter<UpDownLineBean.ListBean, BaseViewHolder> {

    String title = "";

    public UpDownLineAdapter(int layoutRedId, String title) {
        super(layoutRedId);
        this.title = title;
    }

    @Override
    protected void convert(BaseViewHolder helper, UpDownLineBean.ListBean item) {
        // Only the exact title "上下线记录" (online/offline records) shows the state name. Any other
        // title shows "移库至" ("moved to") plus the target, so target A3 is shown as "移库至A3".
        if (title.equals("上下线记录")) {
            helper.setText(R.id.tv_up, item.getStateName());
        } else {
            helper.setText(R.id.tv_up, "移库至" + item.getTarget());
        }
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_name, item.getCreateBy());
    }
}
