/*
 * Finds the view with the given id, casts it into the activity's tabLayout field, and unbind
 * clears that field again.
 */
package com.garteno.drivermanager.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231468, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, 2131231468, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
  }
}
