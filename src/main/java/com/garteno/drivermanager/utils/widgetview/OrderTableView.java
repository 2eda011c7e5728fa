/*
 * Draws a line chart of order statistics with a shaded area under the curve, five grid lines, Y
 * labels in a 50px left margin and three date labels in a 25px bottom strip. It also lets a finger
 * drag a vertical guide line that snaps to the nearest point. setData keeps the trailing entries
 * for the chosen period and rounds the maximum up through checkMaxValue; nothing is drawn until
 * data is non-empty and MaxValue is positive. onDraw shrinks mWidth and mHeight to the plot area
 * while the helpers run, and drawBrokenLine stores the point spacing that onTouchEvent later uses
 * to turn a touch x into an index. The listener hears onTableSelect when the snapped index changes
 * and onRestoreSelect with the last point when the finger lifts.
 */
package com.garteno.drivermanager.utils.widgetview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.OrderPointBean;
import com.garteno.drivermanager.utils.DateUtils;
import com.garteno.drivermanager.utils.Density;

import java.util.ArrayList;
import java.util.List;

public class OrderTableView extends View {
    private static final String TAG = OrderTableView.class.getSimpleName();
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    /**
     * Points currently plotted, left to right; setData replaces the contents of this list rather
     * than the list itself.
     */
    private List<OrderPointBean.StatsBean> data = new ArrayList<>();

    /**
     * Top of the Y scale, set from checkMaxValue by setData; while it is 0, onDraw draws nothing
     * and onTouchEvent leaves fingerX unchanged.
     */
    private int MaxValue = 0;
    /**
     * Guide line x in plot coordinates, meaning touch x minus the 50px left margin, snapped by
     * onTouchEvent to a point position.
     */
    private int fingerX = 0;
    private boolean isSliding = false;
    private OnTableSelectListener onTableSelectListener;
    public void setOnTableSelectListener(OnTableSelectListener onTableSelectListener) {
        this.onTableSelectListener = onTableSelectListener;
    }

    /**
     * Horizontal gap in px between neighbouring points, written by drawBrokenLine on each draw and
     * read by onTouchEvent, so a touch before the first draw sees 0.
     */
    private float xInterval = 0;
    /**
     * Index last reported to the listener. A callback fires only when the snapped index differs
     * from it.
     */
    private int mCount = 0;

    /**
     * Each constant makes setData keep a fixed number of trailing entries: 24, 7, 30, 90, 180 or
     * 365.
     */
    public static enum Type{TYPE_DAY, TYPE_Week, TYPE_OneMonth, TYPE_ThreeMonth, TYPE_SixMonth, TYPE_Year}

    public OrderTableView(Context context) {
        this(context, null);
    }

    public OrderTableView(Context context , AttributeSet attrs){
        this(context, attrs, 0);
    }

