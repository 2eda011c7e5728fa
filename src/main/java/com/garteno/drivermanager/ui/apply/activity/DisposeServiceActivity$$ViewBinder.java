/*
 * Looks up each view of a DisposeServiceActivity layout by id and casts it into the matching field
 * of the activity. For the right toolbar text, the dispose button and the remark chooser, it also
 * sends clicks to the activity's single onClick(View) handler. bind must run after the activity's
 * content view is set, because every lookup is required. unbind clears the same fields so the
 * activity stops holding the views once the screen is torn down.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * The type parameter T lets the same binder fill any subclass of DisposeServiceActivity, since it
 * only assigns fields that class declares.
 */
public class DisposeServiceActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.DisposeServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error. The toolbar ids come from the shared common R class, while the form
    // ids further down come from the drivermanager R class.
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
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.edit_cost, "field 'edit_cost'");
    target.edit_cost = finder.castView(view, com.garteno.drivermanager.R.id.edit_cost, "field 'edit_cost'");
    // The dispose button is wired to the same onClick as the toolbar text; the activity tells them
    // apart by view id.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
    target.tvDispose = finder.castView(view, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.custom_remark, "field 'custom_remark' and method 'onClick'");
    target.custom_remark = finder.castView(view, com.garteno.drivermanager.R.id.custom_remark, "field 'custom_remark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind, so a field added to bind needs its own line here too.
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.edit_cost = null;
    target.tvDispose = null;
    target.custom_remark = null;
  }
}
