/*
 * Binds each driver work order bean to a row showing its type and name. The name is grey while it
 * equals "请选择" and dark otherwise. The row registers its content area and its right swipe menu as
 * child click targets, so the host's BaseQuickAdapter child-click listener decides what a tap on
 * either one does.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.DispatchDriverWorkOrderBean;

import java.util.List;

public class DispatchDriverWorkOrderAdapter extends BaseQuickAdapter<DispatchDriverWorkOrderBean, BaseViewHolder> {
    public DispatchDriverWorkOrderAdapter(int layoutResId, @Nullable List<DispatchDriverWorkOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DispatchDriverWorkOrderBean item) {
        TextView textViewType = (TextView) helper.getView(R.id.dispatch_driver_work_order_item_pointname);//获取布局中的控件
        // The colour is set in both branches because rows are recycled and would otherwise keep
        // the previous item's colour.
        if ("请选择".equals(item.getDriverWorkName())) {
            textViewType.setTextColor(Color.parseColor("#FFCCCCCC"));
        } else {
            textViewType.setTextColor(Color.parseColor("#FF333333"));
        }
        helper.setText(R.id.dispatch_driver_work_order_item_pointtype, item.getDriverWorkType());  //设置控件数据

        //里程数名称未选择时文字设为灰色
        TextView textViewName = (TextView) helper.getView(R.id.dispatch_driver_work_order_item_pointname);//获取布局中的控件
        if ("请选择".equals(item.getDriverWorkName())) {
            textViewName.setTextColor(Color.parseColor("#FFCCCCCC"));
        } else {
            textViewName.setTextColor(Color.parseColor("#FF333333"));
        }
        helper.setText(R.id.dispatch_driver_work_order_item_pointname, item.getDriverWorkName());  //设置控件数据
        // addOnClickListener only registers the ids; taps on them reach the listener set on this
        // adapter with setOnItemChildClickListener, together with the row position.
        helper.addOnClickListener(R.id.dispatch_driver_work_order_content);
        helper.addOnClickListener(R.id.dispatch_driver_work_order_swipemenu_right);
    }
}
