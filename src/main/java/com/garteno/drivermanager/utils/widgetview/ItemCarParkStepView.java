/*
 * Builds a single timeline row for a car park work order from the record at position. The
 * constructor inflates the row, fills the label, time, person, description and thumbnails, and
 * colours the label by operation type. A step marker is added once the content column has been
 * laid out. The phone icon opens a confirm dialog that calls the record's mobile number.
 * Everything is done in the constructor, so callers only read getContentView.
 */
package com.garteno.drivermanager.utils.widgetview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.CarParkCreatBean;
import com.garteno.drivermanager.utils.Density;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one row of a car park (停车) work-order timeline from mData.get(position). position must
 * be a valid index into data, and the step marker depends on where position falls in the list.
 * Callers attach the row through getContentView.
 */
public class ItemCarParkStepView {

    private Context mContext;
    private View contentView;
    /**
     * The list and index are kept, not just the record, so the call dialog can read the record
     * later and the layout callback can compare position with the list size.
     */
    private List<CarParkCreatBean.RecordsBean> mData;
    private int position;

    private LinearLayout mStepLayout;
    private TextView mLable;
    private TextView mTime, mName, mDesc;
    private ImageView iv_phone;

    private LinearLayout mImageLayout;
    private LinearLayout mContentLayout;


    public ItemCarParkStepView(Context context, List<CarParkCreatBean.RecordsBean> data, int position) {
        this.mContext = context;
        this.mData = data;
        this.position = position;

        // Inflated without a parent, so the caller must add the returned view to its own
        // container.
        contentView = LayoutInflater.from(context).inflate(R.layout.moudle_item_order_step, null, false);
        mStepLayout = contentView.findViewById(R.id.ll_step_layout);
        mLable = contentView.findViewById(R.id.tv_lable);
        mTime = contentView.findViewById(R.id.tv_time);
        mName = contentView.findViewById(R.id.tv_name);
        mDesc = contentView.findViewById(R.id.tv_desc);
        iv_phone = contentView.findViewById(R.id.iv_phone);
        mImageLayout = contentView.findViewById(R.id.ll_img_layout);
        mContentLayout = contentView.findViewById(R.id.ll_content_layout);
        // initData must run after every findViewById above, because it writes to all of those
        // views.
        initData();

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number is read from mData.get(position) when the icon is tapped, not
                // copied at build time.
                final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("打电话给 " + mData.get(position).getMobile());
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("拨打", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mData.get(position).getMobile());
                    intent.setData(data);
                    // without the call permission the dialer is opened instead
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        intent.setAction(Intent.ACTION_DIAL);
                    }
                    mContext.startActivity(intent);
                    dialog.dismiss();
                });
                builder.create().show();
            }
        });
    }

    private void initData() {
        CarParkCreatBean.RecordsBean data = mData.get(position);
        // The call icon shows only when the record has a mobile number, so the dialog is never
        // offered with an empty number.
        if (TextUtils.isEmpty(data.getMobile())) {
            iv_phone.setVisibility(View.GONE);
        } else {
            iv_phone.setVisibility(View.VISIBLE);
        }
        checkState(data, mLable);
        mLable.setText(data.getOptName());
        // An empty time, person or description hides its view instead of leaving a blank line.
        if (TextUtils.isEmpty(data.getOptTime())) {
            mTime.setVisibility(View.GONE);
        } else {
            mTime.setText(data.getOptTime());
        }
        if (TextUtils.isEmpty(data.getOptPerson())) {
            mName.setVisibility(View.GONE);
        } else {
            mName.setText(data.getOptPerson());
        }
        if (TextUtils.isEmpty(data.getDescription())) {
            mDesc.setVisibility(View.GONE);
        } else {
            mDesc.setText(data.getDescription());
        }
        // imgs holds the URLs in thumbnail order. The click handlers run only after the loop has
        // ended, so each one sees the whole list. For example, with three images, tapping the
        // second opens the viewer at index 1 of 3.
        final List<String> imgs = new ArrayList<>();
        if (data.getImages() != null && !data.getImages().isEmpty()) {
            for (int i = 0; i < data.getImages().size(); i++) {

                ImageView imageView = new ImageView(mContext);
                // Each thumbnail is 48dp square, and every one but the first gets a 16dp left
                // margin. Three images therefore take 48*3 + 16*2 = 176dp of width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                if (i != 0) {
                    layoutParams.leftMargin = Density.dip2px(mContext, 16);
                }
                imageView.setLayoutParams(layoutParams);
                String imgUrl = data.getImages().get(i);
                imgs.add(imgUrl);
                // Glide loads each image at the 48dp size, shows a placeholder while loading and
                // the fail icon on error. DiskCacheStrategy.SOURCE keeps the downloaded source
                // data on disk.
                Glide.with(mContext)
                        .load(imgUrl)
                        .placeholder(R.mipmap.icon_img_defalut)
                        .error(R.mipmap.icon_fail_img)
                        .override(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
                mImageLayout.addView(imageView);
                // The loop index is copied into a final local because the lambda can only capture
                // effectively final values.
                final int finalI = i;
                imageView.setOnClickListener(v -> {
                    PictureConfig pictureConfig = new PictureConfig.Builder()
                            .setListData((ArrayList<String>) imgs)
                            .setPosition(finalI)
                            .setDownloadPath("pictureviewer")
                            .setIsShowNumber(true)
                            .needDownload(true)
                            .setPlacrHolder(R.mipmap.icon_fail_img)
                            .build();
                    ImagePagerActivity.startActivity(mContext, pictureConfig);
                });

            }
        }

        // The marker must be as tall as the content column, and that height is known only after
        // layout. So the marker is created from a global layout callback rather than here.
        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs once. Without this, every later
                // layout pass would add another StepView.
                mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                StepView stepView = new StepView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Density.dip2px(mContext, 8), mContentLayout.getHeight());
                stepView.setLayoutParams(layoutParams);
                mStepLayout.addView(stepView);
                // The marker type comes from position. A list of one record gives SINGLE. With
                // three records, positions 0, 1 and 2 get HEAD, NORMAL and FOOT.
                if (mData.size() <= 1) {
                    stepView.setType(StepView.StepType.SINGLE);
                } else {
                    if (position == 0) {
                        stepView.setType(StepView.StepType.HEAD);
                    } else if (position == mData.size() - 1) {
                        stepView.setType(StepView.StepType.FOOT);
                    } else {
                        stepView.setType(StepView.StepType.NORMAL);
                    }
                }
            }
        });
    }

    /**
     * Maps optType "0"–"6" to a background colour. Any other value, null included, keeps the
     * layout's background.
     */
    private void checkState(CarParkCreatBean.RecordsBean data, TextView mLable) {
        // Each test is written as "x".equals(optType), so a null optType just falls through every
        // branch without throwing.
        String optType = data.getOptType();
        if ("0".equals(optType) || "3".equals(optType)) {
            mLable.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
        } else if ("1".equals(optType) || "2".equals(optType)) {
            mLable.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
        } else if ("4".equals(optType)) {
            mLable.setBackgroundResource(R.drawable.bg_lable_orange_radius_4);
        } else if ("5".equals(optType)) {
            mLable.setBackgroundResource(R.drawable.bg_lable_black_radius_4);
        } else if ("6".equals(optType)) {
            mLable.setBackgroundResource(R.drawable.bg_lable_gary_radius_4);
        }
    }

    /**
     * Returns the same view that was fully built in the constructor, on every call.
     */
    public View getContentView() {
        return contentView;
    }


}
