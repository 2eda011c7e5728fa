/*
 * Shows one image full screen. The image location comes from the path extra, and the back icon
 * closes the screen.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.MvpBasePresenter;

public class ImageShowDetailActivity extends BaseActivity {
    ImageView ivGoback;
    TextView ivTitle;
    TextView ivRightMenu;
    ImageView ivIcon;



    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_image_showdetail;
    }

    @Override
    public void initView() {
        // The back icon is made visible here, and its listener finishes the activity.
        ivGoback.setVisibility(View.VISIBLE);
        ivTitle.setText("图片详情");
        Bundle bundle = getIntent().getExtras();
        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path =  bundle.getString("path");
        // Glide loads the path into ivIcon. DiskCacheStrategy.SOURCE stores the original
        // downloaded data on disk rather than resized copies.
        Glide.with(ImageShowDetailActivity.this).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivIcon);

    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter is supplied because this screen only shows an image and makes no requests.
        return null;
    }
}
