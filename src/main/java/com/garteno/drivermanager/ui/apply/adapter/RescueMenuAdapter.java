/*
 * Draws a grid of single-text choices in one of two modes, chosen by CarPartType. In TYPE_RESCUE,
 * rows list RecusTypeBean values, and the one equal to the preselected string passed in is
 * highlighted. In TYPE_PEER, rows list UserListBean real names, and a row is highlighted when its
 * selectstate is 1. A tap is forwarded to OnCarMenuClickListener as a part click or a device click
 * with the item and its position.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.PartInfo;
import com.garteno.drivermanager.bean.PeerInfoBean;

import java.util.List;

public class RescueMenuAdapter extends BaseAdapter {
    /**
     * The elements must match mType: RecusTypeBean for TYPE_RESCUE and UserListBean for TYPE_PEER,
     * because getView casts them by mode.
     */
    private List<Object> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private CarPartType mType;
    /**
     * Holds the preselected rescue value in TYPE_RESCUE mode; each row's getValue() is compared
     * against it.
     */
    private String part;
    private String device;
    private static final String TAG = RescueMenuAdapter.class.getSimpleName();

    public RescueMenuAdapter(Context context, List<Object> data, CarPartType type, String back) {
        this.mContext = context;
        this.mData = data;
        this.mType = type;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The constructor stores the back argument as part in TYPE_RESCUE mode and as device in
        // TYPE_PEER mode.
        switch (mType) {
            case TYPE_RESCUE:
                this.part = back;
                break;
            case TYPE_PEER:
                this.device = back;
                break;
        }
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
        // A row view is inflated only when none is recycled, and its TextView is kept in the view
        // tag. Later calls that reuse convertView skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.moudle_item_car_menu, null, false);
            holder = new MyViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        switch (mType) {
            case TYPE_RESCUE:
                final PeerInfoBean.RecusTypeBean partInfo = (PeerInfoBean.RecusTypeBean) mData.get(position);
                // A row is highlighted only when part is non-empty and equals the item's value
                // exactly. For example, part "Tow" highlights only the item whose value is "Tow".
                // A null or empty part leaves every row in the normal style.
                if (!TextUtils.isEmpty(part) && part.equals(partInfo.getValue())) {
                    // Each branch sets both the background and the text colour, because a recycled
                    // view keeps whatever style the last row gave it.
                    holder.name.setBackgroundResource(R.mipmap.icon_part_info_select_bg);
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.text_select_color));
                } else {
                    holder.name.setBackgroundResource(R.mipmap.icon_part_info_normal);
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.text_normal_color));
                }
                holder.name.setText(partInfo.getValue());
                // The listener captures this row's item and position, and a new one is set on
                // every bind. A reused view therefore reports the row it currently shows.
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCarMenuClickListener != null) {
                            onCarMenuClickListener.OnMenuPartClick(v, partInfo, position);
                        }
                    }
                });
                break;
            case TYPE_PEER:
                final PeerInfoBean.UserListBean deviceBean = (PeerInfoBean.UserListBean) mData.get(position);
                // In peer mode the highlight comes from each item's own selectstate. Only the
                // value 1 counts as selected; any other value draws the normal style.
                if (deviceBean.getSelectstate()==1) {
                    holder.name.setBackgroundResource(R.mipmap.icon_part_info_select_bg);
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.text_select_color));
                } else {
                    holder.name.setBackgroundResource(R.mipmap.icon_part_info_normal);
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.text_normal_color));
                }
                holder.name.setText(deviceBean.getRealName());
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCarMenuClickListener != null) {
                            onCarMenuClickListener.OnMenuDeviceClick(v, deviceBean, position);
                        }
                    }
                });
                break;
        }

        return convertView;
    }


    public enum CarPartType {
        TYPE_RESCUE,
        TYPE_PEER,
        TYPE_FINISH,
    }


    class MyViewHolder {
        public TextView name;
    }

    /**
     * This listener may be null. Both click handlers check it first, so a tap with no listener set
     * does nothing.
     */
    private OnCarMenuClickListener onCarMenuClickListener;

    public void setOnCarMenuClickListener(OnCarMenuClickListener onCarMenuClickListener) {
        this.onCarMenuClickListener = onCarMenuClickListener;
    }

    /**
     * getView calls only OnMenuPartClick and OnMenuDeviceClick, but implementers must still
     * provide OnMenuLevelClick.
     */
    public interface OnCarMenuClickListener {
        void OnMenuLevelClick(View view, PartInfo.DevicesBean.LeveArrayBean.GradesBean levelInfo, int position);

        void OnMenuDeviceClick(View view, PeerInfoBean.UserListBean deviceInfo, int position);

        void OnMenuPartClick(View view, PeerInfoBean.RecusTypeBean partInfo, int position);
    }
}
