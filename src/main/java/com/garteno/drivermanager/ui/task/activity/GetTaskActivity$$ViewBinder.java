/*
 * Binds the activity's view fields to the views of a layout source and clears them again. bind
 * looks up each id with findRequiredView, casts the view to the field's declared type with
 * castView and stores it on the target. unbind sets the same ten fields back to null. bind must
 * run before the activity uses these fields, because GetTaskActivity.initView dereferences them
 * without null checks.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.common.R;

public class GetTaskActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.task.activity.GetTaskActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each pair of calls finds a view and then casts it, reusing the single view local. The quoted
     * field name is only used in the finder's error message. With a missing required id,
     * findRequiredView throws, so binding stops at the first missing view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.app_bar, "field 'app_bar'");
        target.app_bar = finder.castView(view, com.garteno.drivermanager.R.id.app_bar, "field 'app_bar'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
        target.collapsing_toolbar_layout = finder.castView(view, com.garteno.drivermanager.R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
        // The toolbar id comes from com.garteno.common.R, while every other id comes from the app's
        // own R.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
        target.toolbar_return_iv = finder.castView(view, com.garteno.drivermanager.R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_subtitle, "field 'tv_subtitle'");
        target.tv_subtitle = finder.castView(view, com.garteno.drivermanager.R.id.tv_subtitle, "field 'tv_subtitle'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
        target.toolbar_right_tv = finder.castView(view, com.garteno.drivermanager.R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.search_recyclerview, "field 'search_recyclerview'");
        target.search_recyclerview = finder.castView(view, com.garteno.drivermanager.R.id.search_recyclerview, "field 'search_recyclerview'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.edit_text, "field 'edit_text'");
        target.edit_text = finder.castView(view, com.garteno.drivermanager.R.id.edit_text, "field 'edit_text'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_clear, "field 'iv_clear'");
        target.iv_clear = finder.castView(view, com.garteno.drivermanager.R.id.iv_clear, "field 'iv_clear'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.layout_header_search, "field 'layout_header_search'");
        target.layout_header_search = finder.castView(view, com.garteno.drivermanager.R.id.layout_header_search, "field 'layout_header_search'");
    }

    /**
     * Drops the target's references to all ten views. After this, any code in the activity that
     * reads one of these fields gets null.
     */
    @Override
    public void unbind(T target) {
        target.app_bar = null;
        target.collapsing_toolbar_layout = null;
        target.toolbar = null;
        target.toolbar_return_iv = null;
        target.tv_subtitle = null;
        target.toolbar_right_tv = null;
        target.search_recyclerview = null;
        target.edit_text = null;
        target.iv_clear = null;
        target.layout_header_search = null;
    }


}
