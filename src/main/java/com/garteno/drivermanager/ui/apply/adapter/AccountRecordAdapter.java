/*
 * Binds a list of account records into RecyclerView rows. Each row shows an icon, a title chosen
 * by the record's type code, an amount, a time and, for withdrawals only, a success or failure
 * mark. The constructor keeps the caller's list by reference in the public datas field, and that
 * list is read on every bind and count, so the caller edits it and then notifies the adapter.
 * Binding goes through the payload overload, which defers to the plain bind and then resets the
 * row height.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.AccountRecordEntity;

import java.util.List;

public class AccountRecordAdapter extends RecyclerView.Adapter<AccountRecordAdapter.ViewHolder> {

    private ItemClickCallBack clickCallBack;

    public void setClickCallBack(ItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public List<AccountRecordEntity> datas = null;
    private Context mContext;


    public AccountRecordAdapter(List<AccountRecordEntity> datas, Context context){

        this.datas=datas;
        this.mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.moudle_item_account_record, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // position comes from RecyclerView and must lie within datas. getType() must not be null,
        // because the switch below throws a NullPointerException on a null string.
        AccountRecordEntity accountRecordEntity = datas.get(position);
        // type=6 is a withdrawal, all other types are reimbursement entries
        if ("6".equals(accountRecordEntity.getType())){
            viewHolder.imageView.setImageResource(R.mipmap.icon_tixian);
            viewHolder.tvMark.setVisibility(View.VISIBLE);
            // State "0" reads as success and any other state, null included, as failure, so state
            // "1" gives 提现失败.
            viewHolder.tvMark.setText(String.format("提现%s", "0".equals(accountRecordEntity.getState()) ? "成功" : "失败"));
        }else{
            viewHolder.imageView.setImageResource(R.mipmap.icon_ruzhang);
            // INVISIBLE rather than GONE keeps the mark's space. Resetting it here matters because
            // a recycled holder may still show a withdrawal mark.
            viewHolder.tvMark.setVisibility(View.INVISIBLE);
        }
        viewHolder.tvMoney.setText(String.format("+%s",accountRecordEntity.getMoney()));
        viewHolder.tvTime.setText(accountRecordEntity.getCreateTime());
        String title = "";
        // Codes "0" to "6" each map to one title. Any other code leaves the title empty, which
        // also clears text left on a recycled row.
        switch (accountRecordEntity.getType()){
            case "0":

                title = "网点停车费报销入账";
                break;
            case "1":

                title = "充电费报销入账";
                break;
            case "2":

                title = "洗车费报销入账";
                break;
            case "3":

                title = "充电停车费报销入账";
                break;
            case "4":

                title = "高速公路通行费报销入账";
                break;
            case "5":

                title = "车辆调度停车费报销入账";
                break;
            case "6":

                title = "提现";
                break;
        }
        viewHolder.tvTitle.setText(title);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, List<Object> payloads) {
        // The base implementation forwards to the two-argument bind above, so payloads are ignored
        // and every update is a full rebind. The height is then forced to wrap content on the
        // reused layout params.
        super.onBindViewHolder(holder, position, payloads);
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvTime;
        TextView tvMark;
        TextView tvMoney;
        ImageView imageView;
        public ViewHolder(View view) {
            super(view);
            //item布局id
            tvTitle  = view.findViewById(R.id.tv_title);
            tvTime  = view.findViewById(R.id.tv_time);
            tvMark  = view.findViewById(R.id.tv_mark);
            tvMoney  = view.findViewById(R.id.tv_money);
            imageView = view.findViewById(R.id.iv_icon);
        }
    }

    public interface ItemClickCallBack {
        void onItemClick(int position);
    }
}
