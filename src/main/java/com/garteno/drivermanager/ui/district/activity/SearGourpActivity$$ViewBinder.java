/*
 * Connects a SearGourpActivity to its layout. bind looks up ten views in the source by resource id
 * and stores each one, cast to its declared widget type, in the matching field of the target.
 * unbind clears those same fields, so the view fields the activity uses are non-null only between
 * the two calls.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;

/**
 * T is bounded by SearGourpActivity so bind and unbind can write its package-private view fields
 * directly.
 */
public class SearGourpActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.district.activity.SearGourpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the source has no view with the id, and castView fails when the
    // view is not of the field's type. The quoted text names the field in that failure, so a
    // layout missing any of these views stops binding with an error.
    view = finder.findRequiredView(source, R.id.search_recyclerview, "field 'search_recyclerview'");
    target.search_recyclerview = (XRecyclerView) finder.castView(view, R.id.search_recyclerview, "field 'search_recyclerview'");
    view = finder.findRequiredView(source, 2131230801, "field 'app_bar'");
    target.app_bar = (AppBarLayout) finder.castView(view, 2131230801, "field 'app_bar'");
    view = finder.findRequiredView(source, 2131230900, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = (CollapsingToolbarLayout) finder.castView(view, 2131230900, "field 'collapsing_toolbar_layout'");
    view = finder.findRequiredView(source, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131231504, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = (AppCompatImageButton) finder.castView(view, 2131231504, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, 2131231821, "field 'tv_subtitle'");
    target.tv_subtitle = (TextView) finder.castView(view, 2131231821, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, 2131231505, "field 'toolbar_right_tv'");
    target.toolbar_right_tv = (TextView) finder.castView(view, 2131231505, "field 'toolbar_right_tv'");
    view = finder.findRequiredView(source, 2131231126, "field 'layout_header_search'");
    target.layout_header_search = (LinearLayout) finder.castView(view, 2131231126, "field 'layout_header_search'");
    view = finder.findRequiredView(source, 2131230959, "field 'edit_text'");
    target.edit_text = (EditText) finder.castView(view, 2131230959, "field 'edit_text'");
    view = finder.findRequiredView(source, 2131231053, "field 'iv_clear'");
    target.iv_clear = (ImageView) finder.castView(view, 2131231053, "field 'iv_clear'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the activity's references to the views. It has to cover the same
    // ten fields that bind sets.
    target.search_recyclerview = null;
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.layout_header_search = null;
    target.edit_text = null;
    target.iv_clear = null;
  }
}
