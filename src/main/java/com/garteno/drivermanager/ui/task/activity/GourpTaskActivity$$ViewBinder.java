/*
 * Butter Knife binder for GourpTaskActivity. bind() fills each annotated view field, and unbind()
 * clears those same fields again. For each field, findRequiredView looks up the id in source, and
 * castView converts the result to the field's declared type. The quoted description names the
 * field in the error raised when a required view is missing. bind() must therefore run after the
 * activity's layout has been inflated.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

/**
 * The generic bound T lets the same binder serve GourpTaskActivity and any subclass, because it
 * writes only the package-visible fields that the activity declares.
 */
public class GourpTaskActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.task.activity.GourpTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so all twelve views are mandatory. A layout that lacks
    // any of these ids makes bind() fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.edit_text, "field 'edit_text'");
    target.edit_text = finder.castView(view, R.id.edit_text, "field 'edit_text'");
    view = finder.findRequiredView(source, R.id.layout_header_search, "field 'layout_header_search'");
    target.layout_header_search = finder.castView(view, R.id.layout_header_search, "field 'layout_header_search'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    // The toolbar id is resolved from com.garteno.common.R, the common module's resources, not the
    // app's R.
    view = finder.findRequiredView(source, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    // The description here is 'llContent', the Java field name, not the resource name ll_content.
    // That is the name an error message would report.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target. llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    // unbind() nulls exactly the fields that bind() assigned. Without this, the activity would
    // keep holding references to views it no longer displays.
    target.edit_text = null;
    target.layout_header_search = null;
    target.iv_clear = null;
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.recyclerview = null;
    target.swipeLayout = null;
    target.llContent = null;
  }
}
