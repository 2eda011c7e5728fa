/*
 * Shows a list of network-point records in a RecyclerView, one row per entry of the list given to
 * the constructor. MyViewHolder looks up the row's views once per inflated row, and
 * onBindViewHolder writes the record's name, address and four counts into them. Tapping the row's
 * choose label passes the view, the bound record and its position to the OnNetPointClickListener
 * that was last set; with none set the tap does nothing.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.NetPointBean;

import java.util.List;

/**
 * @Description 网点adapter
 */
public class NetPointAdapter extends RecyclerView.Adapter<NetPointAdapter.MyViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<NetPointBean.ListBean> mData;

    /**
     * The list is held by reference, so changes the caller makes to it appear in the rows once the
     * adapter is notified.
     */
    public NetPointAdapter(Context context,List<NetPointBean.ListBean> data){
        this.mContext = context;
        this.mData = data;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        View view = mInflater.inflate(R.layout.moudle_item_netpoint,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)  {
       final NetPointBean.ListBean bean = mData.get(position);

       // Appending an empty string turns each value into text: a count of 3 becomes "3", and a
       // null getter result shows as the word "null".
       holder.tvName.setText(bean.getName()+"");
       holder.tvAddress.setText(bean.getAddress()+"");
       holder.tvHaveRent.setText(bean.getRentCarCount()+"");
       holder.tvOnLine.setText(bean.getEvcNumber()+"");
       holder.tvOffLine.setText(bean.getOffCarCount()+"");
       holder.tvAvailable.setText(bean.getUsableParkingSpace()+"");

       // Each bind sets a new listener, replacing the one from the holder's previous row, so a
       // recycled holder reports the record and position it was last bound to.
       holder.tvChoose.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The listener field is read when the click happens, so a listener set after the
               // rows are shown still receives taps.
               if(onNetPointClickListener!=null){
                   onNetPointClickListener.onNetPointCallback(v,bean,position);
               }
           }
       });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvAddress;
        public TextView tvChoose;
        public TextView tvHaveRent;
        public TextView tvOnLine;
        public TextView tvOffLine;
        public TextView tvAvailable;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvChoose = (TextView) itemView.findViewById(R.id.tv_chooose);
            tvHaveRent = (TextView) itemView.findViewById(R.id.tv_haveToRent);
            tvOnLine = (TextView) itemView.findViewById(R.id.tv_onLine);
            tvOffLine = (TextView) itemView.findViewById(R.id.tv_offLine);
            tvAvailable = (TextView) itemView.findViewById(R.id.tv_available);
        }
    }

    private OnNetPointClickListener onNetPointClickListener;
    public void setOnNetPointClickListener(OnNetPointClickListener onNetPointClickListener) {
        this.onNetPointClickListener = onNetPointClickListener;
    }

    public interface OnNetPointClickListener{
        /**
         * 网点点击回调
         * @param view
         * @param item
         * @param position
         */
        void onNetPointCallback(final View view, final NetPointBean.ListBean item, final int position);
    }

}
