/*
 * Builds the view for one step of a work-order timeline from the entry at a given index of a
 * RescueBean.WorkOrderStateVoBean list. The constructor inflates the row layout. initData then
 * fills in the state label, time, handler name, remark and a strip of thumbnails, and hides each
 * part whose data is empty. The vertical marker beside the row is added only after the first
 * layout pass, because it copies its height from the measured content area. Its shape depends on
 * whether the index is the first, last, only or a middle entry. A phone icon, shown only when the
 * entry has a mobile number, opens a confirmation dialog that starts a call or the dialer.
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
import com.garteno.drivermanager.bean.RescueBean;
import com.garteno.drivermanager.utils.Density;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns one inflated row but keeps the whole list, not just its entry, because the
 * marker type needs the list size and the phone dialog reads the entry again when tapped.
 */
public class ItemResuceStepView {
    /**
     * Empty container that receives the StepView marker once the content area has been measured.
     */
    private LinearLayout mStepLayout;
    private TextView mLable;
    private TextView mTime;
    private TextView mName;
    private TextView mDesc;
    /**
     * Horizontal strip holding one 48 dp thumbnail per image path of the entry.
     */
    private LinearLayout mImageLayout;
    private LinearLayout mContentLayout;

    private Context mContext;
    private View contentView;
    /**
     * Only the element at position is displayed, but the list size decides whether the marker is
     * SINGLE, HEAD, FOOT or NORMAL.
     */
    private List<RescueBean.WorkOrderStateVoBean> mData;
    private int position;
    private ImageView iv_phone;

    /**
     * pos must be a valid index into data: initData calls get(pos) during construction, so an
     * out-of-range value throws before any row exists.
     */
    public ItemResuceStepView(Context context, List<RescueBean.WorkOrderStateVoBean> data, int pos) {
        this.mContext = context;
        this.mData = data;
        this.position = pos;
        // Inflated with no parent and attachToRoot false, so the caller must add contentView to
        // its own container, and layout_ attributes on the layout's root are not applied here.
        contentView = LayoutInflater.from(context).inflate(R.layout.moudle_item_order_step, null, false);
        mStepLayout = (LinearLayout) contentView.findViewById(R.id.ll_step_layout);
        mLable = (TextView) contentView.findViewById(R.id.tv_lable);
        mTime = (TextView) contentView.findViewById(R.id.tv_time);
        mName = (TextView) contentView.findViewById(R.id.tv_name);
        mDesc = (TextView) contentView.findViewById(R.id.tv_desc);
        iv_phone = contentView.findViewById(R.id.iv_phone);
        mImageLayout = (LinearLayout) contentView.findViewById(R.id.ll_img_layout);
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content_layout);

        // Must run after every lookup above, since it writes into all of those view fields.
        initData();

