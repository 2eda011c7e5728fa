/*
 * Binds the views of an order-details screen into the fields of OrderDetailsActivity through
 * ButterKnife's ViewBinder interface. bind looks up each view by resource id in the given source
 * through the Finder, casts it to the field's declared type and stores it on the target. One view,
 * the return-car container, also gets a click listener that forwards to target.onViewClicked.
 * unbind undoes the assignments by nulling each field. The activity's initView, initdata and
 * network callbacks read these fields, so they hold views only between bind and unbind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;
import com.garteno.drivermanager.utils.widgetview.StepView;

/**
 * The type parameter T lets this binder serve OrderDetailsActivity or any subclass of it. Every
 * field it assigns must be reachable from this package on that class, which is why the activity
 * declares them without private.
 */
public class OrderDetailsActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view takes two steps. findRequiredView resolves the id in source, and castView
   * converts the result to the field type. In ButterKnife, both steps throw an
   * IllegalStateException naming the quoted field when the id is absent or the view class does not
   * match. A layout change that drops or retypes any of these ids therefore fails here at bind
   * time, not later as a null field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for every lookup. At the returncar_layout step it is the object that
    // receives the click listener.
    View view;
    // Unqualified R is com.garteno.common.R, so the toolbar, subtitle, search-box and appBar ids must
    // exist in that module's resources. All other ids come from com.garteno.drivermanager.R.
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = (AppCompatImageButton) finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    // The search-content EditText and iv_search use drivermanager ids, so they are exceptions to
    // the common-module toolbar ids noted above.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = (EditText) finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    // The five orderdetal_head views make up the header. The activity later adds click handlers to
    // the phone and car-number views and writes text into all five, so each must be a TextView in
    // the layout.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.orderdetal_head_name, "field 'orderdetalHeadName'");
    target.orderdetalHeadName = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.orderdetal_head_name, "field 'orderdetalHeadName'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.orderdetal_head_phone, "field 'orderdetalHeadPhone'");
    target.orderdetalHeadPhone = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.orderdetal_head_phone, "field 'orderdetalHeadPhone'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.orderdetal_head_usetime, "field 'orderdetalHeadUsetime'");
    target.orderdetalHeadUsetime = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.orderdetal_head_usetime, "field 'orderdetalHeadUsetime'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.orderdetal_head_moneycost, "field 'orderdetalHeadMoneycost'");
    target.orderdetalHeadMoneycost = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.orderdetal_head_moneycost, "field 'orderdetalHeadMoneycost'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.orderdetal_head_carcode, "field 'orderdetalHeadCarcode'");
    target.orderdetalHeadCarcode = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.orderdetal_head_carcode, "field 'orderdetalHeadCarcode'");
    // order_layout, apply_layout, use_layout and finish_layout are cast to LinearLayout. The
    // activity toggles the last three by order state, so changing their type in the layout means
    // changing these casts and the activity fields together.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.order_layout, "field 'order_layout'");
    target.order_layout = (LinearLayout) finder.castView(view, com.garteno.drivermanager.R.id.order_layout, "field 'order_layout'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.sub_view, "field 'sub_view'");
    // sub_view, step_view and orderstep_view are cast to the custom StepView, whose setType the
    // activity calls. A plain View with one of these ids would fail at castView.
    target.sub_view = (StepView) finder.castView(view, com.garteno.drivermanager.R.id.sub_view, "field 'sub_view'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_sub, "field 'tv_sub'");
    target.tv_sub = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_sub, "field 'tv_sub'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.apply_time, "field 'apply_time'");
    target.apply_time = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.apply_time, "field 'apply_time'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.apply_layout, "field 'apply_layout'");
    target.apply_layout = (LinearLayout) finder.castView(view, com.garteno.drivermanager.R.id.apply_layout, "field 'apply_layout'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.step_view, "field 'step_view'");
    target.step_view = (StepView) finder.castView(view, com.garteno.drivermanager.R.id.step_view, "field 'step_view'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_do, "field 'tv_do'");
    target.tv_do = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_do, "field 'tv_do'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_usetime, "field 'tv_usetime'");
    target.tv_usetime = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_usetime, "field 'tv_usetime'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.use_layout, "field 'use_layout'");
    target.use_layout = (LinearLayout) finder.castView(view, com.garteno.drivermanager.R.id.use_layout, "field 'use_layout'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.orderstep_view, "field 'orderstep_view'");
    target.orderstep_view = (StepView) finder.castView(view, com.garteno.drivermanager.R.id.orderstep_view, "field 'orderstep_view'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_finish, "field 'tv_finish'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_finishtime, "field 'tv_finishtime'");
    target.tv_finishtime = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_finishtime, "field 'tv_finishtime'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.finish_layout, "field 'finish_layout'");
    target.finish_layout = (LinearLayout) finder.castView(view, com.garteno.drivermanager.R.id.finish_layout, "field 'finish_layout'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_carmodename, "field 'tv_carmodename'");
    target.tv_carmodename = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_carmodename, "field 'tv_carmodename'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_takecar_point, "field 'tv_takecar_point'");
    target.tv_takecar_point = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_takecar_point, "field 'tv_takecar_point'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pickcar_point, "field 'tv_pickcar_point'");
    target.tv_pickcar_point = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_pickcar_point, "field 'tv_pickcar_point'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_stillcar_ponit, "field 'tv_stillcar_ponit'");
    target.tv_stillcar_ponit = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_stillcar_ponit, "field 'tv_stillcar_ponit'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_returncar_point, "field 'tv_returncar_point'");
    target.tv_returncar_point = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_returncar_point, "field 'tv_returncar_point'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_nopay, "field 'tv_nopay'");
    target.tv_nopay = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_nopay, "field 'tv_nopay'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_charge_rule, "field 'tv_charge_rule'");
    target.tv_charge_rule = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_charge_rule, "field 'tv_charge_rule'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_discount_money, "field 'tv_discount_money'");
    target.tv_discount_money = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_discount_money, "field 'tv_discount_money'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_realpay_cost, "field 'tv_realpay_cost'");
    target.tv_realpay_cost = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_realpay_cost, "field 'tv_realpay_cost'");
    // The description names both the field and the click method because this one view serves both.
    // An error from a missing id therefore mentions each.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.returncar_layout, "field 'returncar_layout' and method 'onViewClicked'");
    target.returncar_layout = (RelativeLayout) finder.castView(view, com.garteno.drivermanager.R.id.returncar_layout, "field 'returncar_layout'");
    // The listener goes on view, which is the same object just stored in returncar_layout.
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the signature so this anonymous class can capture it. The
        // call runs on the main thread when a click gets through the debounce.
        target.onViewClicked();
      }
    });
    // tvSubtitle, editText, ivClear and appBar use the common module's R, unlike their neighbours
    // here.
    view = (View) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = (TextView) finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    view = (View) finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.editText, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    // The activity passes appBar, collapsingToolbarLayout, tvSubtitle and toolbarReturnIv together
    // into its toolbar setup, so all four must be bound before that call.
    view = (View) finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = (AppBarLayout) finder.castView(view, R.id.appBar, "field 'appBar'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_orderlist_item, "field 'llOrderlistItem'");
    target.llOrderlistItem = (LinearLayout) finder.castView(view, com.garteno.drivermanager.R.id.ll_orderlist_item, "field 'llOrderlistItem'");
    // The activity recolours tv_backcar together with returncar_layout in initdata, so both must
    // be present in the same layout.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_backcar, "field 'tv_backcar'");
    target.tv_backcar = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_backcar, "field 'tv_backcar'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, dropping the activity's
   * references to the views. It does not remove the click listener set on the returncar_layout
   * view. Code that reads these fields after unbind sees null, including any activity callback
   * that calls initdata.
   */
  @Override
  public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarReturnIv = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.tvActivityNetSearchContent = null;
    target.orderdetalHeadName = null;
    target.orderdetalHeadPhone = null;
    target.orderdetalHeadUsetime = null;
    target.orderdetalHeadMoneycost = null;
    target.orderdetalHeadCarcode = null;
    target.order_layout = null;
    target.sub_view = null;
    target.tv_sub = null;
    target.apply_time = null;
    target.apply_layout = null;
    target.step_view = null;
    target.tv_do = null;
    target.tv_usetime = null;
    target.use_layout = null;
    target.orderstep_view = null;
    target.tv_finish = null;
    target.tv_finishtime = null;
    target.finish_layout = null;
    target.tv_carmodename = null;
    target.tv_takecar_point = null;
    target.tv_pickcar_point = null;
    target.tv_stillcar_ponit = null;
    target.tv_returncar_point = null;
    target.tv_nopay = null;
    target.tv_charge_rule = null;
    target.tv_discount_money = null;
    target.tv_realpay_cost = null;
    target.returncar_layout = null;
    target.tvSubtitle = null;
    target.ivSearch = null;
    target.editText = null;
    target.ivClear = null;
    target.appBar = null;
    target.llOrderlistItem = null;
    // When a binding is added to bind, its matching null assignment belongs here so the two lists
    // stay in step.
    target.tv_backcar = null;
  }
}
