package com.garteno.drivermanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * com.astuetz.PagerSlidingTabStrip (which lays out the tabs, follows the pager and draws the
 * underline and indicator) with what this app adds:
 * <ul>
 * <li>the selected tab's own text colour and typeface style;</li>
 * <li>tab type: true (the default) fills the selected tab with the indicator colour, as a
 * segmented control; false leaves only the indicator line under it;</li>
 * <li>an indicator as wide as the tab's text instead of the whole tab.</li>
 * </ul>
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    private boolean mTabType = true;
    private boolean mIndicatorAsWideAsText = false;
    private Integer mSelectedTextColor;
    private Typeface mSelectedTypeface;
    private int mSelectedTypefaceStyle = -1;
    private Typeface mTabTypeface;
    private int mTabTypefaceStyle = Typeface.BOLD;
    private int mIndicatorHeight;

    private ViewPager mPager;
    private int mCurrentPosition;
    private float mCurrentPositionOffset;
    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager.OnPageChangeListener mDelegatePageListener;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            invalidate();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateSelectedTab();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mIndicatorHeight = super.getIndicatorHeight();
    }

    @Override
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        mCurrentPosition = pager.getCurrentItem();
        mCurrentPositionOffset = 0f;
        super.setViewPager(pager);
        // The served strip hands page events on to this listener after its own handling.
        super.setOnPageChangeListener(mPageListener);
        updateSelectedTab();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateSelectedTab();
    }

    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
        updateSelectedTab();
    }

    @Override
    public void setTextSize(int textSizePx) {
        super.setTextSize(textSizePx);
        updateSelectedTab();
    }

    @Override
    public void setTypeface(Typeface typeface, int style) {
        mTabTypeface = typeface;
        mTabTypefaceStyle = style;
        super.setTypeface(typeface, style);
        updateSelectedTab();
    }

    @Override
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        mIndicatorHeight = indicatorLineHeightPx;
        super.setIndicatorHeight(mIndicatorAsWideAsText ? 0 : indicatorLineHeightPx);
    }

    @Override
    public int getIndicatorHeight() {
        return mIndicatorHeight;
    }

    /** true: the selected tab is filled with the indicator colour; false: indicator line only. */
    public void setTabType(boolean tabType) {
        mTabType = tabType;
        invalidate();
    }

    public void setSelectedTextColorResource(int colorResId) {
        mSelectedTextColor = ContextCompat.getColor(getContext(), colorResId);
        updateSelectedTab();
    }

    /** Typeface (null: the default one) and style, such as Typeface.BOLD, of the selected tab. */
    public void setSelectedTabTypefaceStyle(Typeface typeface, int style) {
        mSelectedTypeface = typeface;
        mSelectedTypefaceStyle = style;
        updateSelectedTab();
    }

    /** true: the indicator spans the tab's text only; false: the whole tab. */
    public void setIndicatorAsWideAsText(boolean indicatorAsWideAsText) {
        mIndicatorAsWideAsText = indicatorAsWideAsText;
        // The served strip draws a whole-tab indicator; it is switched off while this one draws.
        super.setIndicatorHeight(indicatorAsWideAsText ? 0 : mIndicatorHeight);
        invalidate();
    }

    private LinearLayout getTabsContainer() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child instanceof LinearLayout ? (LinearLayout) child : null;
    }

    /** Gives the selected tab its colour and style, and every other tab the strip's own. */
    private void updateSelectedTab() {
        LinearLayout tabs = getTabsContainer();
        if (tabs == null) {
            return;
        }
        int selected = mPager != null ? mPager.getCurrentItem() : 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (!(tab instanceof TextView)) {
                continue;
            }
            TextView textTab = (TextView) tab;
            if (i == selected) {
                textTab.setTextColor(mSelectedTextColor != null ? mSelectedTextColor : getTextColor());
                if (mSelectedTypefaceStyle >= 0) {
                    textTab.setTypeface(mSelectedTypeface, mSelectedTypefaceStyle);
                } else {
                    textTab.setTypeface(mTabTypeface, mTabTypefaceStyle);
                }
            } else {
                textTab.setTextColor(getTextColor());
                textTab.setTypeface(mTabTypeface, mTabTypefaceStyle);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LinearLayout tabs = getTabsContainer();
        if (isInEditMode() || tabs == null || tabs.getChildCount() == 0
                || mCurrentPosition >= tabs.getChildCount()) {
            super.onDraw(canvas);
            return;
        }
        int height = getHeight();
        View current = tabs.getChildAt(mCurrentPosition);
        View next = mCurrentPositionOffset > 0f && mCurrentPosition < tabs.getChildCount() - 1
                ? tabs.getChildAt(mCurrentPosition + 1) : null;
        mRectPaint.setColor(getIndicatorColor());
        if (mTabType) {
            // Drawn before the strip's own lines, and before the tabs' text, which goes on top.
            float left = current.getLeft();
            float right = current.getRight();
            if (next != null) {
                left += (next.getLeft() - left) * mCurrentPositionOffset;
                right += (next.getRight() - right) * mCurrentPositionOffset;
            }
            canvas.drawRect(left, 0, right, height, mRectPaint);
        }
        super.onDraw(canvas);
        if (mIndicatorAsWideAsText) {
            float[] bounds = textBounds(current);
            float left = bounds[0];
            float right = bounds[1];
            if (next != null) {
                float[] nextBounds = textBounds(next);
                left += (nextBounds[0] - left) * mCurrentPositionOffset;
                right += (nextBounds[1] - right) * mCurrentPositionOffset;
            }
            canvas.drawRect(left, height - mIndicatorHeight, right, height, mRectPaint);
        }
    }

    /** Left and right edge of a tab's text, in the strip's coordinates. */
    private float[] textBounds(View tab) {
        if (tab instanceof TextView) {
            TextView textTab = (TextView) tab;
            float textWidth = textTab.getPaint().measureText(textTab.getText().toString());
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            return new float[]{center - textWidth / 2f, center + textWidth / 2f};
        }
        return new float[]{tab.getLeft(), tab.getRight()};
    }
}
