/*
 * Binds damage records to card rows and lets each row be toggled in or out of a selection. getView
 * sets markers for related, repaired, old-or-new and assessed state from string codes on the
 * record. It formats the creator, price and assessed-amount texts with colored HTML and shows the
 * first thumbnail. Whether the add/remove toggle appears depends on the constructor's Tag flag and
 * on the record's state combined with mType. Tapping the toggle flips the record's checked flag
 * and reports to OnCarDamageDeviceClickListener; tapping the card reports only its position to
 * ItemClickCallBack. Neither tap refreshes views itself.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.CarDamageDetail;
import com.garteno.drivermanager.utils.Density;

import java.util.List;

public class CarDamageListAdapter extends BaseAdapter {
    private final static String TAG = CarDamageListAdapter.class.getSimpleName();
    public Context mContext;
    private List<CarDamageDetail> mData;
    private OnCarDamageDeviceClickListener onCarDamageDeviceClickListener;
    /**
     * Compared only with "0" and "1"; any other value takes the non-"0" paths below.
     */
    private String mType = "";
    /**
     * When true, the toggle at the end of getView is hidden and not clickable, whatever the record
     * holds.
     */
    Boolean Tag=false;

    public CarDamageListAdapter(Context mContext, List<CarDamageDetail> mData, String mType,Boolean Tag) {
        this.mContext = mContext;
        this.mData = mData;
        this.mType = mType;
        this.Tag=Tag;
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
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            // View.inflate with a null root builds the row once; afterwards it is reused through
            // the holder tag.
            convertView = View.inflate(mContext, R.layout.moudle_item_repair_child, null);
            holder.tvChildTime = (TextView) convertView.findViewById(R.id.tv_timeWithName);
            holder.cardView = (CardView) convertView.findViewById(R.id.cardView);
            holder.tvChildDeviceName = (TextView) convertView.findViewById(R.id.tv_deviceNameWithLevel);
            holder.tvChildDeviceMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tvChildDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.ivState = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.llImg = (LinearLayout) convertView.findViewById(R.id.ll_img_layout);
            holder.iv_related = (ImageView) convertView.findViewById(R.id.iv_related);
            holder.iv_alreadyrepair = (ImageView) convertView.findViewById(R.id.iv_alreadyrepair);
            holder.iv_markstate = (ImageView) convertView.findViewById(R.id.iv_markstate);
            holder.tv_lossstate = (TextView) convertView.findViewById(R.id.tv_lossstate);
            holder.tv_lossprice = (TextView) convertView.findViewById(R.id.tv_lossprice);

            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        CarDamageDetail detailBean = mData.get(position);

        // The checks from here down to the toggle block each set ivState's visibility in turn, so
        // a later check overrides an earlier one for the same row.
        if (detailBean.isChecked()) {
            holder.ivState.setVisibility(View.GONE);
        } else {
            holder.ivState.setVisibility(View.VISIBLE);
        }

        // For a non-"0" mType the icon shows only when both lossType and lossState are "1"; for
        // example, lossType "1" with lossState "0" hides it.
        if (!"0".equals(mType)) {
            if ("1".equals(detailBean.getLossType()) && "1".equals(detailBean.getLossState())) {
                holder.ivState.setVisibility(View.VISIBLE);
            } else {
                holder.ivState.setVisibility(View.GONE);
            }
        }

        // A related record shows its marker, and the state icon is hidden only when mType is "1".
        if ("1".equals(detailBean.getRelated())) {
            holder.iv_related.setVisibility(View.VISIBLE);
            if ("1".equals(mType)) {
                holder.ivState.setVisibility(View.GONE);
            } else {
                holder.ivState.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_related.setVisibility(View.GONE);
        }

      // Delete ends up false only when the record's state is "1" and mType is "0"; every other
      // combination leaves it true and allows the toggle.
      Boolean Delete=false;
        if ("1".equals(detailBean.getState())) {
            Delete=true;
            holder.iv_alreadyrepair.setVisibility(View.VISIBLE);
            if("0".equals(mType)){
                Delete=false;
                holder.ivState.setVisibility(View.GONE);
            }else{
                holder.ivState.setVisibility(View.VISIBLE);
            }
        } else {
            Delete=true;
            holder.iv_alreadyrepair.setVisibility(View.GONE);
        }

        // Any lossType other than "0", null included, gets the second mark icon.
        if ("0".equals(detailBean.getLossType())) {
            holder.iv_markstate.setImageResource(R.mipmap.icon_oldmark);
        } else {
            holder.iv_markstate.setImageResource(R.mipmap.icon_newmark);
        }

        // Null, empty or "0" lossState all pick the first label; any other value picks the second.
        if(TextUtils.isEmpty(detailBean.getLossState()) || "0".equals(detailBean.getLossState())){
            holder.tv_lossstate.setText("未定损");
        }else{
            holder.tv_lossstate.setText("已定损");
        }

        // The font tag colors only the number and leaves the unit in the default color. An empty
        // or null amount hides the view, so a recycled row does not keep a stale value.
        if(!TextUtils.isEmpty(detailBean.getAssMoney())){
            holder.tv_lossprice.setVisibility(View.VISIBLE);
            String content="<font color='#FF9119'>"+detailBean.getAssMoney()+"</font>元";
            holder.tv_lossprice.setText(Html.fromHtml(content));

        }else{
            holder.tv_lossprice.setVisibility(View.GONE);
        }

        // Each missing part becomes an empty string: time "T" with creator "N" gives "T 由N创建", and
        // with both missing the text is a single space.
        holder.tvChildTime.setText((TextUtils.isEmpty(detailBean.getCreateTime()) ? "" : detailBean.getCreateTime()) + " " + (TextUtils.isEmpty(detailBean.getCreateName()) ? "" : "由" + detailBean.getCreateName() + "创建"));
        holder.tvChildDeviceName.setText(detailBean.getDeviceName());

        String lossmoney=  detailBean.getLossMoney();

        String priece="估价:<font color='#FF9119'>"+lossmoney+"</font>元";
        // A null price gives empty text; any other value, including an empty string, goes through
        // the HTML template.
        holder.tvChildDeviceMoney.setText(lossmoney == null ? "" : Html.fromHtml(priece));

        // Clears the thumbnails left by the item this recycled row showed before.
        holder.llImg.removeAllViews();
        if (!TextUtils.isEmpty(detailBean.getImage())) {
            if (detailBean.getImage().contains(",")) {
                // only the first image is shown
                String[] mImages = detailBean.getImage().split(",");
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                imageView.setLayoutParams(params);
                Glide.with(mContext).load(mImages[0]).centerCrop().placeholder(R.mipmap.icon_img_defalut).into(imageView);
                holder.llImg.addView(imageView);
            } else {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                imageView.setLayoutParams(params);
                String imagPath = detailBean.getImage();
                Glide.with(mContext).load(imagPath).placeholder(R.mipmap.icon_img_defalut)
                        .centerCrop()
                        .into(imageView);
                holder.llImg.addView(imageView);
            }

        }

        // add/remove toggle icon
                holder.ivState.setClickable(true);
        // This block has the last word on ivState. With Tag false and Delete true, the icon is
        // visible, showing the add image when unchecked and the delete image when checked.
        // Otherwise it is INVISIBLE, which keeps its layout space, and it is not clickable.
        if (!Tag && Delete) {
           holder.ivState.setVisibility(View.VISIBLE);
            if (!detailBean.isChecked()) {
                holder.ivState.setImageResource(R.mipmap.icon_add);
            } else {
                holder.ivState.setImageResource(R.mipmap.icon_delete);
            }

            // detailBean is the same object as mData.get(position), so this flips the flag in the
            // caller's list. The icon is not redrawn here; it changes only when the row is bound
            // again.
            holder.ivState.setOnClickListener((View v)-> {
                        mData.get(position).setChecked(!detailBean.isChecked());
                        if (null != onCarDamageDeviceClickListener) {
                            onCarDamageDeviceClickListener.onCarDamageDeviceCallback(v, mData.get(position), position);
                        }
                    }
            );
        } else {
            holder.ivState.setVisibility(View.INVISIBLE);
            holder.ivState.setClickable(false);
        }


        // The listener is set again on every bind to capture the current position; with no
        // callback registered, the tap is ignored.
        holder.cardView.setOnClickListener((v) -> {
                    if (clickCallBack != null) {
                        clickCallBack.onItemClick(position);
                    }
                }
        );

        return convertView;
    }

    /**
     * Set through setClickCallBack and null until then.
     */
    private ItemClickCallBack clickCallBack;

    public void setClickCallBack(ItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface ItemClickCallBack {

        void onItemClick(int position);
    }


    class MyViewHolder {
        public LinearLayout llMore;
        public TextView tvChildTime;
        public TextView tvChildDeviceName;
        public TextView tvChildDeviceMoney;
        public TextView tvChildDesc;
        public ImageView ivState;
        public LinearLayout llImg;
        public ImageView iv_related;
        public ImageView iv_alreadyrepair;
        public ImageView iv_markstate;
        public TextView tv_lossstate;
        public TextView tv_lossprice;
        public CardView cardView;
    }

    public void setOnCarDamageDeviceClickListener(OnCarDamageDeviceClickListener onCarDamageDeviceClickListener) {
        this.onCarDamageDeviceClickListener = onCarDamageDeviceClickListener;
    }

    public interface OnCarDamageDeviceClickListener {
        /**
         * Called after the record's checked flag has already been flipped, so the bean passed in
         * carries the new value.
         */
        void onCarDamageDeviceCallback(View v, CarDamageDetail bean, int position);

        void onCarDamageDeviceMoreCallback(View v, CarDamageDetail bean, int position);

        void onCarDamageImageDetail(View v, String imageUrl);
    }
}
