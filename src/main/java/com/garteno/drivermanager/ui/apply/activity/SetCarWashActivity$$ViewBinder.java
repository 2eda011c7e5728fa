/*
 * Binds and releases the three view fields of the car-wash screen. bind finds each view by id in
 * the source as a required view, reporting the quoted field name when it is missing, and casts it
 * to the field's type. unbind nulls each field again so the activity drops its view references.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SetCarWashActivity$$ViewBinder<T extends SetCarWashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.custom_edit, "field 'customEdit'");
    target.customEdit = (EditText) finder.castView(view, R.id.custom_edit, "field 'customEdit'");
    view = (View) finder.findRequiredView(source, 2131231820, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, 2131231820, "field 'tvSubmit'");
    view = (View) finder.findRequiredView(source, R.id.carnumber_flowlayout, "field 'carnumber_flowlayout'");
    target.carnumber_flowlayout = (TagFlowLayout) finder.castView(view, R.id.carnumber_flowlayout, "field 'carnumber_flowlayout'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.customEdit = null;
    target.tvSubmit = null;
    target.carnumber_flowlayout = null;
  }
}
