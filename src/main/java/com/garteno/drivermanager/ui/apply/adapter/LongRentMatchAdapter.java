/*
 * Binds long-rent detail entries into match cards whose title, state text and time depend on the
 * type passed at construction. Type 0 shows a fixed state string in the color_EB7171 colour along
 * with the start time. Any other type shows the licence, or a placeholder, along with the end
 * time. The model, lease length, renter name and phone fall back to string resources when empty.
 * Three tag views are shown or removed according to their fields.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.LongRentDetailBean;

import java.util.List;

public class LongRentMatchAdapter extends BaseQuickAdapter<LongRentDetailBean, BaseViewHolder> {

    private Context mContext;
    private int type;
    /**
     * Scratch value shared across rows; each convert call overwrites it before reading it.
     */
    private String time;

    public LongRentMatchAdapter(List<LongRentDetailBean> datas, Context context, int type) {
        super(R.layout.moudle_item_longrentmatch, datas);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, LongRentDetailBean item) {
        // Type only switches title, state and time; all fields bound after the branch are the same
        // for both types.
        if (type == 0) {
            viewHolder.setText(R.id.tv_title,mContext.getResources().getString(R.string.moudle_4))  //标题
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.color_EB7171))  //状态颜色
                    .setText(R.id.tv_state,mContext.getResources().getString(R.string.moudle_7))  //状态
            ;
            time = item.getStartTime();
        } else {
            viewHolder.setText(R.id.tv_title, mContext.getResources().getString(R.string.moudle_5))
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.color_333333))
                    .setText(R.id.tv_state, TextUtils.isEmpty(item.getLicence()) ? mContext.getResources().getString(R.string.moudle_44) : item.getLicence())
            ;
            time = item.getEndTime();
        }
        // A missing start or end time shows the moudle_43 string instead.
        if (TextUtils.isEmpty(time)) {
            time = mContext.getResources().getString(R.string.moudle_43);
        }
        // The lease text is moudle_46 + days + moudle_47; for example, days "30" gives moudle_46,
        // then "30", then moudle_47. The name and phone get a prefix string or a fallback string.
        // Clicks on cardView and tv_phone go to the adapter's child click listener.
        viewHolder.setText(R.id.tv_time, time)  //时间
                .setText(R.id.tv_model, TextUtils.isEmpty(item.getModel()) ? mContext.getResources().getString(R.string.moudle_45) : item.getModel())  //车型
                .setText(R.id.tv_lease, TextUtils.isEmpty(item.getDays()) ? mContext.getResources().getString(R.string.moudle_48) : mContext.getResources().getString(R.string.moudle_46) + item.getDays() + mContext.getResources().getString(R.string.moudle_47))   //租赁时长
                .setGone(R.id.tv_demand, item.isUseLine())           //需求
                .setGone(R.id.tv_applystate, !TextUtils.isEmpty(item.getApplyState()))  //申请状态
                .setGone(R.id.tv_songche, !TextUtils.isEmpty(item.getDeliveryLocation()))                //送车
                .setText(R.id.tv_name, !TextUtils.isEmpty(item.getRealName()) ? mContext.getResources().getString(R.string.moudle_49) + item.getRealName() : mContext.getResources().getString(R.string.moudle_50))  //租赁人姓名
                .setText(R.id.tv_phone, !TextUtils.isEmpty(item.getMobile()) ? mContext.getResources().getString(R.string.moudle_51) + item.getMobile() : mContext.getResources().getString(R.string.moudle_52))  //租赁人手机号
                .addOnClickListener(R.id.cardView)
                .addOnClickListener(R.id.tv_phone);
    }
}
