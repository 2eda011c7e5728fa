package com.garteno.drivermanager.ui.apply.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.PointhistoryBean;

/**
 * Shows parking-count change history records.
 */
public class ChangeCaringHistoryAdpter extends BaseQuickAdapter<PointhistoryBean.ListBean, BaseViewHolder> {
    public ChangeCaringHistoryAdpter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointhistoryBean.ListBean item) {
        // Each field is written only when it is non-empty. An empty field leaves whatever text the
        // recycled row held from an earlier item.
        if (!TextUtils.isEmpty(item.getCreateName())) {
            helper.setText(R.id.change_carking_record_item_name, "操作人：" + item.getCreateName());
        }

        if (!TextUtils.isEmpty(item.getCreateTime())) {
            helper.setText(R.id.change_carking_record_item_time, item.getCreateTime());
        }

        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.change_carking_record_item_resuon,  "变更理由：" + item.getRemark());
        }

        if (!TextUtils.isEmpty(item.getParkTotal())) {
            helper.setText(R.id.change_carking_record_item_new_car_number,item.getParkTotal());
        }
    }
}
