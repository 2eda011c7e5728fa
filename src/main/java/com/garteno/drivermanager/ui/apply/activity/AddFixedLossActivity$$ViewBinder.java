/*
 * Wires the views of an AddFixedLossActivity layout into that activity's fields and sends two of
 * its click events to its onClick. bind finds each id under source through the ButterKnife Finder,
 * casts the view to the field's type and stores it on the target. The save button and the remarks
 * layout also get a click listener that forwards to target.onClick. unbind sets the same eleven
 * fields back to null, and they are null until bind has run.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

public class AddFixedLossActivity$$ViewBinder<T extends AddFixedLossActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar-related ids come from com.garteno.common.R. The form ids are written with the app's
    // own R.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    // castView converts the found view to the field's declared type, so a layout whose view has a
    // different class fails here rather than later in the activity.
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.gw, "field 'gw'");
    target.gw = finder.castView(view, com.garteno.drivermanager.R.id.gw, "field 'gw'");
    // The description names both the field and the method because this one view supplies the
    // save_bt field and also triggers onClick.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.save_bt, "field 'save_bt' and method 'onClick'");
    target.save_bt = finder.castView(view, com.garteno.drivermanager.R.id.save_bt, "field 'save_bt'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled and reset. This keeps a quick double tap on save from starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same target.onClick, which tells save and remarks apart by the
        // view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_addedit, "field 'tv_addedit'");
    target.tv_addedit = finder.castView(view, com.garteno.drivermanager.R.id.tv_addedit, "field 'tv_addedit'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.remarks_layout, "field 'remarks_layout' and method 'onClick'");
    target.remarks_layout = finder.castView(view, com.garteno.drivermanager.R.id.remarks_layout, "field 'remarks_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_remarks, "field 'tv_remarks'");
    target.tv_remarks = finder.castView(view, com.garteno.drivermanager.R.id.tv_remarks, "field 'tv_remarks'");
  }

  /**
   * Clears only the fields that bind set. The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.gw = null;
    target.save_bt = null;
    target.tv_addedit = null;
    target.remarks_layout = null;
    target.tv_remarks = null;
  }
}
