/*
 * Shows photo thumbnails that Glide loads at a fixed 60dp square, with an error drawable as
 * fallback. An entry equal to the default image string passed to the constructor is loaded as a
 * resource and gets no clear button. Every other entry shows a clear button. Taps on a cell or on
 * its clear button go, with the entry and its position, to the one listener set through
 * setOnImageClickListener. Taps are ignored while no listener is set.
 */
package com.garteno.drivermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.Density;

import java.util.List;

/**
 * 类描述  图片展示
 **/

public class ImageShowAdapter extends BaseAdapter {


    private Context mContext;
    private List<String> mData;
    private LayoutInflater mInflater;
    /**
     * Marker string compared with each list entry to decide which cell is the placeholder.
     */
    private String defaultImg;
    private int width;
    private int height;

    private OnImageClickListener listener;



    public ImageShowAdapter(Context context, List<String> photoList, String defaultImgs) {
        this.mContext = context;
        this.mData = photoList;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.defaultImg = defaultImgs;

        // Thumbnail size in pixels, converted from 60dp once in the constructor so every row uses
        // the same Glide override.
        width= Density.dip2px(context,60);
        height= Density.dip2px(context,60);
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
            convertView = mInflater.inflate(R.layout.moudle_item_image_type, parent, false);
            holder.ivPhoto=convertView.findViewById(R.id.iv_photo);
            holder.ivClear=convertView.findViewById(R.id.iv_clear_img);
            holder.layout=convertView.findViewById(R.id.rl_single_img_layout);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        final String url=mData.get(position);
        // Matching uses string equality, so any entry equal to the default string takes the
        // placeholder path and must parse as an int.
        if (url.equals(defaultImg)){
            holder.ivClear.setVisibility(View.GONE);
            // the default image is a drawable resource id
            Glide.with(mContext).load(Integer.parseInt(url))
                    .error(R.drawable.tupian_yichang)
                    .override(width,height)
                    .into(holder.ivPhoto);
        }else {
            holder.ivClear.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(url)
                    .error(R.drawable.tupian_yichang)
                    .override(width,height)
                    .into(holder.ivPhoto);
            // Only non-default cells get a clear listener. When a recycled row lands on the
            // default slot, its clear button is hidden by the branch above.
            holder.ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        listener.onClearClick(view,url,position);
                    }
                }
            });
        }

        // The listener field is read when the tap happens, so a listener set after the grid is
        // shown still receives taps.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onImageClick(view,url,position);
                }
            }
        });
        return convertView;
    }

    class MyViewHolder {
        public ImageView ivPhoto;
        public ImageView ivClear;
        public RelativeLayout layout;
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void setOnImageClickListener(OnImageClickListener listener){
        this.listener=listener;
    }

    /**
     *  点击事件回调接口
     */
    public interface OnImageClickListener{
        /**
         * Receives the tapped cell, its entry string, which may be the default marker, and its
         * index in the list.
         */
        void  onImageClick(View view,String url,int position);
        /**
         * Fired only from the clear button, which is visible only for entries that are not the
         * default.
         */
        void  onClearClick(View view,String url,int position);
    }
}
