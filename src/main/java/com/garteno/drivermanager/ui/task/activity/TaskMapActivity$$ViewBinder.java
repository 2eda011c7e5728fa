/*
 * Connects TaskMapActivity's tabLayout field to the view with id tabLayout. findRequiredView fails
 * when that view is missing from the layout, and unbind sets the field back to null so the
 * activity keeps no reference to the old view.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.garteno.drivermanager.R;

public class TaskMapActivity$$ViewBinder<T extends TaskMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
  }
}
