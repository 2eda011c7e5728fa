/*
 * Copies the activity's three views out of its layout into its fields, and clears them again. bind
 * looks up each id as a required view, so a missing view fails with the quoted field name. It then
 * casts the view to the field's declared type.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

public class AddSearchCarActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.task.activity.AddSearchCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_edit, "field 'customEdit'");
    target.customEdit = finder.castView(view, R.id.custom_edit, "field 'customEdit'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.carnumber_flowlayout, "field 'carnumber_flowlayout'");
    target.carnumber_flowlayout = finder.castView(view, R.id.carnumber_flowlayout, "field 'carnumber_flowlayout'");
  }

  /**
   * Nulls the same three fields that bind set, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.customEdit = null;
    target.tvSubmit = null;
    target.carnumber_flowlayout = null;
  }
}
