/*
 * Binds one history record per row through BaseQuickAdapter, writing the operator name, time,
 * remark and park total into the row's text views. The name and the remark get a label prefix,
 * while the time and the total are shown as given.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.PointhistoryBean;

public class ChangeCaringHistoryAdpter extends BaseQuickAdapter<PointhistoryBean.ListBean, BaseViewHolder> {
    /**
     * The layout passed in must contain the four change_carking_record_item views that convert
     * writes to.
     */
    public ChangeCaringHistoryAdpter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointhistoryBean.ListBean item) {
        // Each field is written when it is non-empty. An empty field clears whatever text the
        // recycled row held from an earlier item.
        if (!TextUtils.isEmpty(item.getCreateName())) {
            helper.setText(R.id.change_carking_record_item_name, "操作人：" + item.getCreateName());
        } else {
            helper.setText(R.id.change_carking_record_item_name, "");
        }

        if (!TextUtils.isEmpty(item.getCreateTime())) {
            helper.setText(R.id.change_carking_record_item_time, item.getCreateTime());
        } else {
            helper.setText(R.id.change_carking_record_item_time, "");
        }

        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.change_carking_record_item_resuon,  "变更理由：" + item.getRemark());
        } else {
            helper.setText(R.id.change_carking_record_item_resuon, "");
        }

        // The park total is handled as text and shown without a label.
        if (!TextUtils.isEmpty(item.getParkTotal())) {
            helper.setText(R.id.change_carking_record_item_new_car_number,item.getParkTotal());
        } else {
            helper.setText(R.id.change_carking_record_item_new_car_number, "");
        }
    }
}
