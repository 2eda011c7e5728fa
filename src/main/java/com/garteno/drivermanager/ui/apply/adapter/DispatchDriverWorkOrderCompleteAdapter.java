/*
 * Binds driver work order beans the same way as the dispatch work order adapter, using the layout
 * passed in. Each row shows the work type and name, with the name grey while it equals "请选择" and
 * dark otherwise. The content area and the right swipe menu are registered as child click targets
 * for the host's listener.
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

public class DispatchDriverWorkOrderCompleteAdapter extends BaseQuickAdapter<DispatchDriverWorkOrderBean, BaseViewHolder> {
    public DispatchDriverWorkOrderCompleteAdapter(int layoutResId, @Nullable List<DispatchDriverWorkOrderBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, DispatchDriverWorkOrderBean item) {
        TextView textView = (TextView) helper.getView(R.id.dispatch_driver_work_order_item_pointname);//获取布局中的控件
        // Both colour branches are needed because a recycled row would otherwise keep the colour
        // of the item it showed before.
        if ("请选择".equals(item.getDriverWorkName())) {
            textView.setTextColor(Color.parseColor("#FFCCCCCC"));
        } else {
            textView.setTextColor(Color.parseColor("#FF333333"));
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
        // These ids must exist in the layout passed to the constructor, since taps on them are
        // reported through the base adapter's child-click listener.
        helper.addOnClickListener(R.id.dispatch_driver_work_order_content);
        helper.addOnClickListener(R.id.dispatch_driver_work_order_swipemenu_right);
    }



}
