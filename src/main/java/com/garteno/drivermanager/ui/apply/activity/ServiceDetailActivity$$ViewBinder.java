/*
 * Binds ServiceDetailActivity's views into its package-private fields and wires their clicks, in
 * the shape of a ButterKnife per-class binder. bind looks up each view in source by id, casts it
 * to the field's type and assigns it. For seven of those views it also installs a click listener,
 * and each listener forwards to the single target.onClick, which picks the action by the clicked
 * view's id. unbind clears the same nineteen fields to null. bind has to run once the activity's
 * content holds all these views, because every lookup is required.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each field assignment and listener must use the view
    // before the next findRequiredView overwrites it.
    View view;
    // findRequiredView fails with the quoted description in its message when source has no view
    // with that id, so a layout missing any of these views stops bind there. castView then fails
    // if the widget in the layout is not of the field's declared type.
    view = finder.findRequiredView(source, 2131230801, "field 'app_bar'");
    target.app_bar = finder.castView(view, 2131230801, "field 'app_bar'");
    view = finder.findRequiredView(source, 2131230900, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, 2131230900, "field 'collapsing_toolbar_layout'");
    // The toolbar id comes from the imported com.garteno.common.R, while the later ids name
    // com.garteno.drivermanager.R explicitly. The layout must therefore hold the toolbar under the
    // common module's id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131231504, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, 2131231504, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, 2131231821, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, 2131231821, "field 'tv_subtitle'");
    // The description names both a field and a method because this view is bound to the field and
    // also gets a click listener below.
    view = finder.findRequiredView(source, 2131231505, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = finder.castView(view, 2131231505, "field 'toolbar_right_tv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // A quick double tap therefore calls onClick once. The same pattern repeats for tvAllocation,
    // tvGet, tvComplete, tvDispose, tvPass and tvClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_serviceWay, "field 'tvServiceWay'");
    target.tvServiceWay = finder.castView(view, com.garteno.drivermanager.R.id.tv_serviceWay, "field 'tvServiceWay'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_birthDay, "field 'tvBirthDay'");
    target.tvBirthDay = finder.castView(view, com.garteno.drivermanager.R.id.tv_birthDay, "field 'tvBirthDay'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, com.garteno.drivermanager.R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.lv_detail, "field 'lvDetail'");
    target.lvDetail = finder.castView(view, com.garteno.drivermanager.R.id.lv_detail, "field 'lvDetail'");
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
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    target.llStepLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.curgoup_layout, "field 'curgoup_layout'");
    target.curgoup_layout = finder.castView(view, com.garteno.drivermanager.R.id.curgoup_layout, "field 'curgoup_layout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_group, "field 'tv_group'");
    target.tv_group = finder.castView(view, com.garteno.drivermanager.R.id.tv_group, "field 'tv_group'");
  }

  /**
   * Nulls every field that bind assigned, so the activity stops holding its views. Listeners
   * already set on the views stay attached to them.
   */
  @Override
  public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.tvServiceWay = null;
    target.tvBirthDay = null;
    target.tvMoney = null;
    target.lvDetail = null;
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
