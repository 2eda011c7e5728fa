/*
 * Binds MissonActivity's view fields to views found in a layout source, and clears them again.
 * bind looks up each id with findRequiredView and casts the result into the matching field. unbind
 * sets the same fifteen fields to null, so the activity's view references hold real views only
 * between the two calls.
 */
package com.garteno.drivermanager.ui.userinfo;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.common.R;
import com.garteno.drivermanager.utils.widgetview.OrderTableView;

/**
 * T may be MissonActivity or a subclass, since every field assigned here is declared on
 * MissonActivity with package access from this same package.
 */
public class MissonActivity$$ViewBinder<T extends MissonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup: each pair of lines below finds a view and then
        // casts it.
        View view;
        // Here R is com.garteno.common.R, so these six toolbar ids come from the shared module.
        // findRequiredView throws if the layout lacks an id, and the quoted field name goes into
        // that error message.
        view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
        // castView converts the found View to the field's declared type, here AppBarLayout, and
        // uses the same description in its error text.
        target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
        target.collapsing_toolbar_layout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
        target.toolbar_return_iv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
        target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
        target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
        // The remaining views name com.garteno.drivermanager.R in full, because the imported R is the
        // common one.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.myOrderTableView, "field 'myOrderTableView'");
        // The field is typed as the app's OrderTableView, so the cast at this id fails if the
        // layout puts a different view class there.
        target.myOrderTableView = finder.castView(view, com.garteno.drivermanager.R.id.myOrderTableView, "field 'myOrderTableView'");
        // The descriptions name the Java field, rbMainTableWeek, not the resource id
        // rb_main_table_week, so errors point at the activity's field.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_main_table_week, "field 'rbMainTableWeek'");
        target.rbMainTableWeek = finder.castView(view, com.garteno.drivermanager.R.id.rb_main_table_week, "field 'rbMainTableWeek'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_main_table_month, "field 'rbMainTableMonth'");
        target.rbMainTableMonth = finder.castView(view, com.garteno.drivermanager.R.id.rb_main_table_month, "field 'rbMainTableMonth'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_main_table_three_month, "field 'rbMainTableThreeMonth'");
        target.rbMainTableThreeMonth = finder.castView(view, com.garteno.drivermanager.R.id.rb_main_table_three_month, "field 'rbMainTableThreeMonth'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_main_table_six_month, "field 'rbMainTableSixMonth'");
        target.rbMainTableSixMonth = finder.castView(view, com.garteno.drivermanager.R.id.rb_main_table_six_month, "field 'rbMainTableSixMonth'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_main_table_year, "field 'rbMainTableYear'");
        target.rbMainTableYear = finder.castView(view, com.garteno.drivermanager.R.id.rb_main_table_year, "field 'rbMainTableYear'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rg_main_controller, "field 'rgMainController'");
        // The activity's listener on this group switches on the five radio ids bound just above.
        target.rgMainController = finder.castView(view, com.garteno.drivermanager.R.id.rg_main_controller, "field 'rgMainController'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_my_order_date, "field 'tvMyOrderDate'");
        target.tvMyOrderDate = finder.castView(view, com.garteno.drivermanager.R.id.tv_my_order_date, "field 'tvMyOrderDate'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_my_order_num, "field 'tvMyOrderNum'");
        target.tvMyOrderNum = finder.castView(view, com.garteno.drivermanager.R.id.tv_my_order_num, "field 'tvMyOrderNum'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound in bind is nulled here, in the same order, so any new field must be
        // added to both methods.
        target.app_bar = null;
        target.collapsing_toolbar_layout = null;
        target.toolbar = null;
        target.toolbar_return_iv = null;
        target.tv_subtitle = null;
        target.toolbar_right_tv = null;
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
