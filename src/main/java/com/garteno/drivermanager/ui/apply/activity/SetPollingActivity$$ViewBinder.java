/*
 * Finds the three views that SetPollingActivity uses and assigns them to its package-private
 * fields, then clears those fields again when the activity is unbound.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SetPollingActivity$$ViewBinder<T extends SetPollingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // layout, so layout mismatches surface at bind time.
    view = finder.findRequiredView(source, R.id.custom_edit, "field 'customEdit'");
    target.customEdit = finder.castView(view, R.id.custom_edit, "field 'customEdit'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.carnumber_flowlayout, "field 'carnumber_flowlayout'");
    target.carnumber_flowlayout = finder.castView(view, R.id.carnumber_flowlayout, "field 'carnumber_flowlayout'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments the activity holds no view references once unbound.
    target.customEdit = null;
    target.tvSubmit = null;
    target.carnumber_flowlayout = null;
  }
}
