/*
 * Looks up each required view in the source, casts it to the declared type and stores it in the
 * matching field of the activity, and unbind clears those same fields. bind must run before the
 * activity reads any of these fields, and after unbind every one of them is null.
 */
package com.garteno.drivermanager.ui.apply.activity;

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
import com.garteno.common.R;

/**
 * Assigns views to the activity's package-visible fields. Most ids come from com.garteno.common.R,
 * while the recycler view and droplayout ids come from the app module's R.
 */
public class AccidentListActivity$$ViewBinder<T extends AccidentListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id in source, then castView converts
   * the result to the field's declared type. The quoted text names the field so a missing or
   * mismatched view can be traced to it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each value is consumed by the castView call
    // right after it.
    View view;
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
    view = finder.findRequiredView(source, R.id.etInput, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.etInput, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.layout_header_search, "field 'layout_header_search'");
    target.layout_header_search = finder.castView(view, R.id.layout_header_search, "field 'layout_header_search'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
    // The field name xRecyclerView differs from its id lattice_recyclerview. The message quotes
    // the field, not the id.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.lattice_recyclerview, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, com.garteno.drivermanager.R.id.lattice_recyclerview, "field 'xRecyclerView'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.droplayout, "field 'droplayout'");
    target.droplayout = finder.castView(view, com.garteno.drivermanager.R.id.droplayout, "field 'droplayout'");
  }

  /**
   * Nulls every reference that bind set, in the same order, so the activity no longer holds these
   * views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.etInput = null;
    target.layout_header_search = null;
    target.iv_clear = null;
    target.xRecyclerView = null;
    target.droplayout = null;
  }
}