    public OrderTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // data is still empty at this point, so getInitData adds no entries and the view shows
        // nothing until setData supplies points.
        data.clear();
        data.addAll(getInitData());
    }

    /**
     * Builds one placeholder point with y "0" for each entry in data; entry i takes its x label
     * from position data.size() - i of the date list, so the first point reads position size and
     * the last reads position 1.
     */
    public List<OrderPointBean.StatsBean> getInitData(){
        List<String> temp = DateUtils.getListTimeByNumber(365);
        List<OrderPointBean.StatsBean> temp_data = new ArrayList<>();
        for(int i = 0; i < data.size(); i++){
            OrderPointBean.StatsBean statsBean = new OrderPointBean.StatsBean();
            statsBean.setX(temp.get(data.size() - i));
            statsBean.setY("0");
            temp_data.add(statsBean);
        }
        return temp_data;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The defaults 200 and 225 are raw pixels and apply only when the parent leaves the size
        // unspecified.
        mWidth = getMySize(200,widthMeasureSpec);
        mHeight = getMySize(225,heightMeasureSpec);

        setMeasuredDimension(mWidth,mHeight);
    }

    /**
     * AT_MOST is handled like EXACTLY, so the view takes the whole bound the parent offers.
     */
    private int getMySize(int defaultSzie,int onMeasureSpec){
        int mySize = defaultSzie;

        int mode = MeasureSpec.getMode(onMeasureSpec);
        int size = MeasureSpec.getSize(onMeasureSpec);

        switch (mode){
            case MeasureSpec.UNSPECIFIED:{//如果没有指定大小，就设置为默认大小
                mySize = defaultSzie;
                break;
            }
            case MeasureSpec.AT_MOST:{//如果测量模式是最大取值为size
                mySize = size;
                break;
            }
            case MeasureSpec.EXACTLY:{//如果是固定的大小，那就不要去改变它
                mySize = size;
                break;
            }
        }

        return mySize;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Left margin for the Y labels: drawYAxisText draws at x -50 to land inside it, and
        // onTouchEvent subtracts the same 50 from touch x.
        int x_offset = 50;

        canvas.save();
        canvas.translate(x_offset, 0);

        // The helpers read mWidth and mHeight as the plot size, so both are cut here and added
        // back after restore; without the restore, every redraw would shrink the plot again.
        mHeight = mHeight-25;
        mWidth = mWidth - x_offset;

        // A fresh Paint each frame, because drawBrokenLine resets the shared one and each helper
        // sets only the attributes it needs.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // The grid is drawn before the curve and the guide line, and drawBrokenLine also refreshes
        // xInterval for later touch events.
        if(!data.isEmpty() && MaxValue > 0) {

            //绘制X轴
            drawXAxis(canvas);

            //绘制Y轴
            drawYAxis(canvas);

            //绘制X轴平行线
            drawXLine(canvas);

            //绘制Y轴文字
            drawYAxisText(canvas);

            //绘制折线和阴影
            drawBrokenLine(canvas);

            //绘制手势引导线
            if(isSliding) {
                drawFingerLine(canvas);
            }

            //最下方X文字
            drawXAxisText(canvas);
        }

        canvas.restore();
        mWidth = mWidth + x_offset;
        mHeight = mHeight + 25;
    }

    //Y轴虚线
    private void drawYDashPath(Canvas canvas){

        mPaint.setStyle(Paint.Style.STROKE);//设置非填充
        //设置颜色
        mPaint.setColor(getResources().getColor(R.color.colorAccent));
        mPaint.setStrokeWidth(Density.dip2px(getContext(), 1));//笔宽1dp
        //设置样式
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        float intervals[] = new float[]{100f, 20f, 200f, 50f};
        mPaint.setPathEffect(new DashPathEffect(intervals, 300));

        for(int i = 0; i < mWidth; i+=xInterval) {
           canvas.drawLine(i, 0, i, mHeight, mPaint);
        }
    }

    //绘制X轴文字
    private void drawXAxisText(Canvas canvas){
        // Draws three date labels with their baseline at mHeight + 25: the first point
        // left-aligned at x 0, a middle point centred, and the last point right-aligned by hand.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.main_table_text_color));
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(Density.sp2px(getContext(), 10));

        Rect re = new Rect();
        String s2 = data.get(0).getX() +"";
        mPaint.getTextBounds(s2, 0, s2.length(), re);
        canvas.drawText(s2, 0, mHeight + 25, mPaint);

        mPaint.setTextAlign(Paint.Align.CENTER);
        // An even count uses index size/2 - 2 and an odd count uses size/2; for example, 24 points
        // give index 10 and 7 points give index 3.
        if(data.size()%2 == 0){
            s2 = data.get(data.size()/2 -2).getX()+"";
        }else{
            s2 = data.get(data.size()/2).getX()+"";
        }
        mPaint.getTextBounds(s2, 0, s2.length(), re);
        canvas.drawText(s2, mWidth/2, mHeight + 25, mPaint);

        mPaint.setTextAlign(Paint.Align.LEFT);
        s2 =data.get(data.size()-1).getX()+"";
        mPaint.getTextBounds(s2, 0, s2.length(), re);
        // Left alignment at mWidth minus the measured text width minus 8 makes the text end 8px
        // inside the plot's right edge.
        canvas.drawText(s2, mWidth - re.width() - 8, mHeight + 25, mPaint);
    }

    //滑动手势时绘制引导线
    private void drawFingerLine(Canvas canvas){
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(Density.dip2px(getContext(), 2));
        mPaint.setColor(getResources().getColor(R.color.main_table_finger_line_color));

        // fingerX is already in the translated plot coordinates, so this 2dp line spans the plot
        // from its top down to the X axis.
        canvas.drawLine(fingerX, 0, fingerX, mHeight, mPaint);
    }

    //    绘制Y轴文字
    private void drawYAxisText(Canvas canvas){
        // Labels six levels from 0 up to 5/6 of MaxValue in integer steps, with baselines at
        // mHeight/6 * (6 - i); MaxValue 60 puts 0 on the X axis and 50 on the highest grid line,
        // leaving the top unlabeled.
        Rect re = new Rect();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.main_table_text_color));

        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(Density.sp2px(getContext(), 10));
        int splitLength = 6;
        for(int i = 0;i<splitLength; i++){
            String s = MaxValue / splitLength * i +"";
            mPaint.getTextBounds(s, 0, s.length(), re);
            canvas.drawText(s, -50, mHeight / splitLength * (splitLength - i), mPaint);
        }
    }

    /**
     *  将最大值向上取到Y轴刻度上限
     */
    private int checkMaxValue(int v){
        // Every bucket divides by 6, so the six Y labels step in whole numbers, from 30/6 = 5 up;
        // values above 180 round up to the next multiple of 6. Negative input also maps to 180.
        if(v>=0 && v <30){
            return 30;
        }else if(v>=30 && v<60){
            return 60;
        }else if(v>=60 && v<90){
            return 90;
        }else if(v>=90 && v<120){
            return 120;
        }else{
            // Values from 120 to 179 also give 180. For example, 200 gives (205 / 6) * 6 = 204,
            // and 150 gives max(180, 150) = 180.
            return Math.max(180, (v + 5) / 6 * 6);
        }
    }
    //绘制折线和阴影
    private void drawBrokenLine(Canvas canvas){
        // Each y is mapped as (MaxValue - value) * mHeight / MaxValue, so 0 sits on the X axis and
        // MaxValue at the top; with MaxValue 60 and mHeight 600, value 15 lands at 450.
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getResources().getColor(R.color.main_table_broken_fill_color));

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(Density.dip2px(getContext(), 1));
        mPaint.setColor(getResources().getColor(R.color.main_table_broken_line_color));

        Path path = new Path();

        Path fillPath = new Path();

        // The fill outline starts at the bottom-left corner, climbs to the first point, follows
        // the same points as the line and drops to the bottom-right corner, enclosing the shaded
        // area.
        fillPath.moveTo(0, mHeight);
        // The stroke path starts directly at the first point; the i == 0 branch below adds that
        // point only to the fill outline.
        path.moveTo(0, (float) (((MaxValue - Double.valueOf(data.get(0).getY())) * mHeight)/MaxValue));

        // Spreads the points across the full plot width, with the first at x 0 and the last at
        // mWidth; 30 points over 1000px give 1000/29, about 34.5px.
        xInterval = (float) mWidth / (data.size() - 1);
        for (int i = 0; i < data.size(); i++) {
            if(i == 0){
                fillPath.lineTo(0, (MaxValue - Float.valueOf(data.get(0).getY())) * mHeight / MaxValue);
            }else if(i == data.size() - 1){
                path.lineTo(mWidth, (MaxValue - Float.valueOf(data.get(i).getY())) * mHeight / MaxValue);
                fillPath.lineTo(mWidth, (MaxValue - Float.valueOf(data.get(i).getY())) * mHeight / MaxValue);
            }else{
                // Middle points round y to a whole number and then use int arithmetic, so the
                // pixel y is truncated; value 14.6 with MaxValue 60 and mHeight 590 gives (60 -
                // 15) * 590 / 60 = 442.
                path.lineTo(i * xInterval, (MaxValue - Math.round(Float.parseFloat(data.get(i).getY()))) * mHeight / MaxValue);

                fillPath.lineTo(i * xInterval,(MaxValue - Math.round(Float.parseFloat(data.get(i).getY()))) * mHeight / MaxValue);
            }
        }

        fillPath.lineTo(mWidth, mHeight);

        // A corner radius of 8 rounds each joint of both the line and the fill outline.
        mPaint.setPathEffect(new CornerPathEffect(8));
        fillPaint.setPathEffect(new CornerPathEffect(8));

        // The fill is drawn after the line, so where the two overlap the fill colour paints over
        // the stroke.
        canvas.drawPath(path, mPaint);
        canvas.drawPath(fillPath, fillPaint);
        // Reset clears the corner effect and colour so the helpers drawn afterwards start from
        // defaults.
        mPaint.reset();
    }

    //    绘制X轴平行线
    private void drawXLine(Canvas canvas){
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Density.dip2px(getContext(), 1));
        mPaint.setColor(getResources().getColor(R.color.main_table_line_color));

        // Five lines split the plot into six equal bands that match the six Y labels, placed at
        // int multiples of mHeight/6.
        for(int i = 1;i < 6; i++){
            canvas.drawLine(0, mHeight/6 * i, mWidth, mHeight/6 * i, mPaint);
        }

    }
    //    绘制X轴
    private void drawXAxis(Canvas canvas){
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Density.dip2px(getContext(), 1));
        mPaint.setColor(getResources().getColor(R.color.main_table_line_color));
        canvas.drawLine(0, mHeight, mWidth, mHeight, mPaint);
    }
    //绘制Y轴
    private void drawYAxis(Canvas canvas){
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Density.dip2px(getContext(), 1));
        mPaint.setColor(getResources().getColor(R.color.main_table_line_color));
        // The vertical axis is drawn at the right edge, x = mWidth, while the Y labels sit in the
        // left margin.
        canvas.drawLine(mWidth, 0, mWidth, mHeight, mPaint);
    }


    /**
     * 设置数据集
     * @param data
     */
    public void setData(List<OrderPointBean.StatsBean> data, Type type, int maxValue) {
        // With mCount at 0, the next drag reports its first snapped index unless that index is 0.
        mCount = 0;
        // MaxValue is updated even when the call returns early on empty input below.
        this.MaxValue = checkMaxValue(maxValue);

        if(data.size() <= 0)
            return;

        // Each case keeps the last N entries, so the input must hold at least N items for the
        // chosen period; 100 entries with TYPE_ThreeMonth keep entries 10 to 99.
        switch (type){
            case TYPE_DAY:
                this.data.clear();
                for(int i = data.size() - 24; i < data.size(); i++){
                    this.data.add(data.get(i));
                }

                // postInvalidate schedules a redraw and may be called from a thread other than the
                // UI thread.
                postInvalidate();
                break;
            case TYPE_Week:
                this.data.clear();
                for(int i = data.size() - 7; i < data.size(); i++){
                    this.data.add(data.get(i));
                }

                postInvalidate();
                break;
            case TYPE_OneMonth:
                this.data.clear();
                for(int i = data.size() - 30; i < data.size(); i++){
                    this.data.add(data.get(i));
                }

                postInvalidate();
                break;
            case TYPE_ThreeMonth:
                this.data.clear();
                for(int i = data.size() - 90; i < data.size(); i++){
                    this.data.add(data.get(i));
                }

                postInvalidate();
                break;
            case TYPE_SixMonth:
                this.data.clear();
                for(int i = data.size() - 180; i < data.size(); i++){
                    this.data.add(data.get(i));
                }

                postInvalidate();
                break;
            case TYPE_Year:
                this.data.clear();
                for(int i = data.size() - 365; i < data.size(); i++){
                    this.data.add(data.get(i));
                }

                postInvalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Moves the guide line to the point nearest the touch; returning true for down and move keeps
     * the gesture coming to this view, while lifting the finger returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch x is shifted by the 50px margin to match the translated drawing coordinates.
        if(!data.isEmpty() && MaxValue > 0)
            fingerX = (int) event.getX() - 50;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:{
                isSliding = true;
                break;
            }

            case MotionEvent.ACTION_UP:{
                isSliding = false;
                // Lifting the finger hides the guide line and reports the last point; mCount is
                // set to that index, so a later drag that ends at the last point fires no extra
                // select.
                mCount = data.size() - 1;
                if(onTableSelectListener!=null && !data.isEmpty()) {
                    onTableSelectListener.onRestoreSelect(data.size()-1, data.get(data.size()-1));
                }
                invalidate();
                return false;
            }
        }

        int index = 0;
        // mWidth is the full view width here, restored after onDraw, so mWidth - 50 is the plot
        // width; with xInterval 100, touch x 290 gives fingerX 240 and index round(2.4) = 2.
        if(fingerX <= 0){
            index = 0;
        }else if(fingerX >= (mWidth - 50)){
            index = data.size() - 1;
        }else{
            index = Math.round(fingerX/xInterval);
        }


        if(index >= data.size() -1) {
            index = data.size() - 1;
            fingerX = mWidth - 50 - 2;
        }else{
            fingerX = (int) (index * xInterval);
        }

        // With empty data the clamp above makes index -1, so this check returns before data.get is
        // reached.
        if(data.size() <= Math.abs(index)){
            invalidate();
            return false;
        }

        if(mCount != index){
            if(onTableSelectListener!=null){

                onTableSelectListener.onTableSelect(index, data.get(index));
            }

            mCount = index;
        }


        invalidate();
        return true;
    }

    /**
     * onTableSelect fires during down or move when the snapped index changes; onRestoreSelect
     * fires on finger lift with the last index and its point.
     */
    public interface OnTableSelectListener{
        void onTableSelect(int position, OrderPointBean.StatsBean data);
        void onRestoreSelect(int position, OrderPointBean.StatsBean data);
    }

}
