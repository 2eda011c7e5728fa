/*
 * ButterKnife binder for OrderListActivity that looks up each of its thirteen views by id and
 * stores it in the matching package-private field. unbind clears those same fields again. bind
 * runs one find-then-cast pair per field. Ids come either from the common module's R or from the
 * app's own R.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.common.R;

/**
 * T is bounded to OrderListActivity so the binder can write that class's fields directly. It has
 * to live in the activity's package because those fields have package access.
 */
public class OrderListActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.OrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is not found in
        // source. castView converts the view to the field's declared type. A layout change that
        // drops or retypes one of these views therefore breaks binding here rather than later.
        View view;
        // Unqualified R here is com.garteno.common.R, so these ids resolve in the common module.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        // Ids that exist only in the app module use com.garteno.drivermanager.R explicitly.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
        target.xrRecyclerView = finder.castView(view, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_search_content, "field 'tvActivitySearchContent'");
        target.tvActivitySearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_search_content, "field 'tvActivitySearchContent'");
        view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
        target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
        target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
        target.editText = finder.castView(view, R.id.editText, "field 'editText'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference set in bind so the activity stops holding its views after
        // unbinding. Any field added to bind needs a matching line here.
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.xrRecyclerView = null;
        target.swipeLayout = null;
        target.tvActivitySearchContent = null;
        target.toolbarReturnIv = null;
        target.tvSubtitle = null;
        target.toolbarRightTv = null;
        target.tvActivityNetSearchContent = null;
        target.ivSearch = null;
        target.editText = null;
        target.ivClear = null;
        target.appBar = null;
    }
}
