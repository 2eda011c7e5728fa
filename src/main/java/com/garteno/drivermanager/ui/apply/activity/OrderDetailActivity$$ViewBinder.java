/*
 * Looks up each view the order detail screen needs by its resource id in the given source and
 * stores it, cast to the field's declared type, in the matching package-private field of the
 * activity; unbind later clears those same fields. ButterKnife drives both calls. bind must have
 * run before any activity code touches these fields, and unbind undoes it once the views are no
 * longer in use. The type parameter lets the same binder serve OrderDetailActivity or any subclass
 * of it.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

/**
 * Implements ButterKnife's ViewBinder contract with one bind and one unbind method, and the two
 * must list the same fields, because a field that is bound but never cleared keeps its view
 * reachable from the activity after unbind.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any one of these ids makes the
   * whole bind fail with an error naming the field, instead of leaving a null field behind. The
   * single local view is reused for each pair of calls: find, then castView to the field's type,
   * so an id attached to a view of the wrong class also fails here rather than later in the
   * activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only supplies the field description used in the error message when the id
    // is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'iv_goback'");
    target.iv_goback = finder.castView(view, R.id.iv_goback, "field 'iv_goback'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'");
    target.iv_title = finder.castView(view, R.id.iv_title, "field 'iv_title'");
    view = finder.findRequiredView(source, R.id.iv_rightMenu, "field 'iv_rightMenu'");
    target.iv_rightMenu = finder.castView(view, R.id.iv_rightMenu, "field 'iv_rightMenu'");
    view = finder.findRequiredView(source, R.id.returncar_layout, "field 'returncar_layout'");
    target.returncar_layout = finder.castView(view, R.id.returncar_layout, "field 'returncar_layout'");
    view = finder.findRequiredView(source, R.id.tv_carcode, "field 'tv_carcode'");
    target.tv_carcode = finder.castView(view, R.id.tv_carcode, "field 'tv_carcode'");
    view = finder.findRequiredView(source, R.id.tv_cardevice, "field 'tv_cardevice'");
    target.tv_cardevice = finder.castView(view, R.id.tv_cardevice, "field 'tv_cardevice'");
    view = finder.findRequiredView(source, R.id.tv_carbad_level, "field 'tv_carbad_level'");
    target.tv_carbad_level = finder.castView(view, R.id.tv_carbad_level, "field 'tv_carbad_level'");
    view = finder.findRequiredView(source, R.id.tv_car_usetime, "field 'tv_car_usetime'");
    target.tv_car_usetime = finder.castView(view, R.id.tv_car_usetime, "field 'tv_car_usetime'");
    view = finder.findRequiredView(source, R.id.tv_car_moneycost, "field 'tv_car_moneycost'");
    target.tv_car_moneycost = finder.castView(view, R.id.tv_car_moneycost, "field 'tv_car_moneycost'");
    view = finder.findRequiredView(source, R.id.tv_carmodename, "field 'tv_carmodename'");
    target.tv_carmodename = finder.castView(view, R.id.tv_carmodename, "field 'tv_carmodename'");
    view = finder.findRequiredView(source, R.id.tv_pickcar_point, "field 'tv_pickcar_point'");
    target.tv_pickcar_point = finder.castView(view, R.id.tv_pickcar_point, "field 'tv_pickcar_point'");
    view = finder.findRequiredView(source, R.id.tv_returncar_point, "field 'tv_returncar_point'");
    target.tv_returncar_point = finder.castView(view, R.id.tv_returncar_point, "field 'tv_returncar_point'");
    view = finder.findRequiredView(source, R.id.tv_nopay, "field 'tv_nopay'");
    target.tv_nopay = finder.castView(view, R.id.tv_nopay, "field 'tv_nopay'");
    view = finder.findRequiredView(source, R.id.tv_charge_rule, "field 'tv_charge_rule'");
    target.tv_charge_rule = finder.castView(view, R.id.tv_charge_rule, "field 'tv_charge_rule'");
    view = finder.findRequiredView(source, R.id.tv_discount_money, "field 'tv_discount_money'");
    target.tv_discount_money = finder.castView(view, R.id.tv_discount_money, "field 'tv_discount_money'");
    view = finder.findRequiredView(source, R.id.tv_realpay_cost, "field 'tv_realpay_cost'");
    target.tv_realpay_cost = finder.castView(view, R.id.tv_realpay_cost, "field 'tv_realpay_cost'");
    view = finder.findRequiredView(source, R.id.apply_layout, "field 'apply_layout'");
    target.apply_layout = finder.castView(view, R.id.apply_layout, "field 'apply_layout'");
    view = finder.findRequiredView(source, R.id.use_layout, "field 'use_layout'");
    target.use_layout = finder.castView(view, R.id.use_layout, "field 'use_layout'");
    view = finder.findRequiredView(source, R.id.finish_layout, "field 'finish_layout'");
    target.finish_layout = finder.castView(view, R.id.finish_layout, "field 'finish_layout'");
    // sub_view, step_view and orderstep_view are the three StepView fields, one per stage row; the
    // activity sets their step type from the order state.
    view = finder.findRequiredView(source, R.id.sub_view, "field 'sub_view'");
    target.sub_view = finder.castView(view, R.id.sub_view, "field 'sub_view'");
    view = finder.findRequiredView(source, R.id.tv_sub, "field 'tv_sub'");
    target.tv_sub = finder.castView(view, R.id.tv_sub, "field 'tv_sub'");
    view = finder.findRequiredView(source, R.id.apply_time, "field 'apply_time'");
    target.apply_time = finder.castView(view, R.id.apply_time, "field 'apply_time'");
    view = finder.findRequiredView(source, R.id.step_view, "field 'step_view'");
    target.step_view = finder.castView(view, R.id.step_view, "field 'step_view'");
    view = finder.findRequiredView(source, R.id.tv_do, "field 'tv_do'");
    target.tv_do = finder.castView(view, R.id.tv_do, "field 'tv_do'");
    view = finder.findRequiredView(source, R.id.tv_usetime, "field 'tv_usetime'");
    target.tv_usetime = finder.castView(view, R.id.tv_usetime, "field 'tv_usetime'");
    view = finder.findRequiredView(source, R.id.orderstep_view, "field 'orderstep_view'");
    target.orderstep_view = finder.castView(view, R.id.orderstep_view, "field 'orderstep_view'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.tv_finishtime, "field 'tv_finishtime'");
    target.tv_finishtime = finder.castView(view, R.id.tv_finishtime, "field 'tv_finishtime'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity stops holding
   * references to the views; any activity code that reads these fields afterwards sees null. The
   * views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.iv_goback = null;
    target.iv_title = null;
    target.iv_rightMenu = null;
    target.returncar_layout = null;
    target.tv_carcode = null;
    target.tv_cardevice = null;
    target.tv_carbad_level = null;
    target.tv_car_usetime = null;
    target.tv_car_moneycost = null;
    target.tv_carmodename = null;
    target.tv_pickcar_point = null;
    target.tv_returncar_point = null;
    target.tv_nopay = null;
    target.tv_charge_rule = null;
    target.tv_discount_money = null;
    target.tv_realpay_cost = null;
    target.apply_layout = null;
    target.use_layout = null;
    target.finish_layout = null;
    target.sub_view = null;
    target.tv_sub = null;
    target.apply_time = null;
    target.step_view = null;
    target.tv_do = null;
    target.tv_usetime = null;
    target.orderstep_view = null;
    target.tv_finish = null;
    target.tv_finishtime = null;
  }
}