        // The listener is attached even when initData has hidden the icon, so it can only be
        // reached when the entry had a mobile number at build time.
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle("提示");
                // The number is read from the list again at tap time, so the dialog shows the
                // entry's current mobile value rather than a copy taken at construction.
                builder.setMessage("打电话给 " + data.get(position).getMobile());
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("拨打", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data1 = Uri.parse("tel:" + data.get(position).getMobile());
                    intent.setData(data1);
                    // Without CALL_PHONE granted, the dialer is opened with the number instead.
                    // Nothing here requests the permission.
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

    /**
     * Reads the entry once and sets each widget. A null or empty text hides its TextView with
     * GONE; otherwise only the text is set, and the view keeps the visibility it was inflated
     * with.
     */
    private void initData() {
        RescueBean.WorkOrderStateVoBean entity = mData.get(position);
        if (TextUtils.isEmpty(entity.getMobile())) {
            iv_phone.setVisibility(View.GONE);
        } else {
            iv_phone.setVisibility(View.VISIBLE);
        }
        // Chooses label text and background from the handle state; a null state or a code outside
        // 0 to 6 leaves the label as inflated.
        checkState(entity, mLable);
        if (TextUtils.isEmpty(entity.getHandleTime())) {
            mTime.setVisibility(View.GONE);
        } else {
            mTime.setText(entity.getHandleTime());
        }
        if (TextUtils.isEmpty(entity.getHandleName())) {
            mName.setVisibility(View.GONE);
        } else {
            mName.setText(entity.getHandleName());
        }
        if (TextUtils.isEmpty(entity.getOrderRemarke())) {
            mDesc.setVisibility(View.GONE);
        } else {
            mDesc.setText(entity.getOrderRemarke());
        }
        // Clears any earlier thumbnails so the strip holds only this entry's images.
        mImageLayout.removeAllViews();
        // One list is shared by every thumbnail's click handler. No thumbnail can be tapped before
        // the loop ends, so each handler sees all paths in display order.
        List<String> imgs =new ArrayList<>();
        if (entity.getImgArray() != null && !entity.getImgArray().isEmpty())
            for (int i = 0; i < entity.getImgArray().size(); i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                // Each thumbnail after the first gets a 16 dp left gap, so three images span 3 ×
                // 48 + 2 × 16 = 176 dp.
                if (i != 0) {
                    params.leftMargin = Density.dip2px(mContext, 16);
                }
                imageView.setLayoutParams(params);
                String path = (String) entity.getImgArray().get(i);
                imgs.add(path);
                // Glide loads at the 48 dp box size, shows the same fallback icon while loading
                // and on failure, and keeps the source data in its disk cache.
                Glide.with(mContext).load(path)
                        .placeholder(R.mipmap.icon_no_camera)
                        .error(R.mipmap.icon_no_camera)
                        .override(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
                mImageLayout.addView(imageView);
                // A fixed copy of i for the lambda, which cannot capture the changing loop
                // variable. It becomes the viewer's start page, so tapping the second thumbnail
                // opens the pager at index 1.
                final int finalI = i;
                imageView.setOnClickListener(v->{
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

        // The marker must be exactly as tall as the content area, which is known only after
        // layout, so creating it waits for the first global layout callback.
        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the marker is added a single time; otherwise each later
                // layout pass would append another StepView.
                mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                StepView stepView = new StepView(mContext);
                // Eight dp wide and set to the measured content height, so the marker line spans
                // the text and thumbnails beside it.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Density.dip2px(mContext, 8), mContentLayout.getHeight());
                stepView.setLayoutParams(layoutParams);
                mStepLayout.addView(stepView);
                // Example: with three entries, index 0 gets HEAD, index 1 NORMAL and index 2 FOOT,
                // while a list of one entry gets SINGLE whatever the index.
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
     * Returns the inflated row, already filled; its step marker appears only after the view has
     * been attached and laid out.
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * 创建
     * 分配
     * 领取
     * 转交
     * 处理
     * 完成
     * 关闭
     */
    private void checkState(RescueBean.WorkOrderStateVoBean entity, TextView mLable) {
        // States are tested in order from 0 to 6. Codes 0 and 3 share the green background and
        // codes 1 and 2 share blue, so only the text tells each pair apart.
        if (entity.getHandleState() != null && entity.getHandleState() == 0) {
            mLable.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            mLable.setText("创建");
        } else if (entity.getHandleState() != null && entity.getHandleState() == 1) {
            mLable.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            mLable.setText("分配");
        } else if (entity.getHandleState() != null && entity.getHandleState() == 2) {
            mLable.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            mLable.setText("领取");
        } else if (entity.getHandleState() != null && entity.getHandleState() == 3) {
            mLable.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            mLable.setText("转交");
        } else if (entity.getHandleState() != null && entity.getHandleState() == 4) {
            mLable.setBackgroundResource(R.drawable.bg_lable_orange_radius_4);
            mLable.setText("处理");
        } else if (entity.getHandleState() != null && entity.getHandleState() == 5) {
            mLable.setBackgroundResource(R.drawable.bg_lable_black_radius_4);
            mLable.setText("完成");
        } else if (entity.getHandleState() != null && entity.getHandleState() == 6) {
            mLable.setBackgroundResource(R.drawable.bg_lable_gary_radius_4);
            mLable.setText("关闭");
        }
    }
}
