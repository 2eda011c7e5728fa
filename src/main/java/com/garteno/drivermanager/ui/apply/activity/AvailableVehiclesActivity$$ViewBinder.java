/*
 * Connects AvailableVehiclesActivity to its layout through ButterKnife. bind finds each view by id
 * in source, casts it to the declared widget type and stores it in the matching field of the
 * target. It also wires five clickable views to the single target.onViewClicked handler. unbind
 * clears the same twenty fields so the activity no longer holds the views. bind has to run after
 * the layout is inflated, because every lookup is required and fails when an id is absent.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

public class AvailableVehiclesActivity$$ViewBinder<T extends AvailableVehiclesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView with castView. ButterKnife throws, using the given
   * description, when an id is not found in source or the view is not of the cast type. A layout
   * missing any of these twenty ids therefore fails here instead of leaving a null field. The
   * description text only feeds that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener below attaches to whatever
    // view was last assigned to it, so a listener must stay directly after its own lookup.
    View view;
    // Toolbar-related ids come from com.garteno.common.R. The screen-specific ids are qualified with
    // com.garteno.drivermanager.R.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    // The description names the method too because this view is also a click source. The cast
    // result and the listener refer to the same found view.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.available_vehicles_delect, "field 'availableVehiclesDelect' and method 'onViewClicked'");
    target.availableVehiclesDelect = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.available_vehicles_delect, "field 'availableVehiclesDelect'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged. onViewClicked picks its branch from that
        // view's id, which is how one handler serves all five sources.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.available_vehicles_number, "field 'availableVehiclesNumber'");
    target.availableVehiclesNumber = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.available_vehicles_number, "field 'availableVehiclesNumber'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_superparkcount, "field 'tv_superparkcount'");
    target.tv_superparkcount = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_superparkcount, "field 'tv_superparkcount'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.available_vehicles_add, "field 'availableVehiclesAdd' and method 'onViewClicked'");
    target.availableVehiclesAdd = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.available_vehicles_add, "field 'availableVehiclesAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.rel_available_vehicles_remarks, "field 'relAvailableVehiclesRemarks' and method 'onViewClicked'");
    target.relAvailableVehiclesRemarks = (LinearLayout) finder.castView(view, com.garteno.drivermanager.R.id.rel_available_vehicles_remarks, "field 'relAvailableVehiclesRemarks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fee row is bound only as a field, with no listener. The activity shows either this row
    // or the remarks row, depending on the intent's tag flag.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.rel_available_vehicles_moneyremarks, "field 'rel_available_vehicles_moneyremarks'");
    target.rel_available_vehicles_moneyremarks = (LinearLayout) finder.castView(view, com.garteno.drivermanager.R.id.rel_available_vehicles_moneyremarks, "field 'rel_available_vehicles_moneyremarks'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.rel_available_vehicles_save, "field 'relAvailableVehiclesSave' and method 'onViewClicked'");
    target.relAvailableVehiclesSave = (RelativeLayout) finder.castView(view, com.garteno.drivermanager.R.id.rel_available_vehicles_save, "field 'relAvailableVehiclesSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_available_vehicles_remarks, "field 'tvAvailableVehiclesRemarks'");
    target.tvAvailableVehiclesRemarks = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_available_vehicles_remarks, "field 'tvAvailableVehiclesRemarks'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = (AppCompatImageButton) finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = (View) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = (TextView) finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = (EditText) finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    view = (View) finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.edit_text, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = (View) finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = (AppBarLayout) finder.castView(view, R.id.appBar, "field 'appBar'");
    // The save button gets the same kind of listener as the save row above. onViewClicked sends
    // both into the same mode check.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.bt_available_vehicles_save, "field 'btAvailableVehiclesSave' and method 'onViewClicked'");
    target.btAvailableVehiclesSave = (Button) finder.castView(view, com.garteno.drivermanager.R.id.bt_available_vehicles_save, "field 'btAvailableVehiclesSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_available_vehicles_moneyremarks, "field 'tv_available_vehicles_moneyremarks'");
    target.tv_available_vehicles_moneyremarks = (EditText) finder.castView(view, com.garteno.drivermanager.R.id.tv_available_vehicles_moneyremarks, "field 'tv_available_vehicles_moneyremarks'");
  }

  /**
   * Nulls the twenty fields assigned in bind. The click listeners stay attached to the views
   * themselves, so only the activity's references are released.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.availableVehiclesDelect = null;
    target.availableVehiclesNumber = null;
    target.tv_superparkcount = null;
    target.availableVehiclesAdd = null;
    target.relAvailableVehiclesRemarks = null;
    target.rel_available_vehicles_moneyremarks = null;
    target.relAvailableVehiclesSave = null;
    target.tvAvailableVehiclesRemarks = null;
    target.toolbarReturnIv = null;
    target.tvSubtitle = null;
    target.toolbarRightTv = null;
    target.tvActivityNetSearchContent = null;
    target.ivSearch = null;
    target.editText = null;
    target.ivClear = null;
    target.appBar = null;
    target.btAvailableVehiclesSave = null;
    target.tv_available_vehicles_moneyremarks = null;
  }
}
