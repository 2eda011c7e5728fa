/*
 * Connects CreatHelpActivity's fields to the views of its inflated layout and wires up its clicks.
 * bind looks up each id on source, casts the view to the field's declared type and stores it on
 * the target. For toolbar_right_tv, tv_wash_cost, tvAllocation, tvGet, tvComplete, tvDispose,
 * tvPass and tvClose it also sets a listener that forwards to target.onClick, which then switches
 * on the view id. unbind sets all 25 fields back to null but leaves the click listeners on the
 * views. bind has to run on a layout that holds every id before any of these fields is read.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.common.R;

/**
 * The type bound T is the activity or a subclass in the same package, so this code can write the
 * package-private fields and call onClick directly, without reflection.
 */
public class CreatHelpActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.CreatHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to view before view is
    // reassigned, so the order of find, cast and setOnClickListener within each block matters.
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so every id bound
    // here must exist in module_activity_creat_help. These first six ids resolve through
    // com.garteno.common.R, imported above; the rest are qualified with the drivermanager R class.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    // The description names both the field and the method because this view also gets a click
    // handler; it is the text reported if the lookup fails.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // DebouncingOnClickListener drops a click that comes before the previous debounced click has
    // been handled, so a quick double tap reaches onClick once. The anonymous class captures
    // target, which is why the parameter is final.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Passes the clicked view on, so the single onClick method can tell the eight views apart
        // by getId().
        target.onClick(p0);
      }
    });
    // tvLastWash and tvThisWash sit inside the RelativeLayout rows bound next to them. The
    // activity toggles each row's visibility and writes text into its TextView, so both the row
    // and the text view must be bound.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_last_wash, "field 'tvLastWash'");
    target.tvLastWash = finder.castView(view, com.garteno.drivermanager.R.id.tv_last_wash, "field 'tvLastWash'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_last_wash_layout, "field 'llLastWashLayout'");
    target.llLastWashLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_last_wash_layout, "field 'llLastWashLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_this_wash, "field 'tvThisWash'");
    target.tvThisWash = finder.castView(view, com.garteno.drivermanager.R.id.tv_this_wash, "field 'tvThisWash'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_this_wash_layout, "field 'llThisWashLayout'");
    target.llThisWashLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_this_wash_layout, "field 'llThisWashLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.way_wash_layout, "field 'way_wash_layout'");
    target.way_wash_layout = finder.castView(view, com.garteno.drivermanager.R.id.way_wash_layout, "field 'way_wash_layout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_wash_way, "field 'tv_wash_way'");
    target.tv_wash_way = finder.castView(view, com.garteno.drivermanager.R.id.tv_wash_way, "field 'tv_wash_way'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.way_business_layout, "field 'way_business_layout'");
    target.way_business_layout = finder.castView(view, com.garteno.drivermanager.R.id.way_business_layout, "field 'way_business_layout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_wash_business, "field 'tv_wash_business'");
    target.tv_wash_business = finder.castView(view, com.garteno.drivermanager.R.id.tv_wash_business, "field 'tv_wash_business'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.cost_wash_layout, "field 'cost_wash_layout'");
    target.cost_wash_layout = finder.castView(view, com.garteno.drivermanager.R.id.cost_wash_layout, "field 'cost_wash_layout'");
    // tv_wash_cost is the only view in the info rows that also takes clicks. Its row,
    // cost_wash_layout, is shown or hidden by the activity according to the order state.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_wash_cost, "field 'tv_wash_cost' and method 'onClick'");
    target.tv_wash_cost = finder.castView(view, com.garteno.drivermanager.R.id.tv_wash_cost, "field 'tv_wash_cost'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // tvAllocation and tvGet get the same forwarding listener as the other action buttons.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_allocation, "field 'tvAllocation' and method 'onClick'");
    target.tvAllocation = finder.castView(view, com.garteno.drivermanager.R.id.tv_allocation, "field 'tvAllocation'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_get, "field 'tvGet' and method 'onClick'");
    target.tvGet = finder.castView(view, com.garteno.drivermanager.R.id.tv_get, "field 'tvGet'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
    target.tvDispose = finder.castView(view, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = finder.castView(view, com.garteno.drivermanager.R.id.tv_pass, "field 'tvPass'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = finder.castView(view, com.garteno.drivermanager.R.id.tv_close, "field 'tvClose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The last three views get no listener. llStepLayout receives one step row per state entry
    // from the activity, and curgoup_layout and tv_group are only stored.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    target.llStepLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.curgoup_layout, "field 'curgoup_layout'");
    target.curgoup_layout = finder.castView(view, com.garteno.drivermanager.R.id.curgoup_layout, "field 'curgoup_layout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_group, "field 'tv_group'");
    target.tv_group = finder.castView(view, com.garteno.drivermanager.R.id.tv_group, "field 'tv_group'");
  }

  /**
   * Clears references only, so the activity no longer holds the views. The listeners set in bind
   * stay attached to those views and still point at target.
   */
  @Override
  public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.tvLastWash = null;
    target.llLastWashLayout = null;
    target.tvThisWash = null;
    target.llThisWashLayout = null;
    target.way_wash_layout = null;
    target.tv_wash_way = null;
    target.way_business_layout = null;
    target.tv_wash_business = null;
    target.cost_wash_layout = null;
    target.tv_wash_cost = null;
    target.tvAllocation = null;
    target.tvGet = null;
    target.tvComplete = null;
    target.tvDispose = null;
    target.tvPass = null;
    target.tvClose = null;
    target.llStepLayout = null;
    target.curgoup_layout = null;
    target.tv_group = null;
  }
}
