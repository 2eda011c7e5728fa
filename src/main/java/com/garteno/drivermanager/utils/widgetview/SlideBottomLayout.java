package com.garteno.drivermanager.utils.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 说明：可上下滑动收起的底部面板（竖向 LinearLayout）。Its first child is the handle that stays in
 * sight: dragging the panel down slides it off screen until only the handle shows, dragging up
 * brings it back, and on release it settles on the nearer end. A tap on the handle toggles it.
 * Taps on the other children reach them as usual.
 */
public class SlideBottomLayout extends LinearLayout {

    private final int mTouchSlop;
    private float mDownY;
    private float mDownTranslation;
    private boolean mDragging;

    public SlideBottomLayout(Context context) {
        this(context, null);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mDownTranslation = getTranslationY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                mDownTranslation = getTranslationY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - mDownY;
                if (mDragging || Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    setTranslationY(clamp(mDownTranslation + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    settle(getTranslationY() > maxOffset() / 2f);
                } else if (getChildCount() > 0 && event.getY() - getTranslationY() <= getChildAt(0).getBottom()) {
                    settle(!isCollapsed());
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle(getTranslationY() > maxOffset() / 2f);
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 收起（只露出第一个子 View）或展开
     */
    private void settle(boolean collapse) {
        animate().translationY(collapse ? maxOffset() : 0).setDuration(200).start();
    }

    private boolean isCollapsed() {
        return getTranslationY() >= maxOffset() && maxOffset() > 0;
    }

    /**
     * How far the panel can slide down: its height less the handle's.
     */
    private int maxOffset() {
        int handle = getChildCount() > 0 ? getChildAt(0).getBottom() : 0;
        return Math.max(0, getHeight() - handle);
    }

    private float clamp(float translation) {
        return Math.max(0, Math.min(maxOffset(), translation));
    }
}
