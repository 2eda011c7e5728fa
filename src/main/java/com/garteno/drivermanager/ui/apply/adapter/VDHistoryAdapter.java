/*
 * Binds repair history rows as a vertical timeline. Each row colours its status by whether the
 * repair text equals '已修复' (repaired), fills the part, device, time and user fields, and marks the
 * first list item as the timeline head. The comma-separated image field is rebuilt into a row of
 * 96dp thumbnails loaded with Glide. Tapping a thumbnail opens ImagePagerActivity on that row's
 * full image list, starting at the tapped index.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.VDHistoryBean;
import com.garteno.drivermanager.utils.Density;
import com.garteno.drivermanager.utils.widgetview.StepView;

import java.util.ArrayList;
import java.util.List;

public class VDHistoryAdapter extends BaseQuickAdapter<VDHistoryBean.ListBean,BaseViewHolder> {

    public VDHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, VDHistoryBean.ListBean bean) {

        LinearLayout mImageLayout = helper.getView(R.id.ll_img_layout);
        StepView orderstep_view = helper.getView(R.id.orderstep_view);

        // Only an exact match on '已修复' picks color_3AC57E; any other text gets color_E83E53.
        if(bean.getRepairStr().equals("已修复"))
        {
            TextView status = helper.getView(R.id.tv_status);
            status.setTextColor(mContext.getResources().getColor(R.color.color_3AC57E));
        }
        else
        {
            TextView status = helper.getView(R.id.tv_status);
            status.setTextColor(mContext.getResources().getColor(R.color.color_E83E53));
        }
        helper.setText(R.id.tv_status,bean.getRepairStr());
        helper.setText(R.id.tv_buwei,bean.getPartName());
        helper.setText(R.id.tv_qijian,bean.getDeviceName());
        helper.setText(R.id.tv_finishtime,bean.getCreateTime()+"    "+bean.getUserName());

        // Only the row whose bean equals the adapter's first item gets the HEAD connector; all
        // others are NORMAL.
        if(getItem(0).equals(bean))
        {
            orderstep_view.setType(StepView.StepType.HEAD);
        }
        else {
            orderstep_view.setType(StepView.StepType.NORMAL);
        }


        List<String> imgs = new ArrayList<>();
        List<String> imgscache = new ArrayList<>();

        // Recycled rows still hold the previous bean's thumbnails, so they are cleared before new
        // ones are added.
        mImageLayout.removeAllViews();
        if(!TextUtils.isEmpty(bean.getImage())) {
            // For 'a.jpg,b.jpg' this yields two paths; String.split drops trailing empty entries,
            // so a trailing comma adds no blank thumbnail.
            if(bean.getImage().contains(",")) {
                String[] ss = bean.getImage().split(",");
                for(int j =0 ; j < ss.length ; j ++)
                {
                    imgscache.add(ss[j]);
                }
            }
            else
            {
                imgscache.add(bean.getImage());
            }

            for (int i = 0; i < imgscache.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Density.dip2px(mContext, 96), Density.dip2px(mContext, 96));
                // Every thumbnail after the first gets a 16dp left gap, so two images span 96 + 16
                // + 96 dp.
                if (i != 0) params.leftMargin = Density.dip2px(mContext, 16);
                imageView.setLayoutParams(params);

                final String path = imgscache.get(i);
                imgs.add(path);
                // Each thumbnail is requested at 96dp square, with a placeholder while loading and
                // a failure image on error; SOURCE caches the original download on disk.
                Glide.with(mContext)
                        .load(path)
                        .placeholder(R.mipmap.icon_img_defalut)
                        .error(R.mipmap.icon_fail_img)
                        .override(Density.dip2px(mContext, 96), Density.dip2px(mContext, 96))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView)
                ;
                mImageLayout.addView(imageView);


                //将i转存到final类型
                final int finalI = i;
                // imgs is filled as the loop runs, but the listener reads it only at tap time,
                // when it already holds every path of this row, and finalI is the start position
                // in that list.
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
    }
}
