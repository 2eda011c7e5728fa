/*
 * Renders one step of a scheduling work-order timeline as a view, taken from the entry at a given
 * index of a ScheduBean.WorkOrderStateVoBean list. Construction inflates the shared step layout
 * and calls initData. initData shows or hides the label, time, handler name, remark and thumbnails
 * according to the entry's data. Once the content area has been laid out, a StepView marker of
 * matching height is added, shaped by the entry's place in the list. A phone icon lets the user
 * confirm and then call or dial the entry's mobile number. The caller adds the view from
 * getContentView to its own container.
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
import com.garteno.drivermanager.bean.ScheduBean;
import com.garteno.drivermanager.utils.Density;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one inflated row plus the full list and index, because the marker type and the phone
 * dialog both read the list after construction.
 */
public class ItemScheduStepView {
    private LinearLayout mStepLayout;
    private TextView mLable;
    private TextView mTime;
    private TextView mName;
    private TextView mDesc;
    private LinearLayout mImageLayout;
    private LinearLayout mContentLayout;

    private Context mContext;
    private View contentView;
    /**
     * The whole step list; its size picks the marker type, and the entry at position supplies
     * every displayed value.
     */
    private List<ScheduBean.WorkOrderStateVoBean> mData;
    /**
     * Index of the displayed entry; compared with 0 and with size - 1 to choose the marker shape.
     */
    private int position;
    private ImageView iv_phone;

    /**
     * pos must index an existing element of data; initData reads it immediately, so an invalid
     * index throws from the constructor.
     */
    public ItemScheduStepView(Context context, List<ScheduBean.WorkOrderStateVoBean> data, int pos) {
        this.mContext = context;
        this.mData = data;
        this.position = pos;
        // Inflated without a parent, so nothing is attached yet; the layout's root layout_
        // attributes are not applied here, and the caller must insert contentView itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.moudle_item_order_step, null, false);
        mStepLayout = (LinearLayout) contentView.findViewById(R.id.ll_step_layout);
        mLable = (TextView) contentView.findViewById(R.id.tv_lable);
        mTime = (TextView) contentView.findViewById(R.id.tv_time);
        mName = (TextView) contentView.findViewById(R.id.tv_name);
        mDesc = (TextView) contentView.findViewById(R.id.tv_desc);
        iv_phone = contentView.findViewById(R.id.iv_phone);
        mImageLayout = (LinearLayout) contentView.findViewById(R.id.ll_img_layout);
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content_layout);

        // Called only after all view fields are assigned, because it writes to every one of them.
        initData();

        // Attached unconditionally, but the icon is only visible when the entry's mobile number
        // was non-empty in initData.
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle("提示");
                // The mobile number is fetched from the list when the icon is tapped, not cached,
                // so later changes to the entry show up in the dialog.
                builder.setMessage("打电话给 " + data.get(position).getMobile());
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("拨打", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data1 = Uri.parse("tel:" + data.get(position).getMobile());
                    intent.setData(data1);
                    // If CALL_PHONE is not granted, the tap on the positive button opens the
                    // dialer with the number instead. The permission is not requested here.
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
     * Each text field is set to VISIBLE and filled when it has text, and set to GONE when null or
     * empty, so the result never depends on the visibility written in the layout.
     */
    private void initData() {
        ScheduBean.WorkOrderStateVoBean entity = mData.get(position);
        if (TextUtils.isEmpty(entity.getMobile())) {
            iv_phone.setVisibility(View.GONE);
        } else {
            iv_phone.setVisibility(View.VISIBLE);
        }
        // Sets label text and background for handle states 0 to 6; a null or unknown state leaves
        // the label untouched.
        checkState(entity, mLable);
        if (TextUtils.isEmpty(entity.getHandleTime())) {
            mTime.setVisibility(View.GONE);
        } else {
            mTime.setVisibility(View.VISIBLE);
            mTime.setText(entity.getHandleTime());
        }
        if (TextUtils.isEmpty(entity.getHandleName())) {
            mName.setVisibility(View.GONE);
        } else {
            mName.setVisibility(View.VISIBLE);
            mName.setText(entity.getHandleName());
        }
        if (TextUtils.isEmpty(entity.getOrderRemarke())) {
            mDesc.setVisibility(View.GONE);
        } else {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(entity.getOrderRemarke());
        }
        // Shared by all thumbnail click handlers and filled by the loop before any tap can happen,
        // so every handler passes the complete path list.
        List<String> imgs =new ArrayList<>();
        if (entity.getImgArray() != null && !entity.getImgArray().isEmpty()) {
            for (int i = 0; i < entity.getImgArray().size(); i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                // Only thumbnails after the first get a 16 dp left margin, so two images take 48 +
                // 16 + 48 = 112 dp of width.
                if (i != 0) {
                    params.leftMargin = Density.dip2px(mContext, 16);
                }
                imageView.setLayoutParams(params);
                String path = entity.getImgArray().get(i);
                imgs.add(path);
                // Glide decodes at 48 dp on each side, uses one icon both as placeholder and on
                // error, and caches the source data on disk.
                Glide.with(mContext).load(path)
                        .placeholder(R.mipmap.icon_no_camera)
                        .error(R.mipmap.icon_no_camera)
                        .override(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
                // Appended in list order, so a thumbnail's place in the strip matches its index in
                // imgs.
                mImageLayout.addView(imageView);
                // A fixed per-iteration copy of i for the lambda; tapping the third thumbnail
                // opens the pager at index 2.
                final int finalI = i;
                imageView.setOnClickListener(v->{
                    // Passes the shared imgs list whole, with finalI as the start page; the cast
                    // holds because imgs was created as an ArrayList.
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

        // Marker creation waits for the first global layout, since the marker takes
        // mContentLayout's measured height, which is zero before layout.
        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregistering first makes this a one-shot callback; without it each relayout
                // would append a further StepView.
                mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                StepView stepView = new StepView(mContext);
                // Eight dp wide and as tall as the measured content, so the marker lines up with
                // the text and images it sits beside.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Density.dip2px(mContext, 8), mContentLayout.getHeight());
                stepView.setLayoutParams(layoutParams);
                mStepLayout.addView(stepView);
                // Example: with four entries, index 0 gets HEAD, indexes 1 and 2 get NORMAL and
                // index 3 gets FOOT; with one entry the marker is SINGLE.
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
     * 创建
     * 分配
     * 领取
     * 转交
     * 处理
     * 完成
     * 关闭
     */
    private void checkState(ScheduBean.WorkOrderStateVoBean entity, TextView mLable) {
        // Branches run from state 0 to 6 in order. Green is used for 0 and 3 and blue for 1 and 2,
        // so the label text is what distinguishes each pair.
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

    /**
     * Returns the row built in the constructor; the step marker is added later, after the row has
     * been attached and laid out.
     */
    public View getContentView() {
        return contentView;
    }
}
