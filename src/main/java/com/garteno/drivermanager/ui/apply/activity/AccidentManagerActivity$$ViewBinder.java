/*
 * Binds the accident work order activity's views and tap handlers. bind looks up each view in
 * source through the finder, casts it to the type of the matching activity field and stores it
 * there. For the tappable views it also attaches a listener that forwards the tap to the
 * activity's single onClick method. unbind sets the same fields back to null. The activity's
 * fields stay null until bind has run, so bind has to come before any code that reads them.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.drivermanager.R;

/**
 * The bound T extends AccidentManagerActivity, so bind and unbind can write the activity's
 * package-private view fields directly.
 */
public class AccidentManagerActivity$$ViewBinder<T extends AccidentManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // while view still points at that view.
    View view;
    // The quoted description is what the finder reports when a required view cannot be found, so a
    // missing view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, 2131230801, "field 'app_bar'");
    target.app_bar = finder.castView(view, 2131230801, "field 'app_bar'");
    view = finder.findRequiredView(source, 2131230900, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, 2131230900, "field 'collapsing_toolbar_layout'");
    // The toolbar id comes from the common module's R class rather than this app's R, so that view
    // must be in the activity's layout under the common id.
    view = finder.findRequiredView(source, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131231504, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, 2131231504, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, 2131231821, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, 2131231821, "field 'tv_subtitle'");
    // The description names both the field and onClick because this view is stored and also gets a
    // tap listener below.
    view = finder.findRequiredView(source, 2131231505, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = finder.castView(view, 2131231505, "field 'toolbar_right_tv'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled. A quick double tap therefore does not open two screens or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tappable view forwards to the same target.onClick, which tells the views apart by
        // v.getId().
        target.onClick(p0);
      }
    });
    // From here on, ids are taken from this app's R constants.
    view = finder.findRequiredView(source, R.id.tv_beforeChargeMileage, "field 'tvBeforeChargeMileage'");
    target.tvBeforeChargeMileage = finder.castView(view, R.id.tv_beforeChargeMileage, "field 'tvBeforeChargeMileage'");
    view = finder.findRequiredView(source, R.id.tv_beforeSoc, "field 'tvBeforeSoc'");
    target.tvBeforeSoc = finder.castView(view, R.id.tv_beforeSoc, "field 'tvBeforeSoc'");
    view = finder.findRequiredView(source, R.id.tv_useState, "field 'tvUseState'");
    target.tvUseState = finder.castView(view, R.id.tv_useState, "field 'tvUseState'");
    // Tapping the place row starts navigation in the activity.
    view = finder.findRequiredView(source, R.id.tv_pointName, "field 'tvPointName' and method 'onClick'");
    target.tvPointName = finder.castView(view, R.id.tv_pointName, "field 'tvPointName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lastOrderTime, "field 'tvLastOrderTime'");
    target.tvLastOrderTime = finder.castView(view, R.id.tv_lastOrderTime, "field 'tvLastOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
    target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_beforeChargeMileage_layout, "field 'llBeforeChargeMileageLayout'");
    target.llBeforeChargeMileageLayout = finder.castView(view, R.id.ll_beforeChargeMileage_layout, "field 'llBeforeChargeMileageLayout'");
    // Tapping this row opens the activity's call-the-customer dialog.
    view = finder.findRequiredView(source, R.id.tv_afterChargeMileage, "field 'tvAfterChargeMileage' and method 'onClick'");
    target.tvAfterChargeMileage = finder.castView(view, R.id.tv_afterChargeMileage, "field 'tvAfterChargeMileage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_afterChargeMileage_layout, "field 'llAfterChargeMileageLayout'");
    target.llAfterChargeMileageLayout = finder.castView(view, R.id.ll_afterChargeMileage_layout, "field 'llAfterChargeMileageLayout'");
    view = finder.findRequiredView(source, R.id.ll_beforeSoc_layout, "field 'llBeforeSocLayout'");
    target.llBeforeSocLayout = finder.castView(view, R.id.ll_beforeSoc_layout, "field 'llBeforeSocLayout'");
    view = finder.findRequiredView(source, R.id.tv_afterSoc, "field 'tvAfterSoc'");
    target.tvAfterSoc = finder.castView(view, R.id.tv_afterSoc, "field 'tvAfterSoc'");
    view = finder.findRequiredView(source, R.id.ll_afterSoc_layout, "field 'llAfterSocLayout'");
    target.llAfterSocLayout = finder.castView(view, R.id.ll_afterSoc_layout, "field 'llAfterSocLayout'");
    view = finder.findRequiredView(source, R.id.ll_useState_layout, "field 'llUseStateLayout'");
    target.llUseStateLayout = finder.castView(view, R.id.ll_useState_layout, "field 'llUseStateLayout'");
    view = finder.findRequiredView(source, R.id.ll_pointName_layout, "field 'llPointNameLayout'");
    target.llPointNameLayout = finder.castView(view, R.id.ll_pointName_layout, "field 'llPointNameLayout'");
    view = finder.findRequiredView(source, R.id.ll_lastOrderTime_layout, "field 'llLastOrderTimeLayout'");
    target.llLastOrderTimeLayout = finder.castView(view, R.id.ll_lastOrderTime_layout, "field 'llLastOrderTimeLayout'");
    view = finder.findRequiredView(source, R.id.tv_chargeMoney, "field 'tvChargeMoney'");
    target.tvChargeMoney = finder.castView(view, R.id.tv_chargeMoney, "field 'tvChargeMoney'");
    view = finder.findRequiredView(source, R.id.ll_chargeMoney_layout, "field 'llChargeMoneyLayout'");
    target.llChargeMoneyLayout = finder.castView(view, R.id.ll_chargeMoney_layout, "field 'llChargeMoneyLayout'");
    view = finder.findRequiredView(source, R.id.tv_allocation, "field 'tvAllocation' and method 'onClick'");
    target.tvAllocation = finder.castView(view, R.id.tv_allocation, "field 'tvAllocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onClick'");
    target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
    target.tvDispose = finder.castView(view, R.id.tv_dispose, "field 'tvDispose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This container starts empty and is filled at runtime with one view per order step.
    view = finder.findRequiredView(source, R.id.ll_step_layout, "field 'llStepLayout'");
    target.llStepLayout = finder.castView(view, R.id.ll_step_layout, "field 'llStepLayout'");
    view = finder.findRequiredView(source, R.id.curgoup_layout, "field 'curgoup_layout'");
    target.curgoup_layout = finder.castView(view, R.id.curgoup_layout, "field 'curgoup_layout'");
    view = finder.findRequiredView(source, R.id.tv_group, "field 'tv_group'");
    target.tv_group = finder.castView(view, R.id.tv_group, "field 'tv_group'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. Listeners already attached to the views are left in place.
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
    target.tvLastOrderTime = null;
    target.tvComplete = null;
    target.tvPass = null;
    target.tvClose = null;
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
