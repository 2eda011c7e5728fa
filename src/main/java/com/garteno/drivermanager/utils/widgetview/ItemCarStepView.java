/*
 * Builds one row of a vertical step timeline for one record of a list, shown at index position.
 * The constructor inflates the row, fills the time and name, and adds chips to wupin_layout chosen
 * by mtype: a single cleanliness chip for "3" or one chip per comma-separated goods code for "2".
 * After the first layout pass, a StepView as tall as the content column is added, with its type
 * chosen from the row's place in the list. A phone icon appears only when the record has a mobile
 * number, and tapping it asks for confirmation before starting a call or dial intent. Callers take
 * the finished row from getContentView.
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

import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.PartListBean;
import com.garteno.drivermanager.utils.Density;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情Item
 */
public class ItemCarStepView {

    /**
     * Receives the StepView once layout is done; mContentLayout's measured height becomes that
     * StepView's height.
     */
    private LinearLayout mStepLayout;
    private View contentView;
    private TextView mLable, mTime, mName, mDesc;
    private ImageView iv_phone;
    private LinearLayout mImageLayout;
    private LinearLayout mContentLayout;
    private LinearLayout wupin_layout;
    private Context mContext;
    /**
     * The row always renders mData.get(position), so position must lie in 0..size-1 or the
     * constructor throws IndexOutOfBoundsException; the list size and position also pick the step
     * shape.
     */
    private List<PartListBean.RecordArrayBean> mData;
    private int position;
    /**
     * Selects the chip block in initData: "3" gives cleanliness, "2" gives goods, and any other
     * value, including null, adds no chips.
     */
    private String mtype = "";

    public ItemCarStepView(Context context, List<PartListBean.RecordArrayBean> datas, int position, String type) {
        this.mContext = context;
        this.mData = datas;
        this.position = position;
        this.mtype = type;
        // Inflated with no parent, so the root carries no parent layout params; the caller must
        // add contentView to its own container.
        contentView = LayoutInflater.from(context).inflate(R.layout.moudle_item_cardamage_step, null, false);
        mStepLayout = (LinearLayout) contentView.findViewById(R.id.ll_step_layout);
        mLable = (TextView) contentView.findViewById(R.id.tv_lable);
        mTime = (TextView) contentView.findViewById(R.id.tv_time);
        mName = (TextView) contentView.findViewById(R.id.tv_name);
        mDesc = (TextView) contentView.findViewById(R.id.tv_desc);
        iv_phone = (ImageView) contentView.findViewById(R.id.iv_phone);
        mImageLayout = (LinearLayout) contentView.findViewById(R.id.ll_img_layout);
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content_layout);
        wupin_layout = (LinearLayout) contentView.findViewById(R.id.wupin_layout);
        // Must follow the findViewById calls because initData writes to those view fields.
        initData();
        if (iv_phone != null){
            // TextUtils.isEmpty treats null as empty, so both a null and an empty mobile hide the
            // icon.
            if (TextUtils.isEmpty(mData.get(position).getMobile())){
                iv_phone.setVisibility(View.GONE);
            }else {
                iv_phone.setVisibility(View.VISIBLE);
            }
        }

