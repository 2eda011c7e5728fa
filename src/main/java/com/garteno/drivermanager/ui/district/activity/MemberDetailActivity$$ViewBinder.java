/*
 * Connects the member detail layout's views to the activity's package-visible fields, and clears
 * them again on unbind. bind finds each view by resource id and then casts it to the field's
 * widget type, passing a field description so a missing or mistyped view fails with an error that
 * names the field. unbind sets every field that bind filled back to null, so the two methods must
 * list the same thirteen fields.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.widgetview.OrderTableView;

public class MemberDetailActivity$$ViewBinder<T extends MemberDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for each lookup, holding the found view only until it is cast into
    // its field.
    View view;
    // The avatar image filled here is later loaded by Glide with a round transform in the
    // activity's user-info callback.
    view = finder.findRequiredView(source, R.id.member_img, "field 'member_img'");
    target.member_img = finder.<ImageView>castView(view, R.id.member_img, "field 'member_img'");
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'iv_goback'");
    target.iv_goback = finder.<ImageView>castView(view, R.id.iv_goback, "field 'iv_goback'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.<TextView>castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_departmentName, "field 'tv_departmentName'");
    target.tv_departmentName = finder.<TextView>castView(view, R.id.tv_departmentName, "field 'tv_departmentName'");
    // OrderTableView is the app's own chart widget, but it is found and cast the same way as the
    // platform widgets.
    view = finder.findRequiredView(source, R.id.myOrderTableView, "field 'myOrderTableView'");
    target.myOrderTableView = finder.<OrderTableView>castView(view, R.id.myOrderTableView, "field 'myOrderTableView'");
    // The five period buttons are bound one by one, and so is the RadioGroup that holds them; the
    // activity only listens on the group.
    view = finder.findRequiredView(source, R.id.rb_main_table_week, "field 'rbMainTableWeek'");
    target.rbMainTableWeek = finder.<RadioButton>castView(view, R.id.rb_main_table_week, "field 'rbMainTableWeek'");
    view = finder.findRequiredView(source, R.id.rb_main_table_month, "field 'rbMainTableMonth'");
    target.rbMainTableMonth = finder.<RadioButton>castView(view, R.id.rb_main_table_month, "field 'rbMainTableMonth'");
    view = finder.findRequiredView(source, R.id.rb_main_table_three_month, "field 'rbMainTableThreeMonth'");
    target.rbMainTableThreeMonth = finder.<RadioButton>castView(view, R.id.rb_main_table_three_month, "field 'rbMainTableThreeMonth'");
    view = finder.findRequiredView(source, R.id.rb_main_table_six_month, "field 'rbMainTableSixMonth'");
    target.rbMainTableSixMonth = finder.<RadioButton>castView(view, R.id.rb_main_table_six_month, "field 'rbMainTableSixMonth'");
    view = finder.findRequiredView(source, R.id.rb_main_table_year, "field 'rbMainTableYear'");
    target.rbMainTableYear = finder.<RadioButton>castView(view, R.id.rb_main_table_year, "field 'rbMainTableYear'");
    view = finder.findRequiredView(source, R.id.rg_main_controller, "field 'rgMainController'");
    target.rgMainController = finder.<RadioGroup>castView(view, R.id.rg_main_controller, "field 'rgMainController'");
    // The date and count labels are shared by the fetch callback and the chart-selection callback,
    // so both must be bound before either runs.
    view = finder.findRequiredView(source, R.id.tv_my_order_date, "field 'tvMyOrderDate'");
    target.tvMyOrderDate = finder.<TextView>castView(view, R.id.tv_my_order_date, "field 'tvMyOrderDate'");
    view = finder.findRequiredView(source, R.id.tv_my_order_num, "field 'tvMyOrderNum'");
    target.tvMyOrderNum = finder.<TextView>castView(view, R.id.tv_my_order_num, "field 'tvMyOrderNum'");
  }

  /**
   * Clears exactly the fields bind set, so views are not held once the activity unbinds; any field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.member_img = null;
    target.iv_goback = null;
    target.tv_username = null;
    target.tv_departmentName = null;
    target.myOrderTableView = null;
    target.rbMainTableWeek = null;
    target.rbMainTableMonth = null;
    target.rbMainTableThreeMonth = null;
    target.rbMainTableSixMonth = null;
    target.rbMainTableYear = null;
    target.rgMainController = null;
    target.tvMyOrderDate = null;
    target.tvMyOrderNum = null;
  }
}
