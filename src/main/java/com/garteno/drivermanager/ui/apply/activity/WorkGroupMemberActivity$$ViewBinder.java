/*
 * Binds the six view fields of a WorkGroupMemberActivity, the back and search images, the tab
 * group with its two radio buttons, and the fragment container, by looking each view up by id in
 * the source and casting it to the field's type. unbind sets all six fields to null again.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

public class WorkGroupMemberActivity$$ViewBinder<T extends WorkGroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view local holds each found view only until castView stores it in the target field.
    View view;
    view = finder.findRequiredView(source, R.id.login_iv_back, "field 'login_iv_back'");
    target.login_iv_back = finder.castView(view, R.id.login_iv_back, "field 'login_iv_back'");
    view = finder.findRequiredView(source, R.id.id_rg_tab, "field 'id_rg_tab'");
    target.id_rg_tab = finder.castView(view, R.id.id_rg_tab, "field 'id_rg_tab'");
    view = finder.findRequiredView(source, R.id.id_btn_waittask, "field 'id_btn_waittask'");
    target.id_btn_waittask = finder.castView(view, R.id.id_btn_waittask, "field 'id_btn_waittask'");
    view = finder.findRequiredView(source, R.id.id_btn_grouptask, "field 'id_btn_grouptask'");
    target.id_btn_grouptask = finder.castView(view, R.id.id_btn_grouptask, "field 'id_btn_grouptask'");
    view = finder.findRequiredView(source, R.id.iv_goupsearch, "field 'iv_goupsearch'");
    target.iv_goupsearch = finder.castView(view, R.id.iv_goupsearch, "field 'iv_goupsearch'");
    view = finder.findRequiredView(source, R.id.id_fragment_container, "field 'idFragmentContainer'");
    target.idFragmentContainer = finder.castView(view, R.id.id_fragment_container, "field 'idFragmentContainer'");
  }

  /**
   * Every field assigned in bind is cleared here, so the two lists must be kept in step.
   */
  @Override
  public void unbind(T target) {
    target.login_iv_back = null;
    target.id_rg_tab = null;
    target.id_btn_waittask = null;
    target.id_btn_grouptask = null;
    target.iv_goupsearch = null;
    target.idFragmentContainer = null;
  }
}