        if (iv_phone != null){
            // The mobile is read from mData again on each tap, so the dialog uses the list element
            // as it is then, not as it was at construction.
            iv_phone.setOnClickListener(view -> {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("打电话给 " + mData.get(position).getMobile());
                builder.setNegativeButton("取消",
                        (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("拨打",
                        (dialog, which) -> {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // The tel: scheme makes the call or dial activity receive the number.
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
            });
        }
    }

    /**
     * Fills the fixed text views, rebuilds the chip row and registers a one-shot layout listener
     * that adds the step marker.
     */
    private void initData() {
        PartListBean.RecordArrayBean data = mData.get(position);
        // Each text view is set to GONE or VISIBLE explicitly, so the layout's default visibility
        // never decides.
        if (TextUtils.isEmpty(data.getPatrolTime())) {
            mTime.setVisibility(View.GONE);
        } else {
            mTime.setVisibility(View.VISIBLE);
            mTime.setText(data.getPatrolTime());
        }
        if (TextUtils.isEmpty(data.getPatrolName())) {
            mName.setVisibility(View.GONE);
        } else {
            mName.setVisibility(View.VISIBLE);
            mName.setText(data.getPatrolName());
        }

        // Clears earlier chips so chips are never added twice.
        wupin_layout.removeAllViews();
        if ("3".equals(mtype)) {
            // An empty cleanType leaves wupin_layout and the label as the layout defines them.
            if (!TextUtils.isEmpty(data.getCleanType())) {
                wupin_layout.removeAllViews();
                mLable.setVisibility(View.GONE);
                wupin_layout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Top 8dp and right 4dp are converted to pixels so the spacing between chips
                // scales with screen density.
                layoutParams.topMargin = Density.dip2px(mContext, 8);
                layoutParams.rightMargin = Density.dip2px(mContext, 4);
                TextView imageView = new TextView(mContext);
                imageView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lable_gary_radius_4));
                // Codes "1", "2" and "3" map to 干净, 一般 and 脏乱; any other non-empty code still adds
                // a chip, with the background but no text.
                if ("1".equals(data.getCleanType())) {
                    imageView.setText("干净");
                } else if ("2".equals(data.getCleanType())) {
                    imageView.setText("一般");
                } else if ("3".equals(data.getCleanType())) {
                    imageView.setText("脏乱");
                }
                imageView.setLayoutParams(layoutParams);
                wupin_layout.addView(imageView);
            }
        } else if ("2".equals(mtype)) {
            if (!TextUtils.isEmpty(data.getGoodsType())) {
                mLable.setVisibility(View.GONE);
                wupin_layout.setVisibility(View.VISIBLE);
                // In this branch the label is also removed from the content column, so it takes no
                // space even if shown again later.
                mContentLayout.removeView(mLable);
                // For "1,3" the split gives ["1","3"], which adds two chips, 钥匙丢失 then 三脚架丢失, in
                // string order.
                String[] goodtype = data.getGoodsType().split(",");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = Density.dip2px(mContext, 8);
                layoutParams.rightMargin = Density.dip2px(mContext, 4);
                for (int i = 0; i < goodtype.length; i++) {
                    TextView imageView = new TextView(mContext);
                    imageView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lable_gary_radius_4));

                    if ("0".equals(goodtype[i])) {
                        imageView.setText("无");
                        imageView.setLayoutParams(layoutParams);
                    } else if ("1".equals(goodtype[i])) {
                        imageView.setText("钥匙丢失");
                        imageView.setLayoutParams(layoutParams);
                    } else if ("2".equals(goodtype[i])) {
                        imageView.setText("行驶证丢失");
                        imageView.setLayoutParams(layoutParams);
                    } else if ("3".equals(goodtype[i])) {
                        imageView.setText("三脚架丢失");
                        imageView.setLayoutParams(layoutParams);
                    } else if ("4".equals(goodtype[i])) {
                        imageView.setText("拖车钩丢失");
                        imageView.setLayoutParams(layoutParams);
                    }
                    wupin_layout.addView(imageView);
                }
            }
        }

        List<String> imgs = new ArrayList<>();
        // The height is only known after layout; getHeight() returns 0 before then, so the
        // StepView would have no height.
        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the callback runs once; otherwise every later layout pass would
                // add another StepView.
                mContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                StepView stepView = new StepView(mContext);
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
                        Density.dip2px(mContext, 8),
                        (int) (mContentLayout.getHeight()));
                stepView.setLayoutParams(lp);
                mStepLayout.addView(stepView);
                // Size 1 gives SINGLE. For size 3, position 0 gives HEAD, position 2 gives FOOT
                // and position 1 gives NORMAL.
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
        // The returned view gets its StepView only after it has been attached and laid out.
        return contentView;
    }
}
