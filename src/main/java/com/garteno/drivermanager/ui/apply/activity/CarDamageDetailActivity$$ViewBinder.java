/*
 * Connects each view of the car-damage detail screen to a field of the target activity, and routes
 * the clicks of its action views to that activity's single onClick method. bind looks up every id
 * in the given source, casts each view to its field's declared type and stores it. unbind clears
 * those same fields. Both header ids from the shared module and the screen's own ids are looked
 * up, so source must already hold the inflated layout when bind runs.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

// Generated code from Butter Knife. Do not modify!
public class CarDamageDetailActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.CarDamageDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order. findRequiredView fails with an exception when an id is absent
   * from source, and the quoted description names the field or method that needed it. Fields
   * assigned before such a failure stay set on target.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below attaches to whatever view the
    // local holds at that moment. A listener must therefore come right after its own
    // findRequiredView call.
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    // Unqualified R here is com.garteno.common.R from the import, so these header ids come from the
    // common module. The ids further down qualify drivermanager's R.
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    view = finder.findRequiredView(source, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // castView casts to the field's declared type, here ListView. If the layout has a different
    // kind of view under this id, binding fails at this point instead of later at first use.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, com.garteno.drivermanager.R.id.lv_list, "field 'lvList'");
    // The description names both a field and a method because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_allocation, "field 'tvAllocation' and method 'onClick'");
    target.tvAllocation = finder.castView(view, com.garteno.drivermanager.R.id.tv_allocation, "field 'tvAllocation'");
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled after
    // the previous one. A quick double tap on an action therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every action view funnels into the same target.onClick, and p0 is the clicked view
        // itself. onClick tells the actions apart by switching on p0's id.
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
    // The views from here on are display-only: each gets a field and no listener.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, com.garteno.drivermanager.R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, com.garteno.drivermanager.R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_phoneLayout, "field 'llPhoneLayout'");
    target.llPhoneLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_phoneLayout, "field 'llPhoneLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_orderLayout, "field 'llOrderLayout'");
    target.llOrderLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_orderLayout, "field 'llOrderLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_should_money, "field 'tvShouldMoney'");
    target.tvShouldMoney = finder.castView(view, com.garteno.drivermanager.R.id.tv_should_money, "field 'tvShouldMoney'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_should_money, "field 'llShouldMoney'");
    target.llShouldMoney = finder.castView(view, com.garteno.drivermanager.R.id.ll_should_money, "field 'llShouldMoney'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_real_money, "field 'tvRealMoney'");
    target.tvRealMoney = finder.castView(view, com.garteno.drivermanager.R.id.tv_real_money, "field 'tvRealMoney'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_real_money, "field 'llRealMoney'");
    target.llRealMoney = finder.castView(view, com.garteno.drivermanager.R.id.ll_real_money, "field 'llRealMoney'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    target.llStepLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.curgoup_layout, "field 'curgoup_layout'");
    target.curgoup_layout = finder.castView(view, com.garteno.drivermanager.R.id.curgoup_layout, "field 'curgoup_layout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_cur_group, "field 'tv_cur_group'");
    target.tv_cur_group = finder.castView(view, com.garteno.drivermanager.R.id.tv_cur_group, "field 'tv_cur_group'");
    // associate_layout gets both a field and a listener. The activity enables or disables it by
    // order state, and a disabled view does not deliver the click.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.associate_layout, "field 'associate_layout' and method 'onClick'");
    target.associate_layout = finder.castView(view, com.garteno.drivermanager.R.id.associate_layout, "field 'associate_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.associateorder_layout, "field 'associateorder_layout'");
    target.associateorder_layout = finder.castView(view, com.garteno.drivermanager.R.id.associateorder_layout, "field 'associateorder_layout'");
    // These two lookups attach only a click listener and store no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_cancel_associated, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_associated_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the stored view fields in the same order bind set them. The click listeners stay
   * attached to their views and keep their reference to target.
   */
  @Override
  public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.lvList = null;
    target.tvAllocation = null;
    target.tvGet = null;
    target.tvComplete = null;
    target.tvDispose = null;
    target.tvPass = null;
    target.tvClose = null;
    target.tvName = null;
    target.tvMoney = null;
    target.llPhoneLayout = null;
    target.llOrderLayout = null;
    target.tvShouldMoney = null;
    target.llShouldMoney = null;
    target.tvRealMoney = null;
    target.llRealMoney = null;
    target.llStepLayout = null;
    target.curgoup_layout = null;
    target.tv_cur_group = null;
    target.associate_layout = null;
    target.associateorder_layout = null;
  }
}
