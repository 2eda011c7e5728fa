/*
 * Builds the view for one entry of a work-order progress timeline, taken from the list at the
 * given position. The constructor inflates the row layout, finds its views, fills them in initData
 * and wires the phone icon to a call dialog; callers then take the row from getContentView.
 * initData hides empty text fields and adds a tappable thumbnail for each image. It also waits for
 * layout, when the content height is known, before adding the vertical StepView, and checkState
 * turns the handling state code into the label.
 */
package com.garteno.drivermanager.utils.widgetview.zoom;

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
import com.garteno.drivermanager.bean.AccidentBean;
import com.garteno.drivermanager.utils.Density;
import com.garteno.drivermanager.utils.widgetview.StepView;

import java.util.ArrayList;
import java.util.List;

public class ItemAccidentStepView {

    private View contentView;
    private Context mContext;
    private LinearLayout mStepLayout;//装StepView
    private TextView mLable;
    private TextView mTime;
    private TextView mName;
    private TextView mDesc;
    private LinearLayout mImageLayout;//装ImageView
    private List<AccidentBean.WorkOrderStateVoBean> mData;
    private int position;
    private LinearLayout mContentLayout;
    private ImageView iv_phone;

    /**
     * p must be a valid index into data, because it is read right away in initData and again each
     * time the phone dialog is confirmed.
     */
    public ItemAccidentStepView(Context context, List<AccidentBean.WorkOrderStateVoBean> data, int p) {
        mContext = context;
        mData = data;
        position = p;
        contentView = LayoutInflater.from(context).inflate(R.layout.moudle_item_order_step, null, false);
        mStepLayout = (LinearLayout) contentView.findViewById(R.id.ll_step_layout);
        mLable = contentView.findViewById(R.id.tv_lable);
        mTime = contentView.findViewById(R.id.tv_time);
        mName = contentView.findViewById(R.id.tv_name);
        mDesc = contentView.findViewById(R.id.tv_desc);
        iv_phone = contentView.findViewById(R.id.iv_phone);
        mImageLayout = contentView.findViewById(R.id.ll_img_layout);
        mContentLayout = contentView.findViewById(R.id.ll_content_layout);
        initData();
        iv_phone.setOnClickListener(v -> {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
            builder.setTitle("提示");
            // The mobile number is read from the list when the icon is tapped, not when the row is
            // built.
            builder.setMessage("打电话给 " + data.get(position).getMobile());
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setPositiveButton("拨打", (dialog, which) -> {
                Intent intent_phone = new Intent(Intent.ACTION_CALL);
                Uri data_phone = Uri.parse("tel:" + data.get(position).getMobile());
                intent_phone.setData(data_phone);
                //检查自己是否获得了权限
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    intent_phone.setAction(Intent.ACTION_DIAL);
                }
                mContext.startActivity(intent_phone);
                dialog.dismiss();
            });
            CustomAlertDialog dialog = builder.create();
            dialog.show();
        });
    }



    private void initData() {
        // Throws if position is outside mData.
        AccidentBean.WorkOrderStateVoBean item = mData.get(position);
        checkState(item, mLable);
        // Each optional text is set to GONE when null or empty so it takes no space; otherwise its
        // text is filled in.
        if (TextUtils.isEmpty(item.getHandleTime())) {
            mTime.setVisibility(View.GONE);
        } else {
            mTime.setText(item.getHandleTime());
        }
        if (TextUtils.isEmpty(item.getHandleName())) {
            mName.setVisibility(View.GONE);
        } else {
            mName.setText(item.getHandleName());
        }
        if (TextUtils.isEmpty(item.getOrderRemarke())) {
            mDesc.setVisibility(View.GONE);
        } else {
            mDesc.setText(item.getOrderRemarke());
        }

        // Empties the container so it holds only the thumbnails built below.
        mImageLayout.removeAllViews();

        // Shared by every thumbnail's click listener; clicks happen after the loop ends, so each
        // one passes the full path list to the viewer.
        List<String> imgs = new ArrayList<>();
        if (item.getImgArray() != null && !item.getImgArray().isEmpty()) {
            for (int i = 0; i < item.getImgArray().size(); i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                // Each thumbnail is square, with 48 passed through Density.dip2px, and every one
                // except the first gets a 16-unit left gap.
                if (i != 0) {
                    params.leftMargin = Density.dip2px(mContext, 16);
                }
                imageView.setLayoutParams(params);
                // Entries of getImgArray must be Strings, or this cast throws.
                String path = (String) item.getImgArray().get(i);
                imgs.add(path);
                Glide.with(mContext)
                        .load(path)
                        .placeholder(R.mipmap.icon_no_camera)
                        .error(R.mipmap.icon_no_camera)
                        .override(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
                mImageLayout.addView(imageView);
                // The lambda captures this copy of the index, so tapping the third thumbnail opens
                // the viewer at index 2.
                int finalI = i;
                imageView.setOnClickListener(v -> {
                    // The cast holds because imgs was created as an ArrayList.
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

        // The content block's height is only known after layout, so the step line is added from a
        // layout callback.
        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so later layout passes don't add more StepViews.
                mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                StepView stepView = new StepView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Density.dip2px(mContext, 8), mContentLayout.getHeight());
                stepView.setLayoutParams(params);
                mStepLayout.addView(stepView);
                // A list of one entry or fewer gives SINGLE; with 3 entries, positions 0, 1 and 2
                // get HEAD, NORMAL and FOOT.
                if (mData.size() <= 1) {
                    stepView.setType(StepView.StepType.SINGLE);
                } else if (position == 0) {
                    stepView.setType(StepView.StepType.HEAD);
                } else if (position == (mData.size() - 1)) {
                    stepView.setType(StepView.StepType.FOOT);
                } else {
                    stepView.setType(StepView.StepType.NORMAL);
                }
            }
        });

    }

    /**
     * The step line appears only after the caller attaches this view and layout runs.
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * Maps handling state 0 to 6 to a label text and a background; for example, 4 gives the orange
     * background with 处理. Null or any other value leaves the label as inflated.
     */
    private void checkState(AccidentBean.WorkOrderStateVoBean listBean, TextView tv_state) {
        if (listBean.getHandleState() != null && listBean.getHandleState() == 0) {
            tv_state.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            tv_state.setText("创建");
        } else if (listBean.getHandleState() != null && listBean.getHandleState() == 1) {
            tv_state.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            tv_state.setText("分配");
        } else if (listBean.getHandleState() != null && listBean.getHandleState() == 2) {
            tv_state.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            tv_state.setText("领取");
        } else if (listBean.getHandleState() != null && listBean.getHandleState() == 3) {
            tv_state.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            tv_state.setText("转交");
        } else if (listBean.getHandleState() != null && listBean.getHandleState() == 4) {
            tv_state.setBackgroundResource(R.drawable.bg_lable_orange_radius_4);
            tv_state.setText("处理");
        } else if (listBean.getHandleState() != null && listBean.getHandleState() == 5) {
            tv_state.setBackgroundResource(R.drawable.bg_lable_black_radius_4);
            tv_state.setText("完成");
        } else if (listBean.getHandleState() != null && listBean.getHandleState() == 6) {
            tv_state.setBackgroundResource(R.drawable.bg_lable_gary_radius_4);
            tv_state.setText("关闭");
        }
    }

}
