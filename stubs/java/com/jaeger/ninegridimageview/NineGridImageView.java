/*
 * Stand-in for NineGridImageView (com.jaeger.ninegridimageview), which no registry here serves:
 * written from this app's calls. Shows up to nine images in square cells, three to a row (two for
 * exactly four images), loaded through its adapter; a tap on a cell goes to the adapter with the
 * cell's index. With no images it takes no space.
 */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private NineGridImageViewAdapter adapter;
    private List imagesData = new ArrayList();
    private final int gap;
    private int columns = 3;
    private int rows = 0;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter adapter) {
        this.adapter = adapter;
    }

    public NineGridImageViewAdapter getAdapter() {
        return adapter;
    }

    /** Shows these items (the first nine); the adapter loads each into its cell. */
    @SuppressWarnings("unchecked")
    public void setImagesData(List lists) {
        removeAllViews();
        imagesData = lists == null ? new ArrayList() : lists;
        int count = Math.min(imagesData.size(), MAX_SIZE);
        columns = count == 4 ? 2 : 3;
        rows = count == 0 ? 0 : (count + columns - 1) / columns;
        if (adapter == null) {
            requestLayout();
            return;
        }
        for (int i = 0; i < count; i++) {
            final ImageView imageView = adapter.generateImageView(getContext());
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemImageClick(getContext(), imageView, index, imagesData);
                }
            });
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.onDisplayImage(getContext(), imageView, imagesData.get(i));
        }
        requestLayout();
    }

    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (rows > 0) {
            int cell = cellSize(width);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            height = cell * rows + gap * (rows - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
