/*
 * Lists repair loss items. Each row shows the device name with its level, the loss amount followed
 * by 元, and a horizontal strip of 48dp square thumbnails that Glide loads from the item's image
 * field. The image field can hold one URL or several separated by commas. Rows are recycled
 * through a view-holder kept in the view tag, and each bind rebuilds the thumbnail strip.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.ServiceDetailBean;
import com.garteno.drivermanager.utils.Density;

import java.util.List;

/**
 * 维修详情
 */

public class ServiceDetailAdapter extends BaseAdapter {
    /**
     * The adapter keeps the caller's list by reference, so the caller must call
     * notifyDataSetChanged after changing it.
     */
    private List<ServiceDetailBean.LossDetailVosBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;


    public ServiceDetailAdapter(Context context, List<ServiceDetailBean.LossDetailVosBean> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = mInflater.inflate(R.layout.moudle_item_repair_detail, null, false);
            holder.tv_damage_name = (TextView) convertView.findViewById(R.id.tv_damage_name);
            holder.tv_damage_cost = (TextView) convertView.findViewById(R.id.tv_damage_cost);
            holder.ll_image_layout = (LinearLayout) convertView.findViewById(R.id.ll_image_layout);

            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final ServiceDetailBean.LossDetailVosBean detailListBean = mData.get(position);

        // The amount is joined to the 元 (yuan) suffix by string concatenation, so 120 is shown as
        // "120元".
        holder.tv_damage_cost.setText(detailListBean.getLossMoney() + "元");
        // The name and level are joined as name(level); for example, "Bumper" with level "A" shows
        // "Bumper(A)".
        holder.tv_damage_name.setText(detailListBean.getDeviceName() + "(" + detailListBean.getLevel() + ")");

        // a recycled row still holds the previous item's images
        holder.ll_image_layout.removeAllViews();
        // Even an empty image string produces one 48dp cell, with the default icon set as both the
        // placeholder and the error image, so every row keeps an image slot.
        if (TextUtils.isEmpty(detailListBean.getImage())) {
            ImageView imageView = new ImageView(mContext);
            // dip2px turns 48dp into pixels for the current screen density, so each thumbnail is a
            // fixed square on any device.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
            imageView.setLayoutParams(params);
            Glide.with(mContext)
                    .load(detailListBean.getImage())
                    .placeholder(R.mipmap.icon_img_defalut)
                    .error(R.mipmap.icon_img_defalut)
                    .centerCrop()
                    .into(imageView);
            holder.ll_image_layout.addView(imageView);
        } else if (!detailListBean.getImage().contains(",")) {   //判断是否包含逗号，区分是单张图片还是多张图片
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
            imageView.setLayoutParams(params);
            Glide.with(mContext)
                    .load(detailListBean.getImage())
                    .placeholder(R.mipmap.icon_img_defalut)
                    .error(R.mipmap.icon_img_defalut)
                    .centerCrop()
                    .into(imageView);
            holder.ll_image_layout.addView(imageView);
        } else {
            // Each comma-separated part becomes its own thumbnail, so "a.jpg,b.jpg" gives two
            // cells. Java's split drops trailing empty strings, so "a.jpg,b.jpg," also gives two.
            String[] split = detailListBean.getImage().split(",");
            for (int i = 0; i < split.length; i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                // Only cells after the first get a 16dp left margin. The strip therefore starts
                // flush, and the gaps fall only between images.
                if (i != 0) {
                    params.leftMargin = Density.dip2px(mContext, 16);
                }
                imageView.setLayoutParams(params);
                String Image =split[i];
                Glide.with(mContext)
                        .load(split[i])
                        .placeholder(R.mipmap.icon_img_defalut)
                        .error(R.mipmap.icon_img_defalut)
                        .centerCrop()
                        .into(imageView);
                holder.ll_image_layout.addView(imageView);
            }
        }
        return convertView;
    }


    class MyViewHolder {
        public TextView tv_damage_name;
        public TextView tv_damage_cost;
        public LinearLayout ll_image_layout;
    }
}
