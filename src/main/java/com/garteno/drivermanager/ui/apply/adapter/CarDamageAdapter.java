/*
 * Binds a list of damage records to recycled list rows, with a holder stored as the row's tag. For
 * each row, getView writes a 1-based index and the part, device, level and remark texts. It then
 * rebuilds a strip of 48dp thumbnails from the comma-separated image field and wires the row's
 * delete control. Deleting is not done here: a tap only reports the bean and position to the
 * listener set through setOnCarPartClickListener, so the caller owns the list and any refresh.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.animation.ObjectAnimator;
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
import com.garteno.drivermanager.bean.CarDamageBean;
import com.garteno.drivermanager.utils.Density;

import java.util.List;

public class CarDamageAdapter extends BaseAdapter {
    private Context mContext;
    private List<CarDamageBean> mData;
    private LayoutInflater mInflater;
    /**
     * Null until setOnCarPartClickListener is called; while it is null, delete taps do nothing.
     */
    private OnCarPartClickListener onCarPartClickListener;

    public CarDamageAdapter(Context mContext, List<CarDamageBean> mData) {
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
            // Inflated with no parent, so the row is built once here and afterwards only recycled
            // through the tag set below.
            convertView = mInflater.inflate(R.layout.moudle_item_car_damage, null, false);
            holder.llIndexLayout = (LinearLayout) convertView.findViewById(R.id.ll_index_layout);
            holder.tvIndex = (TextView) convertView.findViewById(R.id.tv_index);
            holder.tvPart = (TextView) convertView.findViewById(R.id.tv_chesun_part);
            holder.tvDevice = (TextView) convertView.findViewById(R.id.tv_chesun_device);
            holder.tvLevel = (TextView) convertView.findViewById(R.id.tv_chesun_level);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.llImage = (LinearLayout) convertView.findViewById(R.id.ll_image_layout);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);

            // The index label is rotated to -45 degrees once, when the row is first inflated;
            // recycled rows keep that rotation, so binding never repeats it.
            ObjectAnimator.ofFloat(holder.tvIndex, "rotation", 0f, -45f).start();
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final CarDamageBean damageBean = mData.get(position);

        // Position is zero-based, and adding one makes the first row show 1. The empty string
        // forces string concatenation after the addition, so position 2 shows "3".
        holder.tvIndex.setText(position + 1 + "");
        holder.tvPart.setText(damageBean.getPartName());
        holder.tvDevice.setText(damageBean.getDeviceName());
        holder.tvLevel.setText(damageBean.getLossLevelName());

        // A recycled row still holds the previous item's thumbnails, so the strip is cleared
        // before new images are added; without this, rows would pile up images.
        holder.llImage.removeAllViews();
        if (!TextUtils.isEmpty(damageBean.getImage())) {
            // Each comma-separated path gets its own 48dp square view, with a 16dp left gap on
            // every view but the first; for "a,b,c" the margins are 0, 16 and 16 dp. String.split
            // drops trailing empty parts, so "a," yields one view.
            if (damageBean.getImage().contains(",")) {
                String[] mImages = damageBean.getImage().split(",");
                for (int i = 0; i < mImages.length; i++) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                    if (i != 0) {
                        params.leftMargin = Density.dip2px(mContext, 16);
                    }
                    imageView.setLayoutParams(params);
                    Glide.with(mContext).load(mImages[i]).into(imageView);
                    holder.llImage.addView(imageView);
                }
            } else {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                imageView.setLayoutParams(params);
                Glide.with(mContext).load(damageBean.getImage()).into(imageView);
                holder.llImage.addView(imageView);
            }

        }

        holder.tvDesc.setText(damageBean.getRemark());

        // The listener is replaced on every bind so that it captures this row's bean and position,
        // not those of the item the recycled view showed before.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCarPartClickListener) {
                    onCarPartClickListener.onCarPartDeleteCallback(v, damageBean, position);
                }
            }
        });


        return convertView;
    }

    class MyViewHolder {
        public LinearLayout llIndexLayout;
        public TextView tvIndex;
        public TextView tvPart;
        public TextView tvDevice;
        public TextView tvLevel;
        public TextView tvDesc;
        public LinearLayout llImage;
        public TextView tvDelete;
    }


    public void setOnCarPartClickListener(OnCarPartClickListener onCarPartClickListener) {
        this.onCarPartClickListener = onCarPartClickListener;
    }

    /**
     * Implemented by the owner of the list, which decides what deleting the reported item means.
     */
    public interface OnCarPartClickListener {
        void onCarPartDeleteCallback(View v, CarDamageBean bean, int position);
    }
}
