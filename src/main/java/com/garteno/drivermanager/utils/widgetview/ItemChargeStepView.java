/*
 * Builds one timeline row for a record of a charge order's record list. The constructor inflates
 * the row, then initData shows the phone icon, a label styled by optType, the time, operator and
 * description, and a row of image thumbnails. Tapping a thumbnail opens a full-screen pager at
 * that image. After the first layout pass, a StepView sized to the content column is added, shaped
 * by the row's place in the list. Tapping the phone icon asks for confirmation, then starts a call
 * intent, or a dial intent when CALL_PHONE is not granted.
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
import android.view.ViewGroup;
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
import com.garteno.drivermanager.bean.ChargeOrderEntity;
import com.garteno.drivermanager.utils.Density;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情Item
 */
public class ItemChargeStepView {

    private LinearLayout mStepLayout;
    private View contentView;
    private TextView mLable, mTime, mName, mDesc;
    private ImageView iv_phone;
    private LinearLayout mImageLayout;
    private LinearLayout mContentLayout;
    private Context mContext;
    /**
     * The row renders mData.get(position); position must be a valid index, and the list size
     * together with position decides the step shape.
     */
    private List<ChargeOrderEntity.RecordsBean> mData;
    private int position;

    public ItemChargeStepView(Context context, List<ChargeOrderEntity.RecordsBean> datas, int position) {
        this.mContext = context;
        this.mData = datas;
        this.position = position;
        // The layout must contain every id looked up below; iv_phone, for example, is used without
        // a null check both here and in initData.
        contentView = LayoutInflater.from(context).inflate(R.layout.moudle_item_order_step, null, false);
        mStepLayout = (LinearLayout) contentView.findViewById(R.id.ll_step_layout);
        mLable = (TextView) contentView.findViewById(R.id.tv_lable);
        mTime = (TextView) contentView.findViewById(R.id.tv_time);
        mName = (TextView) contentView.findViewById(R.id.tv_name);
        mDesc = (TextView) contentView.findViewById(R.id.tv_desc);
        iv_phone = (ImageView) contentView.findViewById(R.id.iv_phone);
        mImageLayout = (LinearLayout) contentView.findViewById(R.id.ll_img_layout);
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content_layout);
        initData();
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle("提示");
                // The mobile is read at tap time, so the dialog shows the current value of the
                // record in mData.
                builder.setMessage("打电话给 " + mData.get(position).getMobile());
                builder.setNegativeButton("取消",
                        (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("拨打",
                        (dialog, which) -> {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + String.valueOf(mData.get(position).getMobile()));
                            intent.setData(data);
                            // Without CALL_PHONE granted, the dialer is opened with the number
                            // instead. The permission is not requested here.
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
        ChargeOrderEntity.RecordsBean data = mData.get(position);
        // A null or empty mobile hides the phone icon, so the click listener can only fire when a
        // number exists.
        if (TextUtils.isEmpty(data.getMobile())){
            iv_phone.setVisibility(View.GONE);
        }else {
            iv_phone.setVisibility(View.VISIBLE);
        }
        // optType sets only the label background; the label text comes from optName on the next
        // line.
        checkState(data,mLable);
        mLable.setText(data.getOptName());
        // For non-empty values only the text is set, so those views keep the visibility the layout
        // gives them.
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

        // Clears earlier thumbnails before rebuilding.
        mImageLayout.removeAllViews();

        List<String> imgs = new ArrayList<>();
        // A null or empty image list adds no thumbnails and registers no click handlers.
        if (data.getImages() != null && !data.getImages().isEmpty()) {
            for (int i=0; i<data.getImages().size(); i++){
                ImageView imageView = new ImageView(mContext);
                // Each thumbnail is 48dp square, and every thumbnail after the first gets a 16dp
                // left margin; three images span 48+16+48+16+48 = 176dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                if (i != 0){
                    layoutParams.leftMargin = Density.dip2px(mContext, 16);
                }
                imageView.setLayoutParams(layoutParams);
                String url = data.getImages().get(i);
                // URLs are added in loop order, so index i in imgs matches thumbnail i; the loop
                // has filled the shared list before any tap can run.
                imgs.add(url);
                // The icon_no_camera image shows while loading and on failure, and the decode is
                // limited to the 48dp size. SOURCE disk caching stores the original download.
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.icon_no_camera)
                        .error(R.mipmap.icon_no_camera)
                        .override(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
                mImageLayout.addView(imageView);

                // Lambdas can only capture effectively final locals, so the loop index is copied.
                int finalI = i;
                imageView.setOnClickListener(view -> {
                    PictureConfig config = new PictureConfig.Builder()
                            .setListData((ArrayList<String>) imgs)
                            .setPosition(finalI)
                            .setDownloadPath("pictureviewer")
                            .setIsShowNumber(true)
                            .needDownload(true)
                            .setPlacrHolder(R.mipmap.icon_fail_img)
                            .build();
                    ImagePagerActivity.startActivity(mContext, config);
                });
            }
        }



        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once. getHeight() is only meaningful after layout, and removing the
                // listener keeps later passes from adding more StepViews.
                mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                StepView stepView = new StepView(mContext);
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
                        Density.dip2px(mContext, 8),
                        (int) (mContentLayout.getHeight()));
                stepView.setLayoutParams(lp);
                mStepLayout.addView(stepView);
                // For a list of 4, position 0 is HEAD, position 3 is FOOT, and positions 1 and 2
                // are NORMAL; a list of one is SINGLE.
                if (mData.size() <= 1) {
                    stepView.setType(StepView.StepType.SINGLE);
                } else if (position == 0) {
                    stepView.setType(StepView.StepType.HEAD);
                } else if (position == mData.size() - 1) {
                    stepView.setType(StepView.StepType.FOOT);
                } else {
                    stepView.setType(StepView.StepType.NORMAL);
                }
            }
        });
    }

    /*
     * @description 获取View
     *
     */
    public View getContentView() {
        return contentView;
    }


    /**
     * optType must be non-null because equals is called on it. Values "0" and "3" give green, "1"
     * and "2" blue, "4" orange, "5" black and "6" the gary drawable; any other value leaves the
     * background unchanged.
     */
    private void checkState(ChargeOrderEntity.RecordsBean data, TextView textView) {
        if (data.getOptType().equals("0")) {
            textView.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
        } else if (data.getOptType().equals("1")) {
            textView.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
        } else if (data.getOptType().equals("2")) {
            textView.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
        } else if (data.getOptType().equals("3")) {
            textView.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
        } else if (data.getOptType().equals("4")) {
            textView.setBackgroundResource(R.drawable.bg_lable_orange_radius_4);
        } else if (data.getOptType().equals("5")) {
            textView.setBackgroundResource(R.drawable.bg_lable_black_radius_4);
        } else if (data.getOptType().equals("6")) {
            textView.setBackgroundResource(R.drawable.bg_lable_gary_radius_4);
        }
    }
}
