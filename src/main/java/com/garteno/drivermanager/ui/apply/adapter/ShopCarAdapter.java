/*
 * Lists the damage entries chosen so far. Each row shows the name as name(level) and has a clear
 * area. A tap on the clear area passes the row's position and entry to OnCarDeviceRemoveListener.
 * The adapter does not remove anything itself; the listener has to change the list and refresh the
 * adapter.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.CarDamageDetail;

import java.util.List;

public class ShopCarAdapter extends BaseAdapter {
    /**
     * The adapter keeps the caller's list by reference. getCount and getView read it directly, so
     * every removal must be followed by notifyDataSetChanged.
     */
    private List<CarDamageDetail> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    public ShopCarAdapter(Context context, List<CarDamageDetail> data) {
        this.mContext = context;
        this.mData = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = mInflater.inflate(R.layout.moudle_item_shop_car, null, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.llState = (LinearLayout) convertView.findViewById(R.id.ll_clear_layout);

            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final CarDamageDetail detailListBean = mData.get(position);

        holder.tvName.setText(detailListBean.getDeviceName() + "(" + detailListBean.getLevel() + ")");
        // The clear listener is rebound on every getView, so a recycled row reports the position
        // and entry it currently shows. The position is the adapter index at bind time.
        holder.llState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored when no remove listener is set.
                if (onCarDeviceRemoveListener != null) {
                    onCarDeviceRemoveListener.onCarDeviceRemoveCallback(v, position, detailListBean);
                }
            }
        });
        return convertView;
    }


    class MyViewHolder {
        public TextView tvName;
        public LinearLayout llState;
    }

    private OnCarDeviceRemoveListener onCarDeviceRemoveListener;

    public void setOnCarDeviceRemoveListener(OnCarDeviceRemoveListener onCarDeviceRemoveListener) {
        this.onCarDeviceRemoveListener = onCarDeviceRemoveListener;
    }

    public interface OnCarDeviceRemoveListener {
        void onCarDeviceRemoveCallback(View view, int position, CarDamageDetail levelInfo);
    }
}
