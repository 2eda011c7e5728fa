/*
 * Binds order rows for a BaseQuickAdapter, which calls convert with the item and a holder for the
 * given layout each time a row is bound. The state code sets up the booked, in-use and finished or
 * closed stages in the same way as the RecyclerView order list. The car number, customer name,
 * underlined phone, duration and cost are then filled in. The type and id fields, fixed at
 * construction, decide whether an associate button replaces the car number and whether that button
 * offers to link or unlink each row. Clicks on the row, the associate button and the phone area
 * are registered as child clicks, so they reach the item-child click listener set on the adapter.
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

/**
 * @Description 订单列表adapter
 */
public class OrderListAdpter extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {

    /**
     * Both fields are public and read on every convert, so a change reaches rows already on screen
     * only after the adapter is notified.
     */
    public String type = "";
    public String id = "";


    /**
     * The layout must contain every view ID that convert touches, because the results of getView
     * are used without null checks.
     */
    public OrderListAdpter(int layoutResId,String type,String id) {
        super(layoutResId);
        this.type = type;
        this.id = id;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean item) {

        String tempState = item.state;
        StepView sub_view = helper.getView(R.id.sub_view);
        StepView step_view = helper.getView(R.id.step_view);
        StepView orderstep_view = helper.getView(R.id.orderstep_view);
        
        // Here "15" and "20" have separate branches, but both set up the same three stages; "99"
        // additionally shows the cancel reason.
        if ("00".equals(tempState)) {
            //预约单
            helper.getView(R.id.apply_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.use_layout).setVisibility(View.GONE);
            helper.getView(R.id.finish_layout).setVisibility(View.GONE);
            sub_view.setType(StepView.StepType.SINGLE);
            helper.setText(R.id.tv_sub,"预约中");
            helper.setText(R.id.apply_time,item.applyTime);

        } else if ("10".equals(tempState)) {//用车中
            helper.getView(R.id.apply_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.use_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.finish_layout).setVisibility(View.GONE);
            sub_view.setType(StepView.StepType.HEAD);
            helper.setText(R.id.tv_sub,"预约中");
            helper.setText(R.id.apply_time,item.applyTime);

            helper.setText( R.id.tv_do,"使用中");
            helper.setText(R.id.tv_usetime,item.startTime);
            step_view.setType(StepView.StepType.FOOT);


        } else if ("15".equals(tempState)) {
            helper.getView(R.id.apply_layout).setVisibility( View.VISIBLE);
            helper.getView(R.id.use_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.finish_layout).setVisibility(View.VISIBLE);
            sub_view.setType(StepView.StepType.HEAD);
            helper.setText(R.id.tv_sub,"预约中");
            helper.setText( R.id.apply_time,item.applyTime);

            step_view.setType(StepView.StepType.NORMAL);
            helper.setText( R.id.tv_do,"使用中");
            helper.setText( R.id.tv_usetime,item.startTime);
            orderstep_view.setType(StepView.StepType.FOOT);
            helper.setText( R.id.tv_finish,"已完成");
            helper.setText( R.id.tv_finishtime,item.endTime);

        } else if ("20".equals(tempState)) {//已完成
            helper.getView(R.id.apply_layout).setVisibility( View.VISIBLE);
            helper.getView(R.id.use_layout).setVisibility( View.VISIBLE);
            helper.getView(R.id.finish_layout).setVisibility(View.VISIBLE);
            sub_view.setType(StepView.StepType.HEAD);
            helper. setText(R.id.tv_sub,"预约中");
            helper. setText(R.id.apply_time,item.applyTime);
            step_view.setType(StepView.StepType.NORMAL);

            helper.setText(R.id.tv_do,"使用中");
            helper.setText(R.id.tv_usetime,item.startTime);

            orderstep_view.setType(StepView.StepType.FOOT);
            helper.setText(R.id.tv_finish,"已完成");
            helper.setText(R.id.tv_finishtime,item.endTime);

        } else if ("99".equals(tempState)) {//已关闭

            helper.getView(R.id.apply_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.use_layout).setVisibility(View.GONE);
            helper.getView(R.id.finish_layout).setVisibility(View.VISIBLE);
            sub_view.setType(StepView.StepType.HEAD);
            helper.setText(R.id.tv_sub,"预约中");
            helper.setText(R.id.apply_time,item.applyTime);

            orderstep_view.setType(StepView.StepType.FOOT);
            helper.setText(R.id.tv_finish,"已关闭");
            // With a cancel reason, the end time and the reason share the text on two lines; for
            // example, end time "X" and reason "Y" give "X", a line break, then the cancel-reason
            // prefix and "Y". Without a reason the text is cleared, so the end time is not shown
            // either.
            if(item.getCancelReason()!=null){
                helper.setText(R.id.tv_finishtime,item.endTime+"\n取消原因："+item.getCancelReason());
            }else{
                helper.setText(R.id.tv_finishtime,"");
            }

        }
        helper.setText(R.id. orderdetal_head_carcode,item.carNumber);
        helper.setText( R.id.orderdetal_head_name,item.name);
        helper.setText( R.id.orderdetal_head_phone,item.mobile);

        TextView textView = helper.getView(R.id.orderdetal_head_phone);

        TextViewUtils.setUnderline(textView);  //设置下划线

        // The duration times 60 is parsed from its string form and formatted; for a whole-number
        // duration of 3 the value is 180, and an empty result shows the dash placeholder.
        String usetime = TimeUtil.formatTime(Long.parseLong(""+ item.duration*60));
        if(!TextUtils.isEmpty(usetime)){
            helper.setText(R.id.orderdetal_head_usetime,"用车时长："+usetime);
        }else{
            helper.setText(R.id.orderdetal_head_usetime,"用车时长：- -");
        }

        helper.setText(R.id.orderdetal_head_moneycost,"费用："+ item.amountInTax+"元");

        // addOnClickListener only registers the child ID. The click goes to the adapter's
        // OnItemChildClickListener, which must tell the three registered IDs apart by the clicked
        // view.
        helper.addOnClickListener(R.id.ll_orderlist_item);

        //判断是否为关联订单跳转的订单列表页面,是则关联订单展示，否则关闭该展示，展示车牌号
        if(!TextUtils.isEmpty(type)&&"0".equals(type)){
            // Only a type of exactly "0" shows the associate button; any other value, empty or
            // null, shows the car number.
            helper.getView(R.id.tv_associate_order).setVisibility(View.VISIBLE);
            helper.getView(R.id.orderdetal_head_carcode).setVisibility(View.GONE);

        }else{
            helper.getView( R.id.tv_associate_order).setVisibility( View.GONE);
            helper.getView(R.id.orderdetal_head_carcode).setVisibility(View.VISIBLE);
        }

        //判断关联订单状态，如果选中就取消关联，否则就关联
       if(!TextUtils.isEmpty(id)&&id.equals(item.getId())){
           // The row whose ID equals id is the order currently linked, so it gets the red
           // background and the unlink text. When id is empty or null, every row gets the theme
           // background and the link text. Both branches set the background and the text, so a
           // reused holder never keeps the other look.
           helper.getView(R.id.tv_associate_order).setBackground(mContext.getResources().getDrawable(R.drawable.bg_corg_red_color));
           helper.setText(R.id.tv_associate_order,R.string.moudle_disassociate);
       }else{
           helper.getView(R.id.tv_associate_order).setBackground(mContext.getResources().getDrawable(R.drawable.bg_corg_them_color));
           helper.setText(R.id.tv_associate_order,R.string.moudle_associate);
       }

       helper.addOnClickListener(R.id.tv_associate_order);

        helper.addOnClickListener(R.id.phone_layout);

    }
}
