/*
 * Connects ChargeManagerActivity's view fields to the inflated layout and sends its clickable
 * views to one handler. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target. Seven of the views also get a debouncing click
 * listener that forwards to target.onClick, which tells them apart by view id. unbind only sets
 * the same 33 fields back to null, so it pairs with an earlier bind and leaves the view hierarchy
 * and its listeners as they are.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * Bound to T, a ChargeManagerActivity or a subclass, so every assignment writes fields declared on
 * that activity without access modifiers. The binder has to stay in the same package for those
 * writes to compile.
 */
public class ChargeManagerActivity$$ViewBinder<T extends ChargeManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view after a listener is attached does not change where that listener's clicks
    // go.
    View view;
    // These first six ids resolve through the imported com.garteno.common.R. From
    // tv_beforeChargeMileage onward, ids are qualified with com.garteno.drivermanager.R.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    // castView checks the found view against the field's declared type, here AppBarLayout, and
    // throws with the description if the layout uses a different widget class.
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    // The description names both the field and onClick because this one view serves both, so a
    // missing id reports both uses.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the main
    // thread, has run. A fast double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onClick switches on its id, so a forwarded view with no matching
        // case there does nothing.
        target.onClick(p0);
      }
    });
    // Field names follow the activity's declarations, not the id spelling. For example, the id
    // tv_beforeChargeMileage fills tvBeforeChargeMileage, so renaming either side means editing
    // both the lookup here and the matching line in unbind.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_beforeChargeMileage, "field 'tvBeforeChargeMileage'");
    target.tvBeforeChargeMileage = finder.castView(view, com.garteno.drivermanager.R.id.tv_beforeChargeMileage, "field 'tvBeforeChargeMileage'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_beforeSoc, "field 'tvBeforeSoc'");
    target.tvBeforeSoc = finder.castView(view, com.garteno.drivermanager.R.id.tv_beforeSoc, "field 'tvBeforeSoc'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_useState, "field 'tvUseState'");
    target.tvUseState = finder.castView(view, com.garteno.drivermanager.R.id.tv_useState, "field 'tvUseState'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pointName, "field 'tvPointName'");
    target.tvPointName = finder.castView(view, com.garteno.drivermanager.R.id.tv_pointName, "field 'tvPointName'");
    // tv_lastchargeTime keeps the id spelling as its field name, unlike its camel-case neighbours,
    // while the layout below it uses the ll_ prefix form.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_lastchargeTime, "field 'tv_lastchargeTime'");
    target.tv_lastchargeTime = finder.castView(view, com.garteno.drivermanager.R.id.tv_lastchargeTime, "field 'tv_lastchargeTime'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_lastOrderTime, "field 'tvLastOrderTime'");
    target.tvLastOrderTime = finder.castView(view, com.garteno.drivermanager.R.id.tv_lastOrderTime, "field 'tvLastOrderTime'");
    // tvComplete, tvPass, tvClose, tvAllocation, tvGet and tvDispose use the same pattern as
    // toolbar_right_tv. Each is stored as a field and gets its own debouncing listener forwarding
    // to the shared onClick.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete'");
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
    // The ll_ layouts bound from here on are the row containers whose visibility the activity
    // toggles for each value. They are separate from the TextViews that hold the text.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_lastchargeTime_layout, "field 'll_lastchargeTime_layout'");
    target.ll_lastchargeTime_layout = finder.castView(view, com.garteno.drivermanager.R.id.ll_lastchargeTime_layout, "field 'll_lastchargeTime_layout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_beforeChargeMileage_layout, "field 'llBeforeChargeMileageLayout'");
    target.llBeforeChargeMileageLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_beforeChargeMileage_layout, "field 'llBeforeChargeMileageLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_afterChargeMileage, "field 'tvAfterChargeMileage'");
    target.tvAfterChargeMileage = finder.castView(view, com.garteno.drivermanager.R.id.tv_afterChargeMileage, "field 'tvAfterChargeMileage'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_afterChargeMileage_layout, "field 'llAfterChargeMileageLayout'");
    target.llAfterChargeMileageLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_afterChargeMileage_layout, "field 'llAfterChargeMileageLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_beforeSoc_layout, "field 'llBeforeSocLayout'");
    target.llBeforeSocLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_beforeSoc_layout, "field 'llBeforeSocLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_afterSoc, "field 'tvAfterSoc'");
    target.tvAfterSoc = finder.castView(view, com.garteno.drivermanager.R.id.tv_afterSoc, "field 'tvAfterSoc'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_afterSoc_layout, "field 'llAfterSocLayout'");
    target.llAfterSocLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_afterSoc_layout, "field 'llAfterSocLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_useState_layout, "field 'llUseStateLayout'");
    target.llUseStateLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_useState_layout, "field 'llUseStateLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_pointName_layout, "field 'llPointNameLayout'");
    target.llPointNameLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_pointName_layout, "field 'llPointNameLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_lastOrderTime_layout, "field 'llLastOrderTimeLayout'");
    target.llLastOrderTimeLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_lastOrderTime_layout, "field 'llLastOrderTimeLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_chargeMoney, "field 'tvChargeMoney'");
    target.tvChargeMoney = finder.castView(view, com.garteno.drivermanager.R.id.tv_chargeMoney, "field 'tvChargeMoney'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_chargeMoney_layout, "field 'llChargeMoneyLayout'");
    target.llChargeMoneyLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_chargeMoney_layout, "field 'llChargeMoneyLayout'");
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
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
    target.tvDispose = finder.castView(view, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llStepLayout is bound only as a container. The activity clears it and adds its child views
    // at runtime, so none of them are looked up here.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    target.llStepLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    // curgoup_layout also keeps its id spelling as its field name.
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
    target.tvBeforeChargeMileage = null;
    target.tvBeforeSoc = null;
    target.tvUseState = null;
    target.tvPointName = null;
    target.tv_lastchargeTime = null;
    target.tvLastOrderTime = null;
    target.tvComplete = null;
    target.tvPass = null;
    target.tvClose = null;
    target.ll_lastchargeTime_layout = null;
    target.llBeforeChargeMileageLayout = null;
    target.tvAfterChargeMileage = null;
    target.llAfterChargeMileageLayout = null;
    target.llBeforeSocLayout = null;
    target.tvAfterSoc = null;
    target.llAfterSocLayout = null;
    target.llUseStateLayout = null;
    target.llPointNameLayout = null;
    target.llLastOrderTimeLayout = null;
    target.tvChargeMoney = null;
    target.llChargeMoneyLayout = null;
    target.tvAllocation = null;
    target.tvGet = null;
    target.tvDispose = null;
    target.llStepLayout = null;
    target.curgoup_layout = null;
    target.tv_group = null;
  }
}
