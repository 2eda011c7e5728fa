/*
 * Binds the views of CreatCarParkActivity's layout into its fields and wires up click handling,
 * following ButterKnife's binder pattern. bind looks up each id in the source, casts the view to
 * the field's type and stores it on the target. Eight of the views also get a debounced listener
 * that forwards every click to the activity's single onClick, which tells them apart by view id.
 * unbind sets the fields back to null so the activity no longer holds the views. The target's
 * fields are assigned directly, so they must stay non-private and this class must stay in the
 * activity's package.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * T is CreatCarParkActivity or a subclass, so one binder serves any subclass that keeps the same
 * field names and layout ids.
 */
public class CreatCarParkActivity$$ViewBinder<T extends CreatCarParkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches, and target receives the views. findRequiredView throws an
   * exception quoting the description string if the id is absent, and castView does the same if
   * the view is not of the field's type. A layout change that removes or retypes one of these
   * views therefore breaks binding when bind runs, instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, but each listener uses the final target and its own p0
    // argument, so reassigning view later does not change what a listener calls.
    View view;
    // The toolbar ids come from the imported com.garteno.common.R. The screen's own views use
    // com.garteno.drivermanager.R. Both sets must resolve in the same inflated layout.
    view = (View) finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = (AppBarLayout) finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = (AppCompatImageButton) finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = (View) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = (TextView) finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    // The description names the onClick method too, so a missing-view error reports both the field
    // and the handler that depend on this id.
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // DebouncingOnClickListener collapses rapid repeated clicks into one call, and doClick passes
    // the clicked view itself. The activity's onClick switches on that view's id, handling
    // toolbar_right_tv, tv_complete, tv_pass and tv_close; other ids reach its default branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_last_wash, "field 'tvLastWash'");
    target.tvLastWash = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_last_wash, "field 'tvLastWash'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_last_wash_layout, "field 'llLastWashLayout'");
    target.llLastWashLayout = (RelativeLayout) finder.castView(view, com.garteno.drivermanager.R.id.ll_last_wash_layout, "field 'llLastWashLayout'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_this_wash, "field 'tvThisWash'");
    target.tvThisWash = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_this_wash, "field 'tvThisWash'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_this_wash_layout, "field 'llThisWashLayout'");
    target.llThisWashLayout = (RelativeLayout) finder.castView(view, com.garteno.drivermanager.R.id.ll_this_wash_layout, "field 'llThisWashLayout'");
    // way_wash_layout and tv_wash_way form the reason row, which the activity shows or hides
    // depending on whether the order's reason text is empty.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.way_wash_layout, "field 'way_wash_layout'");
    target.way_wash_layout = (RelativeLayout) finder.castView(view, com.garteno.drivermanager.R.id.way_wash_layout, "field 'way_wash_layout'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_wash_way, "field 'tv_wash_way'");
    target.tv_wash_way = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_wash_way, "field 'tv_wash_way'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.way_business_layout, "field 'way_business_layout'");
    target.way_business_layout = (RelativeLayout) finder.castView(view, com.garteno.drivermanager.R.id.way_business_layout, "field 'way_business_layout'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_wash_business, "field 'tv_wash_business'");
    target.tv_wash_business = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_wash_business, "field 'tv_wash_business'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.cost_wash_layout, "field 'cost_wash_layout'");
    target.cost_wash_layout = (RelativeLayout) finder.castView(view, com.garteno.drivermanager.R.id.cost_wash_layout, "field 'cost_wash_layout'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_wash_cost, "field 'tv_wash_cost' and method 'onClick'");
    target.tv_wash_cost = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_wash_cost, "field 'tv_wash_cost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_allocation, "field 'tvAllocation' and method 'onClick'");
    target.tvAllocation = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_allocation, "field 'tvAllocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_get, "field 'tvGet' and method 'onClick'");
    target.tvGet = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_get, "field 'tvGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
    target.tvDispose = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_pass, "field 'tvPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_close, "field 'tvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llStepLayout is the container that the activity clears and refills with one step view per
    // order record on each successful detail load.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    target.llStepLayout = (LinearLayout) finder.castView(view, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    // Like every lookup here, these are required, so any layout used with this activity must
    // include curgoup_layout and tv_group.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.curgoup_layout, "field 'curgoup_layout'");
    target.curgoup_layout = (RelativeLayout) finder.castView(view, com.garteno.drivermanager.R.id.curgoup_layout, "field 'curgoup_layout'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_group, "field 'tv_group'");
    target.tv_group = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_group, "field 'tv_group'");
  }

  /**
   * Sets each of the 25 fields assigned in bind back to null so the activity stops referencing the
   * views. The click listeners set in bind stay attached to the views and still call onClick on
   * the target they captured. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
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
