/*
 * Binds the order-search screen's views to fields on the activity and clears them again. bind
 * looks up each view by resource id and casts it to the field's type. unbind sets the same nine
 * fields back to null, so any code that runs after it must check a field before using it.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.common.R;

public class SearchOrderListActivity$$ViewBinder<T extends SearchOrderListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error carrying the given description if the id is not found in
   * source. castView fails the same way if the view is not of the field's type. A layout change
   * therefore shows up here at bind time, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first six ids come from com.garteno.common.R, and the last three from the app's own R, so
    // both resource sets must hold these ids.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = (AppBarLayout) finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = (AppCompatImageButton) finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = (TextView) finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    target.toolbar_right_tv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // The field tasktype_recyclerview is filled from the lattice_recyclerview id, and the
    // description names the field rather than the id, so an error here shows the field name.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.lattice_recyclerview, "field 'tasktype_recyclerview'");
    target.tasktype_recyclerview = (XRecyclerView) finder.castView(view, com.garteno.drivermanager.R.id.lattice_recyclerview, "field 'tasktype_recyclerview'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tv_activity_net_search_content'");
    target.tv_activity_net_search_content = (EditText) finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tv_activity_net_search_content'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.droplayout, "field 'droplayout'");
    target.droplayout = (LinearLayout) finder.castView(view, com.garteno.drivermanager.R.id.droplayout, "field 'droplayout'");
  }

  /**
   * Nulls every field set in bind. The activity's network callbacks test tasktype_recyclerview for
   * null, so a response that arrives after this is ignored.
   */
  @Override public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.tasktype_recyclerview = null;
    target.tv_activity_net_search_content = null;
    target.droplayout = null;
  }
}
