/*
 * Shows selectable part names as a single-choice list, each name with an optional numeric badge.
 * getView colors a row as selected or not from the bean's checked flag and attaches a click
 * listener. A tap on an unselected row clears the flag on every bean, sets it on that row, and
 * then notifies OnCarDeviceClickListener. The selection lives in the beans of the caller's list,
 * so the colors follow it only when the views are rebound.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.CarLossPartBean;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class CarDeviceAdapter extends BaseAdapter {
    private Context mContext;
    private List<CarLossPartBean> mData;
    private LayoutInflater mInflater;
    private OnCarDeviceClickListener onCarDeviceClickListener;

    public CarDeviceAdapter(Context mContext, List<CarLossPartBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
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

        MyViewHolder holder = null;
        if (convertView == null) {
            holder = new MyViewHolder();
            // Inflated without a parent; the holder tag lets later binds reuse the looked-up
            // views.
            convertView = mInflater.inflate(R.layout.moudle_item_car_device, null, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.llStateLayout = (LinearLayout) convertView.findViewById(R.id.ll_state_layout);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final CarLossPartBean damageInfo = mData.get(position);
        holder.tvName.setText(damageInfo.getPartName());
        // When getNum is not empty it must be a decimal integer; any other text makes
        // Integer.parseInt throw NumberFormatException. One badge per row is bound to tvName on
        // the first bind that has a value and reused; it is hidden when there is no value.
        if(!TextUtils.isEmpty(damageInfo.getNum())){
            if (holder.badgeView == null) {
                holder.badgeView = new QBadgeView(mContext);
                holder.badgeView.setBadgeTextSize(8,true)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setGravityOffset(-2,0,false)
                        .bindTarget(holder.tvName);
            }
            holder.badgeView.setBadgeNumber(Integer.parseInt(damageInfo.getNum()));
        } else if (holder.badgeView != null) {
            holder.badgeView.setBadgeNumber(0);
        }

        // A selected row uses the theme color with white text; the others use a white background
        // with the color_7f text color.
        if (damageInfo.isChecked()) {
            holder.llStateLayout.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.llStateLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_7f));
        }

        holder.llStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing and sends no callback.
                if (!damageInfo.isChecked()) {
                    // Clearing every bean before setting one keeps at most one selected. For three
                    // beans with the second checked, a tap on the third leaves only the third
                    // checked.
                    for (CarLossPartBean bean : mData) {
                        bean.setChecked(false);
                    }

                    mData.get(position).setChecked(true);

                    // Reported after the flags change, so the listener sees the new selection.
                    if (null != onCarDeviceClickListener) {
                        onCarDeviceClickListener.onCarDeviceCallback(v, mData.get(position), position);
                    }
                }

            }
        });


        return convertView;
    }

    class MyViewHolder {
        public LinearLayout llStateLayout;
        public TextView tvName;
        /**
         * Null until the row first binds a bean with a non-empty number; after that it stays with
         * the recycled row.
         */
        public QBadgeView badgeView;
    }


    /**
     * Replaces any earlier listener; without one, taps still change the selection but report
     * nothing.
     */
    public void setOnCarDeviceClickListener(OnCarDeviceClickListener onCarDeviceClickListener) {
        this.onCarDeviceClickListener = onCarDeviceClickListener;
    }

    public interface OnCarDeviceClickListener {
        void onCarDeviceCallback(View v, CarLossPartBean bean, int position);
    }
}
