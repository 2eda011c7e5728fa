/*
 * Fills each wash-business row from a ListBean with its name, address and distance, and hides the
 * business-type label; the row layout is chosen by the caller.
 */
package com.garteno.drivermanager.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.WashBusinessBean;

public class WashBusinessListAdpter extends BaseQuickAdapter<WashBusinessBean.ListBean, BaseViewHolder> {
    public WashBusinessListAdpter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WashBusinessBean.ListBean item) {
        // The type label is hidden on every row this adapter binds.
        helper.getView(R.id.tv_bussinestype).setVisibility(View.GONE);
        helper.setText(R.id.tv_charge_stitename,item.getName());
        helper.setText(R.id.tv_sitedetail,item.getAddress());
        helper.setText(R.id.tv_distance,item.getDistance());
    }
}
