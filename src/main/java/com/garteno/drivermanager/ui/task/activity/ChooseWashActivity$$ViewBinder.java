/*
 * Connects ChooseWashActivity's twelve view fields to views in the given source, and detaches them
 * again. bind looks up each view by id as required, then casts it to the field's declared type.
 * unbind sets each of those fields back to null, so the activity must not touch them after
 * unbinding.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.common.R;

public class ChooseWashActivity$$ViewBinder<T extends ChooseWashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error quoting the description string when the id is
   * absent, so a layout missing any of these views stops binding. castView then assigns the view
   * to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar id comes from the imported com.garteno.common.R. The recycler view, search text
    // and search icon use com.garteno.drivermanager.R, and the remaining views are looked up by
    // literal integer ids.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131230900, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, 2131230900, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    target.xrRecyclerView = finder.castView(view, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    view = finder.findRequiredView(source, 2131231461, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, 2131231461, "field 'swipeLayout'");
    view = finder.findRequiredView(source, 2131231504, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, 2131231504, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, 2131231821, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, 2131231821, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, 2131231505, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, 2131231505, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, 2131230959, "field 'editText'");
    target.editText = finder.castView(view, 2131230959, "field 'editText'");
    view = finder.findRequiredView(source, 2131231053, "field 'ivClear'");
    target.ivClear = finder.castView(view, 2131231053, "field 'ivClear'");
    view = finder.findRequiredView(source, 2131230801, "field 'appBar'");
    target.appBar = finder.castView(view, 2131230801, "field 'appBar'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, so no view reference outlives
   * the binding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.xrRecyclerView = null;
    target.swipeLayout = null;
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
