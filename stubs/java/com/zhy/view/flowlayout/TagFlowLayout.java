/*
 * Stand-in for the flowlayout library (com.zhy.view.flowlayout), which no registry here serves:
 * written from this app's calls. A FlowLayout filled from a TagAdapter: each tag is wrapped in a
 * container; a tap selects that tag (setSelected, so a selector background shows it) and clears the
 * one selected before, then reports the tap to the OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private int selectedPosition = -1;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        selectedPosition = -1;
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        // the list was refilled, so an earlier selection no longer names the same item
        selectedPosition = -1;
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final FrameLayout container = new FrameLayout(getContext());
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            MarginLayoutParams containerParams = tagParams instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tagParams)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (tagParams == null || !(tagParams instanceof MarginLayoutParams)) {
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                containerParams.setMargins(margin, margin, margin, margin);
            }
            containerParams.width = LayoutParams.WRAP_CONTENT;
            containerParams.height = LayoutParams.WRAP_CONTENT;
            // the margins now sit on the container
            tagView.setLayoutParams(new FrameLayout.LayoutParams(
                    tagParams == null ? LayoutParams.WRAP_CONTENT : tagParams.width,
                    tagParams == null ? LayoutParams.WRAP_CONTENT : tagParams.height));
            // the container takes the taps and passes its state to the tag
            tagView.setDuplicateParentStateEnabled(true);
            tagView.setClickable(false);
            container.addView(tagView);
            container.setSelected(i == selectedPosition);
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                    }
                }
            });
            addView(container, containerParams);
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        selectedPosition = position;
    }
}
