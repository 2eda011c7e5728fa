/*
 * Binds operation record rows: each row shows the operation text and time, and shows the error
 * message line only when issuccess is non-zero.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.OrderRecordBean;

import java.util.List;

public class UserOperationRecordAdapter extends BaseQuickAdapter<OrderRecordBean.ListBean, BaseViewHolder> {
    private Activity activity;

    public UserOperationRecordAdapter(int layoutResId, List<OrderRecordBean.ListBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecordBean.ListBean item) {
        // Zero hides the describe line and any other value shows it; visibility is set on every
        // bind because rows are recycled.
        if (item.issuccess == 0)
        {
            helper.getView(R.id.user_operation_record_describe).setVisibility(View.GONE);
        }
        else{
            helper.getView(R.id.user_operation_record_describe).setVisibility(View.VISIBLE);
        }

        // Prefixing with "" turns a null field into the text 'null' instead of passing null to
        // setText.
        helper.setText(R.id.user_operation_record_type, ""+item.optStr)
                .setText(R.id.user_operation_record_describe, ""+item.errorMsg)
                .setText(R.id.user_operation_record_time, ""+item.optTime)
        ;

    }
}
