/*
 * Builds one row of a vertical step timeline from the RecordBean at a given index of a shared
 * list, using the same layout and flow as the sibling step-row builder. Its fields come from
 * handle time, handler name, order remark and an image array, and its state is an Integer code.
 * The constructor inflates and binds the views, then initData fills them and schedules a
 * post-layout pass. That pass sizes the side line to the content column and picks its shape from
 * the row's index and the list size. A phone icon, shown only when the record has a number, opens
 * a confirm dialog before calling.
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
import com.garteno.drivermanager.bean.PllingOrderBean;
import com.garteno.drivermanager.utils.Density;

import java.util.ArrayList;
import java.util.List;

public class ItemPollingStepView {

    private Context mContext;
    private View contentView;
    private LinearLayout mStepLayout;
    private TextView mLable;
    private TextView mTime;
    private TextView mName;
    private TextView mDesc;
    private ImageView iv_phone;
    private LinearLayout mImageLayout;
    private LinearLayout mContentLayout;
    /**
     * The full list is held so the line shape can compare position with the list size and the
     * dialog can read the number by index later.
     */
    private List<PllingOrderBean.RecordBean> mData;
    /**
     * Must index an existing record, or mData.get in initData throws during construction.
     */
    private int position;

    public ItemPollingStepView(Context context, List<PllingOrderBean.RecordBean> list, int position) {
        mContext = context;
        mData = list;
        this.position = position;
        // No parent is passed, so the row stays detached until the caller adds getContentView()
        // somewhere.
        contentView = LayoutInflater.from(context).inflate(R.layout.moudle_item_order_step, null, false);
        mStepLayout = contentView.findViewById(R.id.ll_step_layout);
        mLable = contentView.findViewById(R.id.tv_lable);
        mTime = contentView.findViewById(R.id.tv_time);
        mName = contentView.findViewById(R.id.tv_name);
        mDesc = contentView.findViewById(R.id.tv_desc);
        iv_phone = contentView.findViewById(R.id.iv_phone);
        mImageLayout = contentView.findViewById(R.id.ll_img_layout);
        mContentLayout = contentView.findViewById(R.id.ll_content_layout);
        // Runs only after all views are bound, because it sets their text and visibility.
        initData();
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle("提示");
                // The number is fetched from the list at click time.
                builder.setMessage("打电话给 " + mData.get(position).getMobile());
                builder.setNegativeButton("取消", (dialog, i) -> dialog.dismiss());
                builder.setPositiveButton("拨打", (dialog, i) -> {
                    //直接拨打电话
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mData.get(position).getMobile());
                    intent.setData(data);
                    // ACTION_CALL requires the CALL_PHONE runtime permission; where it is not
                    // granted, the dialer is opened with the number instead.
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
        // Every field shown in this row comes from this one record.
        PllingOrderBean.RecordBean item = mData.get(position);
//        1.控制电话显示隐藏
        if (TextUtils.isEmpty(item.getMobile())) {
            iv_phone.setVisibility(View.GONE);
        } else {
            iv_phone.setVisibility(View.VISIBLE);
        }
//        2.根据不同类型显示不同的色块
        checkState(item, mLable);
//        3.控制时间显示隐藏
        if (TextUtils.isEmpty(item.getHandleTime())) {
            mTime.setVisibility(View.GONE);
        } else {
            mTime.setVisibility(View.VISIBLE);
            mTime.setText(item.getHandleTime());
        }
//        4.控制操作人显示隐藏
        if (TextUtils.isEmpty(item.getHandleName())) {
            mName.setVisibility(View.GONE);
        } else {
            mName.setVisibility(View.VISIBLE);
            mName.setText(item.getHandleName());
        }
//        5.控制描述显示隐藏
        if (TextUtils.isEmpty(item.getOrderRemarke())) {
            mDesc.setVisibility(View.GONE);
        } else {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(item.getOrderRemarke());
        }
//        6.控制图片显示隐藏
        List<String> imgs = new ArrayList<>();
        if (item.getImgArray() != null && !item.getImgArray().isEmpty()) {
            for (int i = 0; i < item.getImgArray().size(); i++) {
                ImageView imageView = new ImageView(mContext);
                // Thumbnails are 48dp squares with 16dp between them. Two images take 48 + 16 + 48
                // = 112dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                if (i != 0) {
                    layoutParams.leftMargin = Density.dip2px(mContext, 16);
                }
                imageView.setLayoutParams(layoutParams);
                String s = item.getImgArray().get(i);
                imgs.add(s);
                Glide.with(mContext).load(s)
                        .placeholder(R.mipmap.icon_no_camera)
                        .error(R.mipmap.icon_no_camera)
                        .override(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
                mImageLayout.addView(imageView);
                // Gives the click lambda a fixed copy of the index, which the loop variable cannot
                // be.
                int finalI = i;
                imageView.setOnClickListener(v -> {
                    PictureConfig build = new PictureConfig.Builder()
                            .setListData((ArrayList<String>) imgs)
                            .setPosition(finalI)
                            .setDownloadPath("pictureviewer")
                            .setIsShowNumber(true)
                            .needDownload(true)
                            .setPlacrHolder(R.mipmap.icon_fail_img)
                            .build();
                    ImagePagerActivity.startActivity(mContext, build);
                });
            }
        }
//        7.动态设置高度，适配竖线高度
        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the layout pass caused by addView below does not add another
                // StepView.
                mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                StepView stepView = new StepView(mContext);
                // Copies the measured height of the content column so the line reaches the bottom
                // of this row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Density.dip2px(mContext, 8), mContentLayout.getHeight());
                stepView.setLayoutParams(layoutParams);
                mStepLayout.addView(stepView);
                // A list of one, or an empty one, gives SINGLE. Otherwise index 0 is HEAD, the
                // last index is FOOT and anything between is NORMAL.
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

    /**
     * @param lable 处理状态：0 = 创建, 1 = 分配, 2 = 领取, 3 = 转交, 4 = 处理, 5 = 完成, 6 = 关闭
     */
    private void checkState(PllingOrderBean.RecordBean bean, TextView lable) {
        if (bean.getHandleState() != null && bean.getHandleState() == 0) {
            lable.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            lable.setText("创建");
        } else if (bean.getHandleState() != null && bean.getHandleState() == 1) {
            lable.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            lable.setText("分配");
        } else if (bean.getHandleState() != null && bean.getHandleState() == 2) {
            lable.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            lable.setText("领取");
        } else if (bean.getHandleState() != null && bean.getHandleState() == 3) {
            lable.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            lable.setText("转交");
        } else if (bean.getHandleState() != null && bean.getHandleState() == 4) {
            lable.setBackgroundResource(R.drawable.bg_lable_orange_radius_4);
            lable.setText("处理");
        } else if (bean.getHandleState() != null && bean.getHandleState() == 5) {
            lable.setBackgroundResource(R.drawable.bg_lable_black_radius_4);
            lable.setText("完成");
        } else if (bean.getHandleState() != null && bean.getHandleState() == 6) {
            lable.setBackgroundResource(R.drawable.bg_lable_gary_radius_4);
            lable.setText("关闭");
        }
    }

    /**
     * Returns the inflated root, which the caller must attach to make the row visible.
     */
    public View getContentView() {
        return contentView;
    }

}
