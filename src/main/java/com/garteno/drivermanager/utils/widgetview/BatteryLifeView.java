/*
 * Draws a horizontal battery gauge. onMeasure asks for 60×16 dp unless the parent's spec fixes the
 * size. onDraw lays out a stroked body, a solid cap on its right and equal segments inside,
 * coloured from mFilled and mColorByLevel. changeView only stores that state and calls invalidate,
 * so every redraw reads the latest values and looks the colours up again.
 */
package com.garteno.drivermanager.utils.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.Density;

/**
 * 说明：续航电量条。A battery outline holding 20 segments; changeView(n, …) fills the first n (n
 * is clamped to 0–20, so 150 of 300 km left gives 10 filled segments).
 */
public class BatteryLifeView extends View {

    public static final int SEGMENTS = 20;

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSegmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mFilled;
    private boolean mColorByLevel;

    public BatteryLifeView(Context context) {
        this(context, null);
    }

    public BatteryLifeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(Density.dip2px(context, 1));
        mFramePaint.setColor(ContextCompat.getColor(context, R.color.utils_battery_frame));
        mSegmentPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param filled       segments to fill, out of 20
     * @param colorByLevel true: the filled segments are red up to 4, orange up to 10, green above;
     *                     false: they take the app's accent colour
     */
    public void changeView(int filled, boolean colorByLevel) {
        mFilled = Math.max(0, Math.min(SEGMENTS, filled));
        mColorByLevel = colorByLevel;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the 60 dp default for an unspecified spec, caps it at the AT_MOST
        // limit, and uses the given size for EXACTLY.
        int width = resolveSize(Density.dip2px(getContext(), 60), widthMeasureSpec);
        int height = resolveSize(Density.dip2px(getContext(), 16), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mFramePaint.getStrokeWidth();
        // The cap is the larger of twice the stroke and 1/25 of the width: a 100 px view with a 3
        // px stroke gets max(6, 4) = 6 px.
        float capWidth = Math.max(stroke * 2, getWidth() / 25f);
        // A stroke is centred on the rectangle's edge, so insetting by half of it keeps the
        // outline inside the padding.
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float right = getWidth() - getPaddingRight() - capWidth - stroke / 2;
        float bottom = getHeight() - getPaddingBottom() - stroke / 2;
        // When padding and cap leave no positive area, nothing is drawn at all.
        if (right <= left || bottom <= top) {
            return;
        }
        // 外框与正极
        mRect.set(left, top, right, bottom);
        canvas.drawRect(mRect, mFramePaint);
        // The cap covers the middle half of the body's height.
        float capTop = top + (bottom - top) / 4;
        float capBottom = bottom - (bottom - top) / 4;
        // mSegmentPaint is reused for the cap in the frame colour and then recoloured for each
        // segment below.
        mSegmentPaint.setColor(mFramePaint.getColor());
        canvas.drawRect(right + stroke / 2, capTop, right + stroke / 2 + capWidth, capBottom, mSegmentPaint);

        // 20格，空格浅灰，已充格按电量着色
        float gap = stroke;
        float innerLeft = left + stroke / 2 + gap;
        float innerTop = top + stroke / 2 + gap;
        float innerRight = right - stroke / 2 - gap;
        float innerBottom = bottom - stroke / 2 - gap;
        // The inner width less 19 gaps is split into 20 parts: with an inner width of 100 and a
        // gap of 2, each segment is (100 − 38) / 20 = 3.1 px.
        float segmentWidth = (innerRight - innerLeft - gap * (SEGMENTS - 1)) / SEGMENTS;
        int filledColor = ContextCompat.getColor(getContext(), filledColorRes());
        int emptyColor = ContextCompat.getColor(getContext(), R.color.utils_battery_empty);
        for (int i = 0; i < SEGMENTS; i++) {
            float segmentLeft = innerLeft + i * (segmentWidth + gap);
            // Segments fill from the left: index i is filled when i < mFilled, so 0 leaves all of
            // them empty and 20 fills all of them.
            mSegmentPaint.setColor(i < mFilled ? filledColor : emptyColor);
            canvas.drawRect(segmentLeft, innerTop, segmentLeft + segmentWidth, innerBottom, mSegmentPaint);
        }
    }

    private int filledColorRes() {
        if (!mColorByLevel) {
            return R.color.utils_accent;
        }
        // The thresholds apply to the clamped count: 0–4 gives utils_battery_low, 5–10
        // utils_battery_mid, and 11–20 utils_battery_high.
        if (mFilled <= 4) {
            return R.color.utils_battery_low;
        }
        return mFilled <= 10 ? R.color.utils_battery_mid : R.color.utils_battery_high;
    }
}
