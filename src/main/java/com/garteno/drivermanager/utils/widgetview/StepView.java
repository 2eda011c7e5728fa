/*
 * Draws one node of a vertical step line: a filled dot centred 26dp from the top, with an optional
 * line above it and an optional line below it down to the bottom edge. setType chooses which of
 * the two lines appear and triggers a redraw. The dot's radius is half the view width and the line
 * thickness a quarter of it, so the node scales with the measured width. Without constraints from
 * the parent, the view measures 8dp wide and 92dp tall.
 */
package com.garteno.drivermanager.utils.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.Density;

public class StepView extends View {
    private int mWidth;
    private int mHeight;
    /**
     * Control whether the lines above and below the dot are drawn; setType sets both flags, and
     * both start as true.
     */
    private boolean isNeedHead = true;
    private boolean isNeedFoot = true;
    private Paint mPaint = new Paint();

    public StepView(Context context){
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public StepView(Context context , AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = getMySize(8,widthMeasureSpec);
        mHeight = getMySize(92,heightMeasureSpec);

        setMeasuredDimension(mWidth,mHeight);
    }

    private int getMySize(int defaultSzie,int onMeasureSpec){
        // Starts from the dp default converted to px; UNSPECIFIED has no case and keeps that
        // default, while AT_MOST and EXACTLY take the parent's size.
        int mySize = Density.dip2px(getContext(), defaultSzie);

        int mode = MeasureSpec.getMode(onMeasureSpec);
        int size = MeasureSpec.getSize(onMeasureSpec);

        switch (mode){
            case MeasureSpec.AT_MOST:{
                mySize = size;
                break;
            }
            case MeasureSpec.EXACTLY:{
                mySize = size;
                break;
            }
        }

        return mySize;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isNeedHead){
            mPaint.setAntiAlias(true);
            mPaint.setColor(getResources().getColor(R.color.step_line_color));
            mPaint.setStyle(Paint.Style.STROKE);
            // A line a quarter of the width thick against a dot whose diameter is the full width
            // keeps the dot four times wider than the line.
            mPaint.setStrokeWidth(mWidth/4);
            // The upper line ends at 26dp, the dot's centre, so it joins the dot without a gap.
            canvas.drawLine(mWidth/2, 0, mWidth/2, Density.dip2px(getContext(), 26), mPaint);
            // Reset clears colour and stroke so the dot below starts from default paint settings.
            mPaint.reset();
        }

        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.step_line_color));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mWidth/2, Density.dip2px(getContext(), 26), mWidth/2, mPaint);
        mPaint.reset();

        if(isNeedFoot){
            mPaint.setAntiAlias(true);
            mPaint.setColor(getResources().getColor(R.color.step_line_color));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mWidth/4);
            // The lower line runs from the dot's centre to the view's bottom edge.
            canvas.drawLine(mWidth/2, Density.dip2px(getContext(), 26), mWidth/2, mHeight, mPaint);
            mPaint.reset();
        }


    }

    /**
     * HEAD draws only the lower line, FOOT only the upper line, SINGLE neither and NORMAL both;
     * postInvalidate then requests a redraw.
     */
    public void setType(StepType type){
        switch (type){
            case HEAD:{
                isNeedHead = false;
                isNeedFoot = true;
                break;
            }
            case NORMAL:{
                isNeedHead = true;
                isNeedFoot = true;
                break;
            }
            case FOOT:{
                isNeedHead = true;
                isNeedFoot = false;
                break;
            }
            case SINGLE:{
                isNeedHead = false;
                isNeedFoot = false;
                break;
            }
        }

        postInvalidate();
    }

    public enum StepType{HEAD, NORMAL, FOOT, SINGLE}




}
