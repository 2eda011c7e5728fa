/*
 * Binds the activity's search box, cancel label and paged list to their layout views by id, and
 * clears all three on unbind so callbacks that check these fields for null can tell the views are
 * gone.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;

public class ChooseNetPointActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.ChooseNetPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, and castView then checks the view's type.
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = (EditText) finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.xr_recyclerView, "field 'xRecyclerView'");
    target.xRecyclerView = (XRecyclerView) finder.castView(view, R.id.xr_recyclerView, "field 'xRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.etInput = null;
    target.tvCancel = null;
    target.xRecyclerView = null;
  }
}
