/*
 * Binds each order row in a list. The order's state string decides which of three step sections
 * (apply, use, finish) are visible and how their StepView connectors are drawn. Then the header
 * fields (car code colour, name, underlined phone, usage duration, cost) are filled for every row.
 * The cando flag is kept for the adapter's life and only changes the car code colour. Taps on the
 * car code, phone area and whole item are registered as child clicks, so the hosting screen
 * handles them through the adapter's child-click listener.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.common.commonutils.TimeUtil;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.OrderListBean;
import com.garteno.drivermanager.utils.TextViewUtils;
import com.garteno.drivermanager.utils.widgetview.StepView;

public class UseOrderListAdpter extends BaseQuickAdapter<OrderListBean.ListBean,BaseViewHolder> {

    /**
     * Set once from the constructor; true colours the car code with the theme colour, false with
     * gray.
     */
    private boolean iscan = false;

    public UseOrderListAdpter(int layoutResId , boolean cando) {
        super(layoutResId);
        iscan = cando;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean item) {

        // Each branch below sets visibility on all three sections because rows are recycled and
        // would otherwise keep the previous order's layout; only the exact strings "00", "10",
        // "15", "20" and "99" are matched.
        String tempState = item.state;
        StepView sub_view = helper.getView(R.id.sub_view);
        StepView step_view = helper.getView(R.id.step_view);
        StepView orderstep_view = helper.getView(R.id.orderstep_view);

        if("00".equals(tempState))
        {
            // State "00": only the apply step shows, and SINGLE draws it with no link to a
            // following step.
            helper.getView(R.id.apply_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.use_layout).setVisibility(View.GONE);
            helper.getView(R.id.finish_layout).setVisibility(View.GONE);

            sub_view.setType(StepView.StepType.SINGLE);
            helper.setText(R.id.tv_sub,"预约中");
            helper.setText(R.id.apply_time, item.applyTime);
        }
        else if("10".equals(tempState))
        {
            // State "10": the apply and use steps show; apply is HEAD and use is FOOT, so the
            // chain ends at the use step.
            helper.getView(R.id.apply_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.use_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.finish_layout).setVisibility(View.GONE);

            sub_view.setType(StepView.StepType.HEAD);
            helper.setText(R.id.tv_sub,"预约中");
            helper.setText(R.id.apply_time, item.applyTime);

            helper.setText(R.id.tv_do,"使用中");
            helper.setText(R.id.tv_usetime, item.startTime);
            step_view.setType(StepView.StepType.FOOT);

        }
        else if("15".equals(tempState))
        {
            // States "15" and "20" render identically: all three steps show, with use as NORMAL in
            // the middle and finish as FOOT, showing the end time under '已完成' (completed).
            helper.getView(R.id.apply_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.use_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.finish_layout).setVisibility(View.VISIBLE);

            sub_view.setType(StepView.StepType.HEAD);
            helper.setText(R.id.tv_sub,"预约中");
            helper.setText(R.id.apply_time, item.applyTime);
            step_view.setType(StepView.StepType.NORMAL);
            helper.setText(R.id.tv_do,"使用中");
            helper.setText(R.id.tv_usetime, item.startTime);

            orderstep_view.setType(StepView.StepType.FOOT);
            helper.setText(R.id.tv_finish,"已完成");
            helper.setText(R.id.tv_finishtime, item.endTime);
        }
        else if("20".equals(tempState))
        {
            helper.getView(R.id.apply_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.use_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.finish_layout).setVisibility(View.VISIBLE);

            sub_view.setType(StepView.StepType.HEAD);
            helper.setText(R.id.tv_sub,"预约中");
            helper.setText(R.id.apply_time, item.applyTime);
            step_view.setType(StepView.StepType.NORMAL);
            helper.setText(R.id.tv_do,"使用中");
            helper.setText(R.id.tv_usetime, item.startTime);

            orderstep_view.setType(StepView.StepType.FOOT);
            helper.setText(R.id.tv_finish,"已完成");
            helper.setText(R.id.tv_finishtime, item.endTime);
        }
        else if("99".equals(tempState))
        {
            // State "99": the use step is hidden, so the apply step links straight to the finish
            // step labelled '已关闭' (closed).
            helper.getView(R.id.apply_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.use_layout).setVisibility(View.GONE);
            helper.getView(R.id.finish_layout).setVisibility(View.VISIBLE);

            sub_view.setType(StepView.StepType.HEAD);
            helper.setText(R.id.tv_sub,"预约中");
            helper.setText(R.id.apply_time, item.applyTime);

            orderstep_view.setType(StepView.StepType.FOOT);
            helper.setText(R.id.tv_finish,"已关闭");

            // With a cancel reason, the finish line shows the end time, a line break, '取消原因：'
            // (cancel reason) and the reason; without one the field is cleared rather than showing
            // the end time.
            if(item.getCancelReason() != null)
            {
                helper.setText(R.id.tv_finishtime, item.endTime+"\n取消原因："+item.getCancelReason());
            }
            else
            {
                helper.setText(R.id.tv_finishtime, "");
            }

        }

        if(iscan)
        {
            helper. setTextColor(R.id.orderdetal_head_carcode ,mContext.getResources().getColor(R.color.theme_color));
        }
        else {
            helper. setTextColor(R.id.orderdetal_head_carcode ,mContext.getResources().getColor(R.color.text_gray));
        }

        helper.setText(R.id.orderdetal_head_name, item.name);
        helper.setText(R.id.orderdetal_head_phone, item.mobile);

        TextView textView = helper.getView(R.id.orderdetal_head_phone);
        TextViewUtils.setUnderline(textView);

        // duration is multiplied by 60, turned into a string and parsed back to a long, so a
        // duration of 90 passes 5400 to TimeUtil.formatTime; an empty or null result falls back to
        // '- -'.
        String usetime = TimeUtil.formatTime(Long.parseLong(""+item.duration*60));
        if (!TextUtils.isEmpty(usetime)) {
            helper.setText(R.id.orderdetal_head_usetime,"用车时长：" + usetime);
        } else {
            helper.setText(R.id.orderdetal_head_usetime, "用车时长："+"- -");
        }

        helper.setText(R.id.orderdetal_head_moneycost, "费用："+ item.amountInTax+"元");

        //点击事件
        helper.addOnClickListener(R.id.orderdetal_head_carcode);
        // These ids are registered as child clicks, so BaseQuickAdapter routes taps on them to its
        // item-child click listener together with the row position.
        helper.addOnClickListener(R.id.phone_layout);
        helper.addOnClickListener(R.id.ll_orderlist_item);
    }

}
