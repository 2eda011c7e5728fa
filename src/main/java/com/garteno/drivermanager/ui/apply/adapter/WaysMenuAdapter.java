/*
 * Supplies a ListView-style adapter over plain strings, inflating one text item per entry and
 * reusing a tagged holder for recycled views. The string given as key at construction is drawn
 * with the selected background and colour, and all others with the normal ones. Tapping an item's
 * text forwards the view, string and position to an optional listener set after construction.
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

import java.util.List;

public class WaysMenuAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private Context mContext;
    private List<String> data;
    private OnWayMenuClickListener onWayMenuClickListener;
    /**
     * Fixed at construction; an empty or null key highlights no item, and matching is exact string
     * equality.
     */
    private String key;

    public WaysMenuAdapter(Context context, List<String> strings, String s) {
        mContext = context;
        data = strings;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        key = s;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {

        final MyViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout parameters from the item layout are
            // not applied; the holder is stored as the view's tag for reuse.
            convertView = mInflater.inflate(R.layout.moudle_item_car_menu, null, false);
            holder = new MyViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final String s = data.get(position);
        // Both branches set the background and the colour because a recycled view may still carry
        // the other state.
        if(!TextUtils.isEmpty(key) && key.equals(s))
        {
            holder.name.setBackgroundResource(R.mipmap.icon_part_info_select_bg);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.text_select_color));
        }
        else {
            holder.name.setBackgroundResource(R.mipmap.icon_part_info_normal);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.text_normal_color));
        }
        holder.name.setText(s);

        // A new listener is set on every bind so a recycled view reports its current string and
        // position; with no registered listener a tap does nothing.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onWayMenuClickListener != null) {
                    onWayMenuClickListener.onWayMenuCallback(v,s,position);
                }
            }
        });
        return convertView;
    }

    public void setOnWayMenuClickListener(OnWayMenuClickListener onWayMenuClickListener) {
        this.onWayMenuClickListener = onWayMenuClickListener;
    }

    public interface OnWayMenuClickListener {
        void onWayMenuCallback(View v, String s, int position);
    }

    class MyViewHolder {
        public TextView name;
    }
}
