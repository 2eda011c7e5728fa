/*
 * Copies the views of the parking-space change history screen into the activity's package-visible
 * fields, and clears them again on unbind. bind looks up each view by id in the source through
 * ButterKnife's Finder and casts it to the field's type. unbind sets the same fields back to null.
 * bind must have run before the activity reads any of these fields, or they are still null.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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
 * The type parameter accepts any subclass of the activity, so the same binder also fills the
 * fields for subclasses.
 */
public class ChangeCarkingHistoryActivity$$ViewBinder<T extends ChangeCarkingHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, findRequiredView fails instead of returning null. The
    // quoted field name is used only in that error message.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    // This id and the search ids come from the app's R; the others come from com.garteno.common.R.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    // castView fails if the view found under this id is not a RecyclerView, so the layout's widget
    // type and this field's type must agree.
    target.xrRecyclerView = (RecyclerView) finder.castView(view, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = (AppCompatImageButton) finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = (View) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = (TextView) finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    // Both search boxes are EditText: this one from the app's layout and the common editText
    // below. Changing either widget's type in the layout also means changing its cast here.
    target.tvActivityNetSearchContent = (EditText) finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    view = (View) finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.edit_text, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = (View) finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = (AppBarLayout) finder.castView(view, R.id.appBar, "field 'appBar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.xrRecyclerView = null;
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
