/*
 * Builds one row of a service work-order timeline from the record at a given position in a list of
 * state records. The constructor inflates the row, fills it through initData, and then wires the
 * phone icon to a confirmation dialog that calls or dials the record's mobile number. initData
 * shows or hides each text field depending on whether it is empty. It adds a tappable 48dp
 * thumbnail per image URL and waits for the first layout pass before drawing the vertical step
 * connector. Callers add the finished row to their own container through getContentView.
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
import com.garteno.drivermanager.bean.ServiceDetailBean;
import com.garteno.drivermanager.utils.Density;

import java.util.ArrayList;
import java.util.List;

public class ItemServiceStepView {

    private Context mContext;
    private View contentView;
    /**
     * The whole list is kept, not just one record, because the connector type depends on both the
     * list size and this row's index.
     */
    private List<ServiceDetailBean.WorkOrderStateVoBean> mData;
    /**
     * Must be a valid index into mData, or mData.get in initData throws IndexOutOfBoundsException
     * before the listener is set.
     */
    private int position;

    private LinearLayout mStepLayout;
    private TextView mLable;
    private TextView mTime, mName, mDesc;
    private ImageView iv_phone;

    private LinearLayout mImageLayout;
    private LinearLayout mContentLayout;


    public ItemServiceStepView(Context context, List<ServiceDetailBean.WorkOrderStateVoBean> data, int position) {
        this.mContext = context;
        this.mData = data;
        this.position = position;
        // Inflated with no parent and attachToRoot false, so the root's XML layout params only
        // take effect once a caller adds the view to a container.
        contentView = LayoutInflater.from(context).inflate(R.layout.moudle_item_order_step, null, false);
        mStepLayout = contentView.findViewById(R.id.ll_step_layout);
        mLable = contentView.findViewById(R.id.tv_lable);
        mTime = contentView.findViewById(R.id.tv_time);
        mName = contentView.findViewById(R.id.tv_name);
        mDesc = contentView.findViewById(R.id.tv_desc);
        iv_phone = contentView.findViewById(R.id.iv_phone);
        mImageLayout = contentView.findViewById(R.id.ll_img_layout);
        mContentLayout = contentView.findViewById(R.id.ll_content_layout);
        // Runs before the click listener is attached, and relies only on the fields assigned
        // above.
        initData();

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle("提示");
                // The number is read from the list each time the dialog is built, not cached at
                // construction.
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
        ServiceDetailBean.WorkOrderStateVoBean data = mData.get(position);
        // TextUtils.isEmpty treats null and "" alike, so the icon, and therefore the call dialog,
        // is reachable only when a number is present.
        if (TextUtils.isEmpty(data.getMobile())) {
            iv_phone.setVisibility(View.GONE);
        } else {
            iv_phone.setVisibility(View.VISIBLE);
        }
        // Sets both the label's colour and its fixed text; a null state or a value outside 0 to 6
        // leaves the label as inflated.
        checkState(data, mLable);
        if (TextUtils.isEmpty(data.getHandleTime())) {
            mTime.setVisibility(View.GONE);
        } else {
            mTime.setVisibility(View.VISIBLE);
            mTime.setText(data.getHandleTime());
        }
        if (TextUtils.isEmpty(data.getHandleName())) {
            mName.setVisibility(View.GONE);
        } else {
            mName.setVisibility(View.VISIBLE);
            mName.setText(data.getHandleName());
        }
        if (TextUtils.isEmpty(data.getOrderRemarke())) {
            mDesc.setVisibility(View.GONE);
        } else {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(data.getOrderRemarke());
        }
        // URLs are added in the same order as the thumbnails, so each thumbnail's captured index
        // points at its own entry. The click handlers read imgs only after the loop ends, so each
        // viewer receives the full list.
        final List<String> imgs = new ArrayList<>();
        if (data.getImgArray() != null && !data.getImgArray().isEmpty()) {
            for (int i = 0; i < data.getImgArray().size(); i++) {

                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                // Only thumbnails after the first get a 16dp gap; three images span 3*48 + 2*16 =
                // 176dp.
                if (i != 0) {
                    layoutParams.leftMargin = Density.dip2px(mContext, 16);
                }
                imageView.setLayoutParams(layoutParams);
                String imgUrl = data.getImgArray().get(i);
                imgs.add(imgUrl);
                // The override decodes at the same 48dp square as the view, and one icon serves as
                // both placeholder and error image. DiskCacheStrategy.SOURCE caches the downloaded
                // original.
                Glide.with(mContext)
                        .load(imgUrl)
                        .placeholder(R.mipmap.icon_no_camera)
                        .error(R.mipmap.icon_no_camera)
                        .override(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
                mImageLayout.addView(imageView);
                // The lambda below may only capture effectively final locals, so the loop index is
                // copied here.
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

        // The content height is zero until layout has run, so the connector is created only after
        // the text and images have been measured.
        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the callback runs once; otherwise every later layout pass would
                // add another StepView.
                mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                StepView stepView = new StepView(mContext);
                // The connector is 8dp wide and exactly as tall, in pixels, as the measured
                // content column.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Density.dip2px(mContext, 8), mContentLayout.getHeight());
                stepView.setLayoutParams(layoutParams);
                mStepLayout.addView(stepView);
                // With one record the type is SINGLE. With three records, index 0 gets HEAD, 1
                // gets NORMAL and 2 gets FOOT.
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

    private void checkState(ServiceDetailBean.WorkOrderStateVoBean data, TextView mLable) {
        // getHandleState is compared after a null check in every branch because the == test
        // unboxes it, and a null value would throw NullPointerException.
        if (data.getHandleState() != null && data.getHandleState() == 0) {
            mLable.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            mLable.setText("创建");
        } else if (data.getHandleState() != null && data.getHandleState() == 1) {
            mLable.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            mLable.setText("分配");
        } else if (data.getHandleState() != null && data.getHandleState() == 2) {
            mLable.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            mLable.setText("领取");
        } else if (data.getHandleState() != null && data.getHandleState() == 3) {
            mLable.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            mLable.setText("转交");
        } else if (data.getHandleState() != null && data.getHandleState() == 4) {
            mLable.setBackgroundResource(R.drawable.bg_lable_orange_radius_4);
            mLable.setText("处理");
        } else if (data.getHandleState() != null && data.getHandleState() == 5) {
            mLable.setBackgroundResource(R.drawable.bg_lable_black_radius_4);
            mLable.setText("完成");
        } else if (data.getHandleState() != null && data.getHandleState() == 6) {
            mLable.setBackgroundResource(R.drawable.bg_lable_gary_radius_4);
            mLable.setText("关闭");
        }
    }

    /**
     * Returns the single view built in the constructor; repeated calls give the same instance.
     */
    public View getContentView() {
        return contentView;
    }


}
