/*
 * Binds ApplyMainFragment's title text, back button and the create and query grids to their
 * resource ids under the source view, and nulls the same four fields on unbind. Lookups fail with
 * the quoted field name if an id is missing or its view type differs.
 */
package com.garteno.drivermanager.ui.apply.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

public class ApplyMainFragment$$ViewBinder<T extends ApplyMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'");
    target.iv_title = finder.castView(view, R.id.iv_title, "field 'iv_title'");
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.createGridView, "field 'createGridView'");
    target.createGridView = finder.castView(view, R.id.createGridView, "field 'createGridView'");
    view = finder.findRequiredView(source, R.id.queryGridView, "field 'queryGridView'");
    target.queryGridView = finder.castView(view, R.id.queryGridView, "field 'queryGridView'");
  }

  /**
   * Clears the same four fields bind sets, so the fragment keeps no reference to its views.
   */
  @Override public void unbind(T target) {
    target.iv_title = null;
    target.ivGoback = null;
    target.createGridView = null;
    target.queryGridView = null;
  }
}
