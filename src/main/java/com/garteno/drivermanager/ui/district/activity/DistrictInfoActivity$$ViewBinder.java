/*
 * Wires each view field of DistrictInfoActivity to its widget. bind looks up a required view by
 * layout id in source through the ButterKnife Finder, casts it to the field's declared type and
 * stores it on target. unbind sets the same twenty fields back to null, so bind has to run before
 * the activity touches any of them. The quoted text in each call names the field, not the id, and
 * ButterKnife puts it into the error it raises when a required view is missing or has the wrong
 * type.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.widgetview.OrderTableView;
import com.garteno.drivermanager.view.widget.hellocharts.view.ColumnChartView;

/**
 * Generic in T so the same binder serves DistrictInfoActivity or a subclass of it. The activity
 * declares these fields without an access modifier, which is what lets this class in the same
 * package assign them directly.
 */
public class DistrictInfoActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.district.activity.DistrictInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, handed in by ButterKnife. Every lookup here is
   * required, so a layout lacking one of these ids stops binding with an error rather than leaving
   * a field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each lookup; only the cast result is kept on target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_district, "field 'tv_district'");
    target.tv_district = (TextView) finder.castView(view, R.id.tv_district, "field 'tv_district'");
    view = (View) finder.findRequiredView(source, R.id.tv_acreage, "field 'tv_acreage'");
    target.tv_acreage = (TextView) finder.castView(view, R.id.tv_acreage, "field 'tv_acreage'");
    view = (View) finder.findRequiredView(source, R.id.tv_latticepoint, "field 'tv_latticepoint'");
    target.tv_latticepoint = (TextView) finder.castView(view, R.id.tv_latticepoint, "field 'tv_latticepoint'");
    view = (View) finder.findRequiredView(source, R.id.tv_chargepile, "field 'tv_chargepile'");
    target.tv_chargepile = (TextView) finder.castView(view, R.id.tv_chargepile, "field 'tv_chargepile'");
    view = (View) finder.findRequiredView(source, R.id.myOrderTableView, "field 'myOrderTableView'");
    target.myOrderTableView = (OrderTableView) finder.castView(view, R.id.myOrderTableView, "field 'myOrderTableView'");
    view = (View) finder.findRequiredView(source, R.id.rb_main_table_week, "field 'rbMainTableWeek'");
    target.rbMainTableWeek = (RadioButton) finder.castView(view, R.id.rb_main_table_week, "field 'rbMainTableWeek'");
    view = (View) finder.findRequiredView(source, R.id.rb_main_table_month, "field 'rbMainTableMonth'");
    target.rbMainTableMonth = (RadioButton) finder.castView(view, R.id.rb_main_table_month, "field 'rbMainTableMonth'");
    view = (View) finder.findRequiredView(source, R.id.rb_main_table_three_month, "field 'rbMainTableThreeMonth'");
    target.rbMainTableThreeMonth = (RadioButton) finder.castView(view, R.id.rb_main_table_three_month, "field 'rbMainTableThreeMonth'");
    view = (View) finder.findRequiredView(source, R.id.rb_main_table_six_month, "field 'rbMainTableSixMonth'");
    target.rbMainTableSixMonth = (RadioButton) finder.castView(view, R.id.rb_main_table_six_month, "field 'rbMainTableSixMonth'");
    view = (View) finder.findRequiredView(source, R.id.rb_main_table_year, "field 'rbMainTableYear'");
    target.rbMainTableYear = (RadioButton) finder.castView(view, R.id.rb_main_table_year, "field 'rbMainTableYear'");
    view = (View) finder.findRequiredView(source, R.id.rg_main_controller, "field 'rgMainController'");
    target.rgMainController = (RadioGroup) finder.castView(view, R.id.rg_main_controller, "field 'rgMainController'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_order_date, "field 'tvMyOrderDate'");
    target.tvMyOrderDate = (TextView) finder.castView(view, R.id.tv_my_order_date, "field 'tvMyOrderDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_order_num, "field 'tvMyOrderNum'");
    target.tvMyOrderNum = (TextView) finder.castView(view, R.id.tv_my_order_num, "field 'tvMyOrderNum'");
    view = (View) finder.findRequiredView(source, R.id.day_orderview, "field 'day_orderview'");
    target.day_orderview = (TextView) finder.castView(view, R.id.day_orderview, "field 'day_orderview'");
    // The id here is average_renewal_view while the field is average_renewalview; the message
    // string follows the field name.
    view = (View) finder.findRequiredView(source, R.id.average_renewal_view, "field 'average_renewalview'");
    target.average_renewalview = (TextView) finder.castView(view, R.id.average_renewal_view, "field 'average_renewalview'");
    view = (View) finder.findRequiredView(source, R.id.run_distanceview, "field 'run_distanceview'");
    target.run_distanceview = (TextView) finder.castView(view, R.id.run_distanceview, "field 'run_distanceview'");
    view = (View) finder.findRequiredView(source, R.id.work_numview, "field 'work_numview'");
    target.work_numview = (TextView) finder.castView(view, R.id.work_numview, "field 'work_numview'");
    view = (View) finder.findRequiredView(source, R.id.person_carview, "field 'person_carview'");
    target.person_carview = (TextView) finder.castView(view, R.id.person_carview, "field 'person_carview'");
    view = (View) finder.findRequiredView(source, R.id.lay_bottom, "field 'lay_bottom'");
    target.lay_bottom = (LinearLayout) finder.castView(view, R.id.lay_bottom, "field 'lay_bottom'");
    // The cast fails unless the layout holds the app's own hellocharts ColumnChartView under this
    // id.
    view = (View) finder.findRequiredView(source, R.id.columchart, "field 'columchart'");
    target.columchart = (ColumnChartView) finder.castView(view, R.id.columchart, "field 'columchart'");
  }

  /**
   * Clears exactly the fields bind filled, in the same order. The activity's request callbacks
   * write to these views, so a callback that lands after unbind would find them null.
   */
  @Override public void unbind(T target) {
    target.tv_district = null;
    target.tv_acreage = null;
    target.tv_latticepoint = null;
    target.tv_chargepile = null;
    target.myOrderTableView = null;
    target.rbMainTableWeek = null;
    target.rbMainTableMonth = null;
    target.rbMainTableThreeMonth = null;
    target.rbMainTableSixMonth = null;
    target.rbMainTableYear = null;
    target.rgMainController = null;
    target.tvMyOrderDate = null;
    target.tvMyOrderNum = null;
    target.day_orderview = null;
    target.average_renewalview = null;
    target.run_distanceview = null;
    target.work_numview = null;
    target.person_carview = null;
    target.lay_bottom = null;
    target.columchart = null;
  }
}
