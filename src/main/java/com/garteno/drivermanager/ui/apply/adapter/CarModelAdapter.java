/*
 * Feeds a list of car photo slots from a list of image URL strings, where an empty string marks a
 * slot with no photo yet. Each row loads its image with Glide. The icon and delete buttons report
 * back through the OnCarModelClickListener the caller sets. An empty slot offers only a choose
 * action, while a filled slot offers viewing and deleting its image, and those callbacks carry the
 * slot position and its URL.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garteno.drivermanager.R;

import java.util.List;

public class CarModelAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * One entry per slot, indexed by position; the placeholder shown for an empty slot depends on
     * whether it is position 0, 1 or 2.
     */
    private List<String> mData;
    private OnCarModelClickListener onCarModelClickListener;

    public CarModelAdapter(Context context, List<String> datas) {
        mContext = context;
        mData = datas;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // View-holder reuse: a new row is inflated and tagged with its holder once, and later
        // binds take the holder back from the tag.
        MyViewHolder holder = null;
        if (view == null) {
            holder = new MyViewHolder();
            view = mInflater.inflate(R.layout.moudle_item_carmodel, null, false);
            holder.mIcon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.mDelete = (ImageView) view.findViewById(R.id.iv_delete);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        // Captured as final so the click listeners below pass the URL from this bind to the
        // callback.
        final String url = mData.get(position);
        // Empty slots show a placeholder for the right, left and back views of the car
        switch (position) {
            case 0:
                if (TextUtils.isEmpty(url)) {
                    Glide.with(mContext).load(R.mipmap.icon_car_right).into(holder.mIcon);
                } else {
                    Glide.with(mContext).load(url).into(holder.mIcon);
                }
                break;
            case 1:
                if (TextUtils.isEmpty(url)) {
                    Glide.with(mContext).load(R.mipmap.icon_car_left).into(holder.mIcon);
                } else {
                    Glide.with(mContext).load(url).into(holder.mIcon);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(url)) {
                    Glide.with(mContext).load(R.mipmap.icon_car_back).into(holder.mIcon);
                } else {
                    Glide.with(mContext).load(url).into(holder.mIcon);
                }
                break;
        }
        // Listeners are reset on every bind because rows are recycled. Without clearing the delete
        // listener, a row reused from a filled slot would still report deletes while showing an
        // empty one.
        if (TextUtils.isEmpty(url)) {
            holder.mDelete.setVisibility(View.GONE);
            holder.mDelete.setOnClickListener(null);
            holder.mIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCarModelClickListener != null) {
                        onCarModelClickListener.onChooseCallback(view, position);
                    }
                }
            });
        } else {
            // Filled slot: tapping the photo asks the host to view it, passing its URL.
            holder.mIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCarModelClickListener != null) {
                        onCarModelClickListener.onScaleCallback(view, position, url);
                    }
                }
            });
            holder.mDelete.setVisibility(View.VISIBLE);
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCarModelClickListener != null) {
                        onCarModelClickListener.onDeleteCallback(view, position, url);
                    }
                }
            });
        }
        return view;
    }

    /**
     * May be set after the adapter is attached, because the click handlers read this field at tap
     * time and do nothing while it is null.
     */
    public void setOnCarModelClickListener(OnCarModelClickListener onCarModelClickListener) {
        this.onCarModelClickListener = onCarModelClickListener;
    }

    class MyViewHolder {
        public ImageView mIcon;
        public ImageView mDelete;
    }

    /**
     * Callbacks a host implements: onChooseCallback for an empty slot, and onScaleCallback and
     * onDeleteCallback for a filled one, together with the URL shown.
     */
    public interface OnCarModelClickListener {
        void onChooseCallback(View view, int position);

        void onScaleCallback(View view, int position,String path);

        void onDeleteCallback(View view, int position,String path);
    }

}
