/*
 * startImagePagerActivity packs the list and the start index into the Intent, and onCreate reads
 * them back, checks them and builds a ZoomDragImageViewPager. Its adapter creates one ImageView
 * per page and loads the picture with Glide. A page-change listener and an explicit first call
 * keep the indicator text in step with the current page.
 */
package com.garteno.drivermanager.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.widgetview.zoom.ZoomDragImageViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：swipes through the given pictures (URLs or local paths), starting at the tapped one,
 * with "n/total" below them. A tap on a picture closes the screen.
 */
public class BigImagePagerActivity extends Activity {

    /**
     * These Intent extra keys must be the same strings in the starter and in onCreate.
     */
    private static final String EXTRA_IMAGES = "image_urls";
    private static final String EXTRA_INDEX = "image_index";

    private List<String> mImages;
    private TextView mIndicator;

    /**
     * Does nothing for a null or empty list; an index out of range opens the first picture.
     */
    public static void startImagePagerActivity(Activity activity, List<String> images, int index) {
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        // putStringArrayListExtra takes an ArrayList, so any List is copied into one first.
        intent.putStringArrayListExtra(EXTRA_IMAGES, new ArrayList<>(images));
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image_pager);
        mImages = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // Covers an Intent that arrives without the list, for example when the activity is started
        // without the helper.
        if (mImages == null || mImages.isEmpty()) {
            finish();
            return;
        }
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // An index from 0 to size-1 is kept as it is; with 3 pictures, an index of 3 or -1 becomes
        // 0.
        if (index < 0 || index >= mImages.size()) {
            index = 0;
        }

        mIndicator = findViewById(R.id.big_image_indicator);
        ZoomDragImageViewPager pager = new ZoomDragImageViewPager(this);
        FrameLayout container = findViewById(R.id.big_image_container);
        // The pager is added at child index 0 of the container, so it is drawn first and any other
        // children of the container appear on top of it.
        container.addView(pager, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Passing false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(index, false);
        // The indicator is also set here because no page-change callback comes when the pager
        // already sits on the start page, such as index 0. For index 2 of 5 pictures this shows
        // "3/5".
        showIndicator(index);
    }

    private void showIndicator(int position) {
        mIndicator.setText((position + 1) + "/" + mImages.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so the match is an
            // identity check.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(BigImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(BigImagePagerActivity.this)
                    .load(mImages.get(position))
                    .error(android.R.drawable.ic_menu_report_image)
                    .fitCenter()
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, so pages the pager drops are
            // released.
            container.removeView((View) object);
        }
    }
}
