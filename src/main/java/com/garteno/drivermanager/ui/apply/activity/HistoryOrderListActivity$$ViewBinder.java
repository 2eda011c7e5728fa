/*
 * Binds the views of the history order list screen into the matching fields of
 * HistoryOrderListActivity, then releases them. bind looks up each required view by resource id
 * and casts it to the field's widget type. unbind sets the same seven fields back to null. Two ids
 * differ from their field names: btn_activity_search_cancle fills btn_search_cancle, and
 * lattice_recyclerview fills tasktype_recyclerview.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;

public class HistoryOrderListActivity$$ViewBinder<T extends HistoryOrderListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each lookup names the target field, so a missing or wrongly typed
   * view can be traced back to it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'iv_goback'");
    target.iv_goback = (ImageView) finder.castView(view, R.id.iv_goback, "field 'iv_goback'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'");
    target.iv_title = (TextView) finder.castView(view, R.id.iv_title, "field 'iv_title'");
    view = finder.findRequiredView(source, R.id.btn_activity_search_cancle, "field 'btn_search_cancle'");
    target.btn_search_cancle = (Button) finder.castView(view, R.id.btn_activity_search_cancle, "field 'btn_search_cancle'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    target.search_layout = (LinearLayout) finder.castView(view, R.id.search_layout, "field 'search_layout'");
    view = finder.findRequiredView(source, R.id.lattice_recyclerview, "field 'tasktype_recyclerview'");
    target.tasktype_recyclerview = (XRecyclerView) finder.castView(view, R.id.lattice_recyclerview, "field 'tasktype_recyclerview'");
    view = finder.findRequiredView(source, R.id.droplayout, "field 'droplayout'");
    target.droplayout = (LinearLayout) finder.castView(view, R.id.droplayout, "field 'droplayout'");
    view = finder.findRequiredView(source, R.id.tv_activity_net_search_content, "field 'tv_activity_net_search_content'");
    target.tv_activity_net_search_content = (EditText) finder.castView(view, R.id.tv_activity_net_search_content, "field 'tv_activity_net_search_content'");
  }

  /**
   * Clears every field that bind filled, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_goback = null;
    target.iv_title = null;
    target.btn_search_cancle = null;
    target.search_layout = null;
    target.tasktype_recyclerview = null;
    target.droplayout = null;
    target.tv_activity_net_search_content = null;
  }
}
