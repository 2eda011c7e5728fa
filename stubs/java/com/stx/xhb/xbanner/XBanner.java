/*
 * Stand-in for XBanner (com.stx.xhb.xbanner), which no registry here serves: written from this app's
 * calls. A banner that pages through its data (setData): each page is an ImageView in a LinearLayout,
 * filled by the XBannerAdapter; under it a row of dots marks the current page (setPointsIsVisible),
 * and it moves on by itself every few seconds while auto play is on (setAutoPlayAble).
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 5000;

    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    private final TextView tipView;
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private XBannerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean pointsVisible = true;
    private boolean autoPlayAble = true;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = models.size();
            if (autoPlayAble && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    /**
     * Unlike the XBanner library, which reads its own XML attributes (auto play time, dot
     * drawables and the like), this stub passes attrs only to RelativeLayout, so the interval
     * stays at five seconds and the dots keep their fixed colours.
     */
    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        bottom.setPadding(pad, pad, pad, pad);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setSingleLine(true);
        bottom.addView(tipView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottom.addView(pointLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottom, bottomParams);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The pages to show; tips, when given, are shown as a caption per page. */
    public void setData(List<?> models, List<String> tips) {
        this.models = models == null ? new ArrayList<>() : models;
        this.tips = tips;
        viewPager.setAdapter(new BannerPagerAdapter());
        buildPoints();
        showPage(0);
        restartAutoPlay();
    }

    /** Fills each page; set after setData, it refills the pages already built. */
    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        PagerAdapter pager = viewPager.getAdapter();
        if (pager != null) {
            pager.notifyDataSetChanged();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setPointsIsVisible(boolean visible) {
        this.pointsVisible = visible;
        pointLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlay);
        if (autoPlayAble && models.size() > 1) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private void buildPoints() {
        pointLayout.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < models.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            pointLayout.addView(point, lp);
        }
        pointLayout.setVisibility(pointsVisible ? VISIBLE : GONE);
    }

    private void showPage(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            pointLayout.getChildAt(i).setBackground(dot);
        }
        if (tips != null && position >= 0 && position < tips.size()) {
            tipView.setText(tips.get(position));
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout page = new LinearLayout(getContext());
            page.setGravity(Gravity.CENTER);
            ImageView image = new ImageView(getContext());
            page.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, models.get(position), image, position);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // pages are rebuilt when the adapter changes
            return POSITION_NONE;
        }
    }
}
