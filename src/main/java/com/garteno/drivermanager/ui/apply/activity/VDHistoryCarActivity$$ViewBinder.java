/*
 * Binds the eight view fields of a VDHistoryCarActivity to views found in a source object, and
 * clears them again on unbind. For each field, bind first looks up the view by id with
 * findRequiredView and then casts it to the field's declared type with castView. The quoted text
 * names the field in the finder's failure messages. unbind sets to null every field that bind
 * assigned, so the activity holds no view references after it.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.common.R;

/**
 * The generic bound lets the binder write the package-visible fields of VDHistoryCarActivity or
 * any subclass of it.
 */
public class VDHistoryCarActivity$$ViewBinder<T extends VDHistoryCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each found view is needed only until it
    // is cast and stored.
    View view;
    // findRequiredView is the required-lookup form, so a layout that lacks one of these ids fails
    // during bind rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // This id comes from the drivermanager R class. The other ids come from the imported
    // com.garteno.common.R.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    target.xrRecyclerView = finder.castView(view, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  /**
   * unbind must clear the same fields, one for one, that bind sets; a field added to bind needs a
   * matching line here.
   */
  @Override
  public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.xrRecyclerView = null;
    target.swipeLayout = null;
  }
}
