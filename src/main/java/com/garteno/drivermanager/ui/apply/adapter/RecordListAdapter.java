/*
 * Lists operation records in a RecyclerView. Each row shows the record's text and its creation
 * time, formatted by TimeUtil. A record whose issuccess is nonzero also shows a failure label and
 * its error message; otherwise both views are hidden. The payload overload runs the full bind and
 * then resets the row height to WRAP_CONTENT, so rows resize when the failure lines appear or
 * disappear.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garteno.common.commonutils.TimeUtil;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.OrderRecordBean;

import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ViewHolder> {
    public List<OrderRecordBean.ListBean> datas = null;
    private Context mContext;
    private ItemClickCallBack clickCallBack;
    public void setClickCallBack(ItemClickCallBack itemClickCallBack){
        this.clickCallBack = itemClickCallBack;
    }

    public RecordListAdapter(List<OrderRecordBean.ListBean> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moudle_item_record_layout, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        viewHolder.tv_recordname.setText(datas.get(position).optStr);
        // createTime is passed to TimeUtil.getStringByFormat together with the line-style date
        // pattern constant, which builds the displayed time.
        viewHolder.tv_recordtime.setText(TimeUtil.getStringByFormat(datas.get(position).createTime,TimeUtil.dateFormatYMDHMofLine));

        // Only 0 counts as success; every other value, negative ones included, takes the failure
        // branch. Both branches set the visibility of the two failure views, because a recycled
        // holder may still show them from a failed record.
        if(datas.get(position).issuccess==0){//记录成功
            viewHolder.tv_fail.setVisibility(View.GONE);
            viewHolder.tv_eason.setVisibility(View.GONE);
        }else{//记录失败
            viewHolder.tv_fail.setText("失败");
            viewHolder.tv_eason.setText(datas.get(position).errorMsg);
            viewHolder.tv_fail.setVisibility(View.VISIBLE);
            viewHolder.tv_eason.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Runs after RecyclerView's default payload handling has called the full bind.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the four text views that the bind writes to, looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_recordname;
        public TextView tv_recordtime;
        public TextView tv_fail;
        public TextView tv_eason;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_recordname = (TextView) itemView.findViewById(R.id.tv_recordname);
            tv_recordtime = (TextView) itemView.findViewById(R.id.tv_recordtime);
            tv_fail = (TextView) itemView.findViewById(R.id.tv_fail);
            tv_eason = (TextView) itemView.findViewById(R.id.tv_eason);
        }
    }

    public interface ItemClickCallBack {
        void onItemClick(int position);
    }

}
