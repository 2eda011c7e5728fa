/*
 * Binds the three views that GMCollaborationFragment uses by looking each id up in the given
 * source, casting it to the field's type and assigning it. unbind sets the same fields back to
 * null, which the fragment's request callbacks read as a sign that the view is gone.
 */
package com.garteno.drivermanager.ui.apply.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

public class GMCollaborationFragment$$ViewBinder<T extends GMCollaborationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the layout lacks the id, so
        // a renamed id shows up at bind time rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.moudle_recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.moudle_recyclerview, "field 'recyclerview'");
        view = (View) finder.findRequiredView(source, R.id.moudle_get_college_swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.moudle_get_college_swipeLayout, "field 'swipeLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.swipeLayout = null;
        target.llContent = null;
    }
}
