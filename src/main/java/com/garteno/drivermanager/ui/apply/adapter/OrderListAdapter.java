/*
 * Renders order rows in a RecyclerView. Each order's state code becomes up to three visible stages
 * (booked, in use, then finished or closed), and each stage has a StepView marker, a label and a
 * time. Below the stages, every row shows either the car number or an associate button, then the
 * customer name, phone, formatted duration and cost. The type string fixed at construction chooses
 * between the associate button and the car number for all rows. Taps on the associate button go to
 * OnNetPointClickListener with the order, and taps on the row go to ItemClickCallBack with the
 * position; each is skipped while its listener is unset.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.common.commonutils.TimeUtil;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.OrderListBean;
import com.garteno.drivermanager.utils.widgetview.StepView;

import java.util.List;

/**
 *@Describe 订单列表适配器
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    /**
     * Public, and read by getItemCount and on every bind, so a caller that changes the list must
     * notify the adapter before the next layout pass.
     */
    public List<OrderListBean.ListBean> datas = null;
    private Context mContext;
    private String mtype;
    private ItemClickCallBack clickCallBack;
    public void setClickCallBack(ItemClickCallBack itemClickCallBack){
        this.clickCallBack = itemClickCallBack;
    }
    /**
     * Any non-empty type, even one made only of spaces, shows the associate button on every row;
     * only null or an empty string shows the car number.
     */
    public OrderListAdapter(List<OrderListBean.ListBean> datas, Context context,String type) {
        this.datas = datas;
        this.mContext = context;
        this.mtype = type;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moudle_item_orderlist_layout, viewGroup,false);
        return new ViewHolder(view);
    }

    /**
     * The state code decides which stages appear. "00" shows only the booked stage with a SINGLE
     * marker. "10" adds the in-use stage, which ends on a FOOT marker. "15" and "20" show all
     * three stages with the finished label. "99" shows the booked and closing stages and hides the
     * in-use stage. A state matching none of these leaves the stage layouts, markers and texts as
     * the reused holder last had them.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        //首先查看订单状态做更新view
        if("00".equals(datas.get(position).state)){
            //预约单
            viewHolder.apply_layout.setVisibility(View.VISIBLE);
            // The later stages are hidden explicitly because holders are reused; a holder last
            // bound to a finished order would otherwise keep its use and finish rows.
            viewHolder.use_layout.setVisibility(View.GONE);
            viewHolder.finish_layout.setVisibility(View.GONE);
            viewHolder.sub_view.setType(StepView.StepType.SINGLE);
            viewHolder.tv_sub.setText("预约中");
            viewHolder.apply_time.setText(datas.get(position).applyTime);

        }else if("10".equals(datas.get(position).state)){//用车中
            viewHolder.apply_layout.setVisibility(View.VISIBLE);
            viewHolder.use_layout.setVisibility(View.VISIBLE);
            viewHolder.finish_layout.setVisibility(View.GONE);
            // When a later stage follows, the first marker changes from SINGLE to HEAD, and the
            // last visible stage gets FOOT, so the markers join from the first stage to the last.
            viewHolder.sub_view.setType(StepView.StepType.HEAD);
            viewHolder.tv_sub.setText("预约中");
            viewHolder.apply_time.setText(datas.get(position).applyTime);
            viewHolder.step_view.setType(StepView.StepType.FOOT);
            viewHolder.tv_do.setText("使用中");
            viewHolder.tv_usetime.setText(datas.get(position).startTime);
        }else if("20".equals(datas.get(position).state) ||"15".equals(datas.get(position).state) ){//已完成
            viewHolder.apply_layout.setVisibility(View.VISIBLE);
            viewHolder.use_layout.setVisibility(View.VISIBLE);
            viewHolder.finish_layout.setVisibility(View.VISIBLE);
            viewHolder.sub_view.setType(StepView.StepType.HEAD);
            viewHolder.tv_sub.setText("预约中");
            viewHolder.apply_time.setText(datas.get(position).applyTime);
            // The middle marker is NORMAL here because the finish stage follows it.
            viewHolder.step_view.setType(StepView.StepType.NORMAL);
            viewHolder.tv_do.setText("使用中");
            viewHolder.tv_usetime.setText(datas.get(position).startTime);
            viewHolder.orderstep_view.setType(StepView.StepType.FOOT);
            viewHolder.tv_finish.setText("已完成");
            viewHolder.tv_finishtime.setText(datas.get(position).endTime);
        }else if("99".equals(datas.get(position).state)){//已关闭

            viewHolder.apply_layout.setVisibility(View.VISIBLE);
            // Closed orders skip the in-use stage, so the FOOT marker of the closing stage follows
            // directly after the HEAD marker of the booked stage.
            viewHolder.use_layout.setVisibility(View.GONE);
            viewHolder.finish_layout.setVisibility(View.VISIBLE);
            viewHolder.sub_view.setType(StepView.StepType.HEAD);
            viewHolder.tv_sub.setText("预约中");
            viewHolder.apply_time.setText(datas.get(position).applyTime);
            viewHolder.orderstep_view.setType(StepView.StepType.FOOT);
            viewHolder.tv_finish.setText("已关闭");
            viewHolder.tv_finishtime.setText(datas.get(position).endTime);
        }
        viewHolder.tv_carcode.setText(datas.get(position).carNumber);
        viewHolder.tv_cardevice.setText("客户："+datas.get(position).name);
        viewHolder.tv_carbad_level.setText("手机号："+datas.get(position).mobile);
        // The duration is multiplied by 60, and the product goes through its string form into
        // Long.parseLong before TimeUtil.formatTime formats it. For a whole-number duration of 3,
        // the parsed value is 180. If the formatted result is empty, the dash placeholder is shown
        // instead.
        String usetime = TimeUtil.formatTime(Long.parseLong(""+ datas.get(position).duration*60));
        if(!TextUtils.isEmpty(usetime)){
            viewHolder.tv_car_usetime.setText("用车时长："+usetime);
        }else{
            viewHolder.tv_car_usetime.setText("用车时长：- -");
        }

        // The cost is concatenated as it is, so the text shows whatever amountInTax prints as,
        // followed by the currency suffix.
        viewHolder.tv_car_moneycost.setText("费用："+ datas.get(position).amountInTax+"元");

        //有类型时展示关联按钮，否则展示车牌号
        if(!TextUtils.isEmpty(mtype)){
            viewHolder.tv_associate.setVisibility(View.VISIBLE);
            viewHolder.tv_carcode.setVisibility(View.GONE);
            // The click reads datas.get(position) when it happens, using the position captured at
            // bind time, so it reports whatever item sits at that index in the list at that
            // moment.
            viewHolder.tv_associate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onNetPointClickListener!=null){
                        onNetPointClickListener.onNetPointCallback(v,datas.get(position),position);
                    }
                }
            });
        }else{
            viewHolder.tv_associate.setVisibility(View.GONE);
            viewHolder.tv_carcode.setVisibility(View.VISIBLE);
        }

        // Only the bound position is passed; the receiver looks up the order in datas itself.
        viewHolder.orderlist_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCallBack != null) {
                    clickCallBack.onItemClick(position);
                }
            }
        });

    }

    /**
     * RecyclerView's default payload overload calls the two-argument onBindViewHolder, so the full
     * bind runs first. The row height is then reset to WRAP_CONTENT, so each row measures to the
     * stages that are visible.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Static holder that caches every view a bind touches, so the lookups by ID run once per
     * inflated row rather than on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_associate;
        public TextView tv_carcode;
        public TextView tv_cardevice;
        public TextView tv_carbad_level;
        public TextView tv_car_usetime;
        public TextView tv_car_moneycost;

        public StepView sub_view;
        public RelativeLayout apply_layout;
        public TextView tv_sub;
        public TextView apply_time;

        public StepView step_view;
        public RelativeLayout use_layout;
        public TextView tv_do;
        public TextView tv_usetime;

        public StepView orderstep_view;
        public RelativeLayout finish_layout;
        public TextView tv_finish;
        public TextView tv_finishtime;

        LinearLayout orderlist_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_associate = (TextView) itemView.findViewById(R.id.tv_associate);
            tv_carcode = (TextView) itemView.findViewById(R.id.tv_carcode);
            tv_cardevice = (TextView) itemView.findViewById(R.id.tv_cardevice);
            tv_carbad_level = (TextView) itemView.findViewById(R.id.tv_carbad_level);
            tv_car_usetime = (TextView) itemView.findViewById(R.id.tv_car_usetime);
            tv_car_moneycost = (TextView) itemView.findViewById(R.id.tv_car_moneycost);

            orderlist_layout = (LinearLayout) itemView.findViewById(R.id.orderlist_layout);

            apply_layout = (RelativeLayout) itemView.findViewById(R.id.apply_layout);
            use_layout = (RelativeLayout) itemView.findViewById(R.id.use_layout);
            finish_layout = (RelativeLayout) itemView.findViewById(R.id.finish_layout);

            sub_view = (StepView) itemView.findViewById(R.id.sub_view);
            tv_sub = (TextView) itemView.findViewById(R.id.tv_sub);
            apply_time = (TextView) itemView.findViewById(R.id.apply_time);

            step_view = (StepView) itemView.findViewById(R.id.step_view);
            tv_do = (TextView) itemView.findViewById(R.id.tv_do);
            tv_usetime = (TextView) itemView.findViewById(R.id.tv_usetime);

            orderstep_view = (StepView) itemView.findViewById(R.id.orderstep_view);
            tv_finish = (TextView) itemView.findViewById(R.id.tv_finish);
            tv_finishtime = (TextView) itemView.findViewById(R.id.tv_finishtime);
        }
    }
    /**
     * Called only from the associate button, which is visible only when type is non-empty.
     */
    private OnNetPointClickListener onNetPointClickListener;
    public void setOnNetPointClickListener(OnNetPointClickListener onNetPointClickListener) {
        this.onNetPointClickListener = onNetPointClickListener;
    }
    public interface OnNetPointClickListener{
        /**
         * 关联按钮点击回调
         * @param view
         * @param item
         * @param position
         */
        void onNetPointCallback(final View view, final OrderListBean.ListBean item, final int position);
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ItemClickCallBack {
        void onItemClick(int position);
    }

}
