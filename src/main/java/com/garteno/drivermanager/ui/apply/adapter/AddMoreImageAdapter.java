/*
 * Shows image paths with Glide. One marker entry renders as a camera tip tile for adding a
 * picture, and every other entry renders as a thumbnail with a delete button. Taps go to the
 * single OnMoreImageClickListener the caller sets: the marker tile calls the add callback, a
 * thumbnail calls the scale callback, and its delete button calls the delete callback with the
 * path. The data list is kept by reference, so the caller edits it and notifies the adapter.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garteno.drivermanager.R;

import java.util.List;

public class AddMoreImageAdapter extends RecyclerView.Adapter<AddMoreImageAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private List<String> mData;
    private Context mContext;

    public AddMoreImageAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.moudle_item_carmore_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Entries must be non-null, since equals is called on them. The marker is matched by exact
        // string equality with the literal below.
        final String info = mData.get(position);
        if (info.equals("2131492945")) {  //图片资源ID
            Glide.with(mContext).load(R.mipmap.icon_camera_tip).into(holder.ivIcon);
            holder.ivDelete.setVisibility(View.GONE);
            // Listeners are reset on every bind because holders are recycled. Clearing this one
            // stops a marker tile from firing a delete left over from an earlier thumbnail.
            holder.ivDelete.setOnClickListener(null);
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreImageClickListener != null) {
                        onMoreImageClickListener.onAddMoreImageCallback(v, position);
                    }
                }
            });
        } else {  //普通item
            // Every non-marker string is handed to Glide as the image source, so it is loaded as a
            // path or URL.
            Glide.with(mContext).load(info).into(holder.ivIcon);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreImageClickListener != null) {
                        // position and info are captured at bind time, so the callback gets the
                        // values the row had when it was last bound.
                        onMoreImageClickListener.onDeleteMoreImageCallback(v, position, info);
                    }
                }
            });
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreImageClickListener != null) {
                        onMoreImageClickListener.onScaleImageCallback(v, position, info);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public ImageView ivDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    private OnMoreImageClickListener onMoreImageClickListener;

    public void setOnMoreImageClickListener(OnMoreImageClickListener onMoreImageClickListener) {
        this.onMoreImageClickListener = onMoreImageClickListener;
    }

    public interface OnMoreImageClickListener {
        void onAddMoreImageCallback(View v, int position);

        void onDeleteMoreImageCallback(View v, int position, String info);

        void onScaleImageCallback(View v, int position, String info);
    }
}
