/*
 * Connects the task list fragment to the fourteen views in its layout. bind looks up each view by
 * id and stores it in the fragment field of the same name. unbind sets the same fourteen fields
 * back to null. The fields are package-private, so this class writes them directly from the same
 * package.
 */
package com.garteno.drivermanager.ui.task.fragment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T can be TaskListMainFragment or any subclass, so one binder serves both. Both methods cover the
 * same fourteen fields, so adding a view means changing bind and unbind together.
 */
public class TaskListMainFragment$$ViewBinder<T extends com.garteno.drivermanager.ui.task.fragment.TaskListMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is cast right after it is found. The
    // quoted text names the field in the error Butter Knife raises when a required view is missing
    // or has the wrong type.
    View view;
    // The toolbar-related ids up to collapsingToolbarLayout come from the common module's R class,
    // so those views live in a layout shared with that module.
    view = finder.findRequiredView(source, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, com.garteno.common.R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, com.garteno.common.R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, com.garteno.common.R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, com.garteno.common.R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, com.garteno.common.R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, com.garteno.common.R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, com.garteno.common.R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
    target.toolbarSortTv = finder.castView(view, com.garteno.common.R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
    view = finder.findRequiredView(source, com.garteno.common.R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, com.garteno.common.R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    // From here on the ids come from the app's own R class.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, com.garteno.drivermanager.R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, com.garteno.drivermanager.R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, com.garteno.drivermanager.R.id.app_bar, "field 'appBar'");
    // The tab strip field is bound to the view whose id is pager; the ViewPager itself comes from
    // view_pager further down.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.pager, "field 'paperTabStrip'");
    target.paperTabStrip = finder.castView(view, com.garteno.drivermanager.R.id.pager, "field 'paperTabStrip'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_filter, "field 'ivFilter'");
    target.ivFilter = finder.castView(view, com.garteno.drivermanager.R.id.iv_filter, "field 'ivFilter'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, com.garteno.drivermanager.R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbarReturnIv = null;
    target.tvSubtitle = null;
    target.toolbarRightTv = null;
    target.toolbarSortTv = null;
    target.collapsingToolbarLayout = null;
    target.tvActivityNetSearchContent = null;
    target.ivSearch = null;
    target.editText = null;
    target.ivClear = null;
    target.appBar = null;
    target.paperTabStrip = null;
    target.ivFilter = null;
    target.viewPager = null;
  }
}
