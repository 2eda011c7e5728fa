/*
 * Connects ScheduManagerActivity's view fields and click handling to its inflated layout. bind
 * looks up each required view in source by resource id, casts it to the field's type and stores it
 * on target; seven of the views also get a listener that forwards clicks to target.onClick, which
 * tells them apart by view id. unbind sets every field bind assigned back to null, so bind must
 * run before the activity reads these fields, and the fields must not be read after unbind. The
 * lookups up to tv_number use ids from the imported common R class, and the rest use the fully
 * qualified drivermanager R class.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * Implements ButterKnife's ViewBinder for ScheduManagerActivity and its subclasses; the bound type
 * T lets bind and unbind write the activity's package-private fields directly.
 */
public class ScheduManagerActivity$$ViewBinder<T extends ScheduManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup reuses the single local view, so each listener has to be attached right after
    // its own lookup and before view is reassigned.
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
    // The description names both the field and onClick because this view feeds both; the same
    // pattern repeats for each action button below.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, then forwards to doClick; target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_number is the last lookup through the imported common R; from here on the ids come from
    // the app's own R class.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_number_layout, "field 'llNumberLayout'");
    target.llNumberLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_number_layout, "field 'llNumberLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_take, "field 'tvTake'");
    target.tvTake = finder.castView(view, com.garteno.drivermanager.R.id.tv_take, "field 'tvTake'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_take_layout, "field 'llTakeLayout'");
    target.llTakeLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_take_layout, "field 'llTakeLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_put, "field 'tvPut'");
    target.tvPut = finder.castView(view, com.garteno.drivermanager.R.id.tv_put, "field 'tvPut'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_put_layout, "field 'llPutLayout'");
    target.llPutLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_put_layout, "field 'llPutLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.garteno.drivermanager.R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_time_layout, "field 'llTimeLayout'");
    target.llTimeLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_time_layout, "field 'llTimeLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_carNumber, "field 'tvCarNumber'");
    target.tvCarNumber = finder.castView(view, com.garteno.drivermanager.R.id.tv_carNumber, "field 'tvCarNumber'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_carNumber_layout, "field 'llCarNumberLayout'");
    target.llCarNumberLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_carNumber_layout, "field 'llCarNumberLayout'");
    // This and the following five action buttons all forward to the same onClick, which switches
    // on getId, so these ids must match the cases there.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_allocation, "field 'tvAllocation' and method 'onClick'");
    target.tvAllocation = finder.castView(view, com.garteno.drivermanager.R.id.tv_allocation, "field 'tvAllocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_get, "field 'tvGet' and method 'onClick'");
    target.tvGet = finder.castView(view, com.garteno.drivermanager.R.id.tv_get, "field 'tvGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
    target.tvDispose = finder.castView(view, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = finder.castView(view, com.garteno.drivermanager.R.id.tv_pass, "field 'tvPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = finder.castView(view, com.garteno.drivermanager.R.id.tv_close, "field 'tvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The step container, current-group row and group label get no listeners; the activity fills
    // or hides them after each order query.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    target.llStepLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.curgoup_layout, "field 'curgoup_layout'");
    target.curgoup_layout = finder.castView(view, com.garteno.drivermanager.R.id.curgoup_layout, "field 'curgoup_layout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_group, "field 'tv_group'");
    target.tv_group = finder.castView(view, com.garteno.drivermanager.R.id.tv_group, "field 'tv_group'");
  }

  @Override
  public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.tvNumber = null;
    target.llNumberLayout = null;
    target.tvTake = null;
    target.llTakeLayout = null;
    target.tvPut = null;
    target.llPutLayout = null;
    target.tvTime = null;
    target.llTimeLayout = null;
    target.tvCarNumber = null;
    target.llCarNumberLayout = null;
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
