/*
 * Binds three views from SetRePairActivity's layout onto its package-visible fields for the
 * ButterKnife runtime, and clears them again on unbind. No click listener is wired here, so the
 * activity sets its own submit listener in initView.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SetRePairActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.SetRePairActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as a required view and then cast to its field's type, with the id and
    // field name used to describe it.
    view = finder.findRequiredView(source, R.id.custom_edit, "field 'customEdit'");
    target.customEdit = (EditText) finder.castView(view, R.id.custom_edit, "field 'customEdit'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.carnumber_flowlayout, "field 'carnumber_flowlayout'");
    target.carnumber_flowlayout = (TagFlowLayout) finder.castView(view, R.id.carnumber_flowlayout, "field 'carnumber_flowlayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.customEdit = null;
    target.tvSubmit = null;
    target.carnumber_flowlayout = null;
  }
}
