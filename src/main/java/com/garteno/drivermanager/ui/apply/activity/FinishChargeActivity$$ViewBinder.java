/*
 * Connects FinishChargeActivity's view fields to the views in its layout and sends their clicks to
 * the activity's single onClick method. bind looks up each view by id through the ButterKnife
 * Finder, casts it to the field's type and stores it on the target. Views that take clicks also
 * get a DebouncingOnClickListener that forwards to target.onClick. unbind clears every field that
 * bind set, so the activity no longer holds the views. bind needs the layout's views to exist
 * already, and the activity's fields stay null until it has run.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * The type bound lets one binder serve FinishChargeActivity or a subclass of it. It writes the
 * activity's package-private fields directly, so it has to stay in the same package.
 */
public class FinishChargeActivity$$ViewBinder<T extends FinishChargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when no view has the id, and the quoted
   * description goes into the exception message. A layout without one of these ids therefore fails
   * here, before any field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding passes the same id twice. castView uses the id and the description only to
    // build its error when the found view is not of the field's type.
    view = finder.findRequiredView(source, 2131230801, "field 'app_bar'");
    target.app_bar = finder.castView(view, 2131230801, "field 'app_bar'");
    view = finder.findRequiredView(source, 2131230900, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, 2131230900, "field 'collapsing_toolbar_layout'");
    // Here R is com.garteno.common.R. The other ids are either numeric or name
    // com.garteno.drivermanager.R explicitly.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131231504, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, 2131231504, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, 2131231821, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, 2131231821, "field 'tv_subtitle'");
    // Because this description names both a field and onClick, the view is used twice: it is cast
    // into the field, then the listener is set on the local view before the next lookup reassigns
    // it.
    view = finder.findRequiredView(source, 2131231505, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = finder.castView(view, 2131231505, "field 'toolbar_right_tv'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the first one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards to the same onClick, which branches on view.getId(). A new
        // clickable view therefore also needs its id handled there, or its clicks do nothing.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, com.garteno.drivermanager.R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_one, "field 'ivImageOne' and method 'onClick'");
    target.ivImageOne = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_one, "field 'ivImageOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_two, "field 'ivImageTwo' and method 'onClick'");
    target.ivImageTwo = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_two, "field 'ivImageTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_three, "field 'ivImageThree' and method 'onClick'");
    target.ivImageThree = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_three, "field 'ivImageThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete' and method 'onClick'");
    target.ivImageOneDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete' and method 'onClick'");
    target.ivImageTwoDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete' and method 'onClick'");
    target.ivImageThreeDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mileage field and tv_remarks get no listener; onClick reads their text only when the
    // order is submitted.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.finish_chargemileage_edit, "field 'finish_chargemileage_edit'");
    target.finish_chargemileage_edit = finder.castView(view, com.garteno.drivermanager.R.id.finish_chargemileage_edit, "field 'finish_chargemileage_edit'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.remarks_layout, "field 'remarks_layout' and method 'onClick'");
    target.remarks_layout = finder.castView(view, com.garteno.drivermanager.R.id.remarks_layout, "field 'remarks_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_remarks, "field 'tv_remarks'");
    target.tv_remarks = finder.castView(view, com.garteno.drivermanager.R.id.tv_remarks, "field 'tv_remarks'");
  }

  /**
   * Clears the same seventeen fields that bind assigns. The listeners stay attached to the views
   * themselves. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.etMoney = null;
    target.ivImageOne = null;
    target.ivImageTwo = null;
    target.ivImageThree = null;
    target.tvComplete = null;
    target.ivImageOneDelete = null;
    target.ivImageTwoDelete = null;
    target.ivImageThreeDelete = null;
    target.finish_chargemileage_edit = null;
    target.remarks_layout = null;
    target.tv_remarks = null;
  }
}
