/*
 * Builds one row of a vertical progress timeline for help work order state records, using the same
 * step layout as the damage variant. The constructor inflates the layout, initData fills it from
 * the record at the given index, and the caller attaches the result from getContentView.
 * Thumbnails come from the record's handle image list and open a paging viewer. A phone icon
 * offers a call, and a step marker sized to the content height is added after the first layout
 * pass.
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
import com.garteno.drivermanager.bean.CarHelpcreatBean;
import com.garteno.drivermanager.utils.Density;

import java.util.ArrayList;
import java.util.List;

public class ItemHelpStepView {

    private Context mContext;

    /**
     * The full list is kept because the marker type depends on its size and on position. position
     * must index into it, since initData and the call dialog both read mData.get(position).
     */
    private List<CarHelpcreatBean.WorkOrderStateVoBean> mData;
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

    public ItemHelpStepView(Context context, List<CarHelpcreatBean.WorkOrderStateVoBean> data, int position) {
        this.mContext = context;
        this.mData = data;
        this.position = position;

        // Inflated with no parent, so nothing is attached here; the caller adds getContentView()
        // to its own container.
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
        // The icon is hidden by initData when the mobile number is empty, so this dialog is only
        // reachable for records that had a number.
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle("提示");
                // The number is read from the list at tap time, so the message and the tel: URI
                // always match the current record value.
                builder.setMessage("打电话给 " + mData.get(position).getMobile());
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("拨打", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mData.get(position).getMobile());
                    intent.setData(data);
                    // Without the CALL_PHONE grant, the dialer is opened with the number instead
                    // of ACTION_CALL, and no permission is requested here.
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
        CarHelpcreatBean.WorkOrderStateVoBean bean = mData.get(position);
        if (TextUtils.isEmpty(bean.getMobile())) {
            iv_phone.setVisibility(View.GONE);
        } else {
            iv_phone.setVisibility(View.VISIBLE);
        }
        checkState(bean, mLable);
        // For time, name and remark, visibility is only set to GONE here. When a value is present,
        // the view keeps the visibility the inflated layout gives it.
        if (TextUtils.isEmpty(bean.getHandleTime())) {
            mTime.setVisibility(View.GONE);
        } else {
            mTime.setText(bean.getHandleTime());
        }
        if (TextUtils.isEmpty(bean.getHandleName())) {
            mName.setVisibility(View.GONE);
        } else {
            mName.setText(bean.getHandleName());
        }
        if (TextUtils.isEmpty(bean.getOrderRemarke())) {
            mDesc.setVisibility(View.GONE);
        } else {
            mDesc.setText(bean.getOrderRemarke());
        }
        // Shared by every thumbnail's click listener and complete before any tap can occur. It is
        // created as an ArrayList, so the cast in the listener holds.
        List<String> imgs = new ArrayList<String>();

        if (bean.getHandleImg()!=null&&!bean.getHandleImg().isEmpty()){
            for (int i = 0; i < bean.getHandleImg().size(); i++) {
                ImageView mImageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48));
                // 48dp square thumbnails; each one after the first gets a 16dp left gap.
                if (i != 0) {
                    params.leftMargin = Density.dip2px(mContext, 16);
                }
                mImageView.setLayoutParams(params);
                String path = bean.getHandleImg().get(i);
                imgs.add(path);
                // Decoded at the 48dp view size. A default icon shows while loading, and a
                // separate fail icon shows if loading fails.
                Glide.with(mContext).load(path).placeholder(R.mipmap.icon_img_defalut).error(R.mipmap.icon_fail_img).override(Density.dip2px(mContext, 48), Density.dip2px(mContext, 48)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);

                mImageLayout.addView(mImageView);
                // The final copy lets the lambda capture the index. Tapping the third of four
                // thumbnails opens the viewer at position 2 over all four paths.
                final int finalI = i;
                mImageView.setOnClickListener((view)->{
                    PictureConfig config = new PictureConfig.Builder().setListData((ArrayList<String>) imgs).setPosition(finalI).setDownloadPath("pictureviewer").setIsShowNumber(true).needDownload(true).setPlacrHolder(R.mipmap.icon_fail_img).build();
                    ImagePagerActivity.startActivity(mContext, config);
                });
            }
        }

        // The step line can only be sized to the content height once the content has been laid out
        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so a single marker is added. Otherwise each layout
                // pass would append another StepView.
                mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                StepView stepView = new StepView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 8), mContentLayout.getHeight());
                stepView.setLayoutParams(params);
                mStepLayout.addView(stepView);

                // With four records, position 0 gets HEAD, 1 and 2 get NORMAL, and 3 gets FOOT. A
                // list of size one or zero gets SINGLE.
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
     * Compares the state as a string, so null never throws and simply matches nothing. Any value
     * other than "0" to "6", such as "01", leaves the label with its inflated text and background.
     */
    private void checkState(CarHelpcreatBean.WorkOrderStateVoBean bean, TextView view) {
        if ("0".equals(bean.getHandleState())) {
            view.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            mLable.setText("创建");
        } else if ("1".equals(bean.getHandleState())) {
            view.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            mLable.setText("分配");
        } else if ("2".equals(bean.getHandleState())) {
            view.setBackgroundResource(R.drawable.bg_lable_blue_radius_4);
            mLable.setText("领取");
        } else if ("3".equals(bean.getHandleState())) {
            view.setBackgroundResource(R.drawable.bg_lable_green_radius_4);
            mLable.setText("转交");
        } else if ("4".equals(bean.getHandleState())) {
            view.setBackgroundResource(R.drawable.bg_lable_orange_radius_4);
            mLable.setText("处理");
        } else if ("5".equals(bean.getHandleState())) {
            view.setBackgroundResource(R.drawable.bg_lable_black_radius_4);
            mLable.setText("完成");
        } else if ("6".equals(bean.getHandleState())) {
            view.setBackgroundResource(R.drawable.bg_lable_gary_radius_4);
            mLable.setText("关闭");
        }
    }

    public View getContentView() {
        return contentView;
    }

}
