/*
 * Builds one row of a vertical progress timeline from a list of work order state records. The
 * constructor inflates the shared step layout, initData fills it from the record at the given
 * index, and the caller takes the finished view from getContentView to attach it. Empty fields
 * hide their views. Each image becomes a thumbnail that opens a paging viewer, and a phone icon
 * offers to call the record's mobile number. A step marker is added once layout has measured the
 * content height.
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
import com.garteno.drivermanager.bean.CarDamageDetailBean;
import com.garteno.drivermanager.utils.Density;

import java.util.ArrayList;
import java.util.List;

public class ItemDamageStepView {

    private Context mContext;

    /**
     * The whole list is kept, not just one record, because the marker type depends on the list
     * size and on where position falls in it. position must be a valid index, since both initData
     * and the call dialog read mData.get(position).
     */
    private List<CarDamageDetailBean.WorkOrderStateVoBean> mData;
    private int position;

    private View contentView;
    private LinearLayout mStepLayout;
    private TextView mLable;
    private TextView mTime;
    private TextView mName;
    private TextView mDesc;
    private ImageView iv_phone;
    private LinearLayout mImageLayout;
    private LinearLayout mContentLayout;

    public ItemDamageStepView(Context context, List<CarDamageDetailBean.WorkOrderStateVoBean> data, int position) {
        this.mContext = context;
        this.mData = data;
        this.position = position;
        // Inflated with no parent, so the view is not attached anywhere and its root layout params
        // are not applied; the caller adds getContentView() to its own container.
        View view = LayoutInflater.from(context).inflate(R.layout.moudle_item_order_step, null, false);
        contentView = view;
        mStepLayout = (LinearLayout) view.findViewById(R.id.ll_step_layout);
        mLable = (TextView) view.findViewById(R.id.tv_lable);
        mTime = (TextView) view.findViewById(R.id.tv_time);
        mName = (TextView) view.findViewById(R.id.tv_name);
        mDesc = (TextView) view.findViewById(R.id.tv_desc);
        iv_phone = (ImageView) view.findViewById(R.id.iv_phone);
        mImageLayout = (LinearLayout) view.findViewById(R.id.ll_img_layout);
        mContentLayout = (LinearLayout) view.findViewById(R.id.ll_content_layout);

        initData();

        // initData hides this icon when the mobile number is empty, so the dialog can only be
        // opened for records that had a number at construction.
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle("提示");
                // The number is read from the list again when the icon is tapped, so the message
                // and the tel: URI both use the record's value at that moment.
                builder.setMessage("打电话给 " + mData.get(position).getMobile());
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("拨打", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mData.get(position).getMobile());
                    intent.setData(data);
                    // ACTION_CALL needs CALL_PHONE. Without the grant the dialer is opened with
                    // the number instead, and no permission request is made here.
                    if (ActivityCompat.checkSelfPermission(mContext,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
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
        CarDamageDetailBean.WorkOrderStateVoBean bean = mData.get(position);
        if (TextUtils.isEmpty(bean.getMobile())) {
            iv_phone.setVisibility(View.GONE);
        } else {
            iv_phone.setVisibility(View.VISIBLE);
        }
        checkState(bean, mLable);
        if (TextUtils.isEmpty(bean.getHandleTime())) {
            mTime.setVisibility(View.GONE);
        } else {
            mTime.setVisibility(View.VISIBLE);
            mTime.setText(bean.getHandleTime());
        }
        if (TextUtils.isEmpty(bean.getHandleName())) {
            mName.setVisibility(View.GONE);
        } else {
            mName.setVisibility(View.VISIBLE);
            mName.setText(bean.getHandleName());
        }
        if (TextUtils.isEmpty(bean.getOrderRemarke())) {
            mDesc.setVisibility(View.GONE);
        } else {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(bean.getOrderRemarke());
        }
        // imgs is filled by the loop and shared by every thumbnail's click listener. Taps can only
        // happen after the constructor has returned, so the viewer gets the full list. The cast to
        // ArrayList in the listener holds because the list is created as an ArrayList here.
        List<String> imgs = new ArrayList<String>();
        if (bean.getImgArray()!=null&&!bean.getImgArray().isEmpty()){
            for (int i = 0; i < bean.getImgArray().size(); i++) {
                ImageView mImageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                // Thumbnails are 48dp squares. Each one after the first gets a 16dp left gap, so
                // the row starts flush with the content edge.
                if (i != 0) {
                    params.leftMargin = Density.dip2px(mContext, 16);
                }
                mImageView.setLayoutParams(params);
                String path = bean.getImgArray().get(i);
                imgs.add(path);
                // Glide decodes at the same 48dp size as the view and shows the same icon while
                // loading and on failure.
                Glide.with(mContext).load(path).placeholder(R.mipmap.icon_no_camera).error(R.mipmap.icon_no_camera).override(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);

                mImageLayout.addView(mImageView);
                // The loop index is copied into a final local so the lambda can capture it.
                // Tapping the second of three thumbnails opens the viewer at position 1 with all
                // three paths.
                final int finalI = i;
                mImageView.setOnClickListener((view) -> {
                    PictureConfig config = new PictureConfig.Builder().setListData((ArrayList<String>) imgs).setPosition(finalI).setDownloadPath("pictureviewer").setIsShowNumber(true).needDownload(true).setPlacrHolder(R.mipmap.icon_fail_img).build();
                    ImagePagerActivity.startActivity(mContext, config);
                });
            }
        }

        // The step line can only be sized to the content height once the content has been laid out
        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so a single StepView is added.
                // Without this, each later layout pass would append another marker.
                mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                StepView stepView = new StepView(mContext);
                // The marker is 8dp wide and exactly as tall as the content measured in this pass.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 8), mContentLayout.getHeight());
                stepView.setLayoutParams(params);
                mStepLayout.addView(stepView);

                // With three records, position 0 gets HEAD, 1 gets NORMAL and 2 gets FOOT. A list
                // of one record, or an empty one, gets SINGLE whatever the position.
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
     * Maps handle states 0 to 6 to a label text and a coloured background drawable. A null or
     * out-of-range state leaves the label as inflated. A non-numeric string makes Integer.valueOf
     * throw NumberFormatException.
     */
    private void checkState(CarDamageDetailBean.WorkOrderStateVoBean bean, TextView view) {
        if (bean.getHandleState() != null && Integer.valueOf(bean.getHandleState()) == 0) {
            view.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            view.setText("创建");
        } else if (bean.getHandleState() != null && Integer.valueOf(bean.getHandleState()) == 1) {
            view.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            view.setText("分配");
        } else if (bean.getHandleState() != null && Integer.valueOf(bean.getHandleState()) == 2) {
            view.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            view.setText("领取");
        } else if (bean.getHandleState() != null && Integer.valueOf(bean.getHandleState()) == 3) {
            view.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            view.setText("转交");
        } else if (bean.getHandleState() != null && Integer.valueOf(bean.getHandleState()) == 4) {
            view.setBackgroundResource(R.drawable.bg_lable_orange_radius_4);
            view.setText("处理");
        } else if (bean.getHandleState() != null && Integer.valueOf(bean.getHandleState()) == 5) {
            view.setBackgroundResource(R.drawable.bg_lable_black_radius_4);
            view.setText("完成");
        } else if (bean.getHandleState() != null && Integer.valueOf(bean.getHandleState()) == 6) {
            view.setBackgroundResource(R.drawable.bg_lable_gary_radius_4);
            view.setText("关闭");
        }
    }

    public View getContentView() {
        return contentView;
    }

}
