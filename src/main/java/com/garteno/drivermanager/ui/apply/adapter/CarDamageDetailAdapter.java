/*
 * Binds loss-detail entries to recycled list rows. Each row shows the loss amount with a currency
 * suffix, the device name in two text views, and exactly one 48dp thumbnail. When the image field
 * holds several comma-separated paths, only the first is loaded. When the field is empty, a view
 * is still added, so the default icon fills the slot. Glide loads every thumbnail center-cropped,
 * with the default icon as placeholder.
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
import com.garteno.drivermanager.bean.CarDamageDetailBean;
import com.garteno.drivermanager.utils.Density;

import java.util.List;

public class CarDamageDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Rows are read straight from the list passed to the constructor, so the caller's later
     * changes show up when the views are rebound.
     */
    private List<CarDamageDetailBean.LossDetailVosBean> mData;
    private LayoutInflater mInflater;
    private OnImageClickListener onImageClickListener;

    public CarDamageDetailAdapter(Context mContext, List<CarDamageDetailBean.LossDetailVosBean> mData) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder holder = null;
        if (convertView == null) {
            holder = new MyViewHolder();
            // Inflated without a parent; the holder stored as the tag below lets later binds skip
            // the findViewById lookups.
            convertView = mInflater.inflate(R.layout.moudle_item_car_damage_detail, null, false);
            holder.tvPart = (TextView) convertView.findViewById(R.id.tv_chesun_part);
            holder.tv_damage_name = (TextView) convertView.findViewById(R.id.tv_damage_name);
            holder.llImage = (LinearLayout) convertView.findViewById(R.id.ll_image_layout);
            holder.tv_carpart = (TextView) convertView.findViewById(R.id.tv_carpart);

            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final CarDamageDetailBean.LossDetailVosBean detailListBean = mData.get(position);
        // The amount is concatenated as it is, followed by the 元 unit; no number formatting is
        // applied.
        holder.tvPart.setText(detailListBean.getLossMoney() + "元");
        holder.tv_damage_name.setText(detailListBean.getDeviceName());
        holder.tv_carpart.setText(detailListBean.getDeviceName());
        // Recycled rows keep their old thumbnail, so the container is emptied before the new one
        // is added; without this, each rebind would add another image.
        holder.llImage.removeAllViews();
        if (!TextUtils.isEmpty(detailListBean.getImage())) {
            // For "a,b" the split yields two paths and the view below loads index 0, which is "a".
            if (detailListBean.getImage().contains(",")) {
                // only the first image is shown
                String[] mImages = detailListBean.getImage().split(",");
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                imageView.setLayoutParams(params);
                // The placeholder shows while the load runs, and centerCrop fills the 48dp square
                // without distorting the image.
                Glide.with(mContext).load(mImages[0])
                        .placeholder(R.mipmap.icon_img_defalut)
                        .centerCrop()
                        .into(imageView);
                holder.llImage.addView(imageView);
            } else {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                imageView.setLayoutParams(params);
                Glide.with(mContext).load(detailListBean.getImage())
                        .placeholder(R.mipmap.icon_img_defalut)
                        .centerCrop()
                        .into(imageView);
                holder.llImage.addView(imageView);
            }
        } else {
            // With no image, a view is still added so every row keeps the same 48dp slot. The
            // error drawable, set only in this branch, makes the failed load of the empty path
            // fall back to the default icon rather than a blank view.
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
            imageView.setLayoutParams(params);
            Glide.with(mContext).load(detailListBean.getImage())
                    .placeholder(R.mipmap.icon_img_defalut)
                    .error(R.mipmap.icon_img_defalut)
                    .centerCrop()
                    .into(imageView);
            holder.llImage.addView(imageView);
        }


        return convertView;
    }

    class MyViewHolder {
        public LinearLayout llIndexLayout;
        public TextView tvIndex;
        public TextView tvPart;
        public TextView tv_damage_name;
        public TextView tvLevel;
        public TextView tvDesc;
        public LinearLayout llImage;
        public TextView tv_carpart;
    }


    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClickListener(View v, String path);
    }
}
