/*
 * Fills the charging-station picker's view fields from the layout and clears them on unbind. Each
 * view is found by id through ButterKnife's Finder and cast to its field's type. Every id except
 * the list's comes from the common module's R.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.common.R;

public class ChooseChargeStiteActivity$$ViewBinder<T extends ChooseChargeStiteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails with the quoted field name in its message
    // rather than leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.appBar, "field 'app_bar'");
    target.app_bar = (AppBarLayout) finder.castView(view, R.id.appBar, "field 'app_bar'");
    view = (View) finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsing_toolbar_layout'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = (AppCompatImageButton) finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = (View) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = (TextView) finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    target.toolbar_right_tv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // The list id comes from the app's R. The view must be an XRecyclerView, because the activity
    // calls its refresh, load-more and footer methods.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xRecyclerView'");
    target.xRecyclerView = (XRecyclerView) finder.castView(view, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.xRecyclerView = null;
  }
}
