/*
 * ListView adapter that lists PartListBean.ObjectBean entries as tappable cards showing the level
 * and, when present, a price. The row whose level equals key gets the selected background and text
 * colour; all other rows get the normal ones. Rows are recycled through a holder stored as the
 * convert view's tag. A tap on a card passes the view, the level string and the position to the
 * registered OnWayMenuClickListener.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.PartListBean;

import java.util.List;

public class LevelMenuAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PartListBean.ObjectBean> data;
    private OnWayMenuClickListener onWayMenuClickListener;
    /**
     * Level string of the selected entry; null or empty means no row is highlighted.
     */
    private String key;

    public LevelMenuAdapter(Context context, List<PartListBean.ObjectBean> strings,String key) {
        mContext = context;
        data = strings;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.key = key;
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
        // The id is the position itself, so an id follows the slot rather than the entry when the
        // list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;

        // A new row is inflated only when no recycled view is supplied; a recycled view already
        // carries its holder as its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.moudle_item_car_menu, null, false);
            holder = new MyViewHolder();
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.tv_cost =convertView.findViewById(R.id.tv_cost);
            holder.carmnu_layout =convertView.findViewById(R.id.carmnu_layout);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        // The level is both the row's label and the value handed to the click callback.
        final String result = data.get(position).getLevel();
        // Every branch sets the background and both text colours, so a recycled row that was
        // selected is reset to the normal look. The comparison is exact string equality; for
        // example, key "A" highlights only rows whose level is "A".
        if(!TextUtils.isEmpty(key)) {
            if (key.equals(result)) {
                holder.carmnu_layout.setBackgroundResource(R.mipmap.icon_part_info_select_bg);
                holder.name.setTextColor(mContext.getResources().getColor(R.color.text_select_color));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.text_select_color));
            } else {
                holder.carmnu_layout.setBackgroundResource(R.mipmap.icon_part_info_normal);
                holder.name.setTextColor(mContext.getResources().getColor(R.color.text_normal_color));
                holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.text_normal_color));
            }
        }else {
            holder.carmnu_layout.setBackgroundResource(R.mipmap.icon_part_info_normal);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.text_normal_color));
            holder.tv_cost.setTextColor(mContext.getResources().getColor(R.color.text_normal_color));
        }

        holder.name.setText(result);
        // A price such as "120" shows as "120元"; an empty price removes the cost view so the card
        // shows the level alone.
        if(!TextUtils.isEmpty(data.get(position).getPrice())) {
            holder.tv_cost.setText(data.get(position).getPrice()+"元");
            holder.tv_cost.setVisibility(View.VISIBLE);
        }else {
            holder.tv_cost.setVisibility(View.GONE);
        }

        // The listener is set again on every bind so that the captured level and position match
        // the current row rather than the row this view last showed.
        holder.carmnu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWayMenuClickListener != null) {
                    onWayMenuClickListener.onWayMenuCallback(v, result, position);
                }
            }
        });
        return convertView;
    }

    class MyViewHolder {
        public TextView name;
        public TextView tv_cost;
        public LinearLayout carmnu_layout;
    }

    public interface OnWayMenuClickListener {
        void onWayMenuCallback(View v, String level, int position);
    }

    public void setOnWayMenuClickListener(OnWayMenuClickListener onWayMenuClickListener) {
        this.onWayMenuClickListener = onWayMenuClickListener;
    }

}
