/*
 * Connects UserOperationRecordActivity's view fields to its layout when that activity calls
 * ButterKnife.bind(this) in onCreate. bind looks up each id in source with findRequiredView, which
 * fails with the quoted field description if the id is missing, then castView converts the view to
 * the field's type. unbind nulls the same twelve fields, so a field added to one method needs a
 * matching line in the other.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.common.R;

/**
 * ButterKnife binder for the view fields of UserOperationRecordActivity. Most ids come from
 * com.garteno.common.R, and those qualified with com.garteno.drivermanager.R come from the app module.
 */
public class UserOperationRecordActivity$$ViewBinder<T extends UserOperationRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    // xrRecyclerView is one of the three ids taken from the app module's R; the other two follow
    // tvSubtitle.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    target.xrRecyclerView = finder.castView(view, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    // appBar is last here but is read together with other toolbar fields when
    // UserOperationRecordActivity calls initToolbar, so all of them must be bound by then.
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarReturnIv = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.xrRecyclerView = null;
    target.swipeLayout = null;
    target.tvSubtitle = null;
    target.tvActivityNetSearchContent = null;
    target.ivSearch = null;
    target.editText = null;
    target.ivClear = null;
    target.appBar = null;
  }
}
