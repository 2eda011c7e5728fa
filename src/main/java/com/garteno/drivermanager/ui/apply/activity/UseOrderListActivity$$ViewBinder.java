/*
 * Binds the activity's view fields to views in its layout through ButterKnife. bind looks up each
 * view by id in the source, casts it to the field's declared type and stores it on the target;
 * unbind sets the same twelve fields back to null. bind must run before the activity reads any of
 * these fields, and after unbind they are null again.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.common.R;

/**
 * The type parameter lets one binder serve UseOrderListActivity and its subclasses. It writes the
 * target's fields directly, so those fields must stay visible from this package.
 */
public class UseOrderListActivity$$ViewBinder<T extends UseOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted string names the
    // field in that error. R here is the common module's class, while ids from the app's own R
    // class are written fully qualified.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts to the field's type, so a layout view of another class fails at bind time
    // rather than at first use.
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Some ids are passed as raw numbers, in the same place as the R.id constants elsewhere. They
    // must match the ids in the layout's resources, or this lookup fails.
    view = (View) finder.findRequiredView(source, 2131230900, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, 2131230900, "field 'collapsingToolbarLayout'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    target.xrRecyclerView = (RecyclerView) finder.castView(view, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    view = (View) finder.findRequiredView(source, 2131231461, "field 'swipeLayout'");
    target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, 2131231461, "field 'swipeLayout'");
    view = (View) finder.findRequiredView(source, 2131231504, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = (AppCompatImageButton) finder.castView(view, 2131231504, "field 'toolbarReturnIv'");
    view = (View) finder.findRequiredView(source, 2131231821, "field 'tvSubtitle'");
    target.tvSubtitle = (TextView) finder.castView(view, 2131231821, "field 'tvSubtitle'");
    view = (View) finder.findRequiredView(source, 2131231505, "field 'toolbarRightTv'");
    target.toolbarRightTv = (TextView) finder.castView(view, 2131231505, "field 'toolbarRightTv'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = (EditText) finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    view = (View) finder.findRequiredView(source, 2131230959, "field 'editText'");
    target.editText = (EditText) finder.castView(view, 2131230959, "field 'editText'");
    view = (View) finder.findRequiredView(source, 2131231053, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, 2131231053, "field 'ivClear'");
    view = (View) finder.findRequiredView(source, 2131230801, "field 'appBar'");
    // appBar is the last field bound; initView passes it to initToolbar.
    target.appBar = (AppBarLayout) finder.castView(view, 2131230801, "field 'appBar'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here; a field added to bind needs a matching line.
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
