/*
 * Looks up each required view of DispatchDriverWorkOrderCompleteActivity in the given source,
 * casts it into the matching package-private field of the target, and routes clicks on four views
 * to the activity's single onViewClicked(View) handler. bind must run before the activity reads
 * any of those fields, and unbind clears the same thirteen fields afterwards so the activity stops
 * holding the views. The footer row and the remarks row are wired only for clicks and get no
 * field, so unbind has nothing to clear for them.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * Binds this activity's views and click handlers. Toolbar-related ids come from com.garteno.common.R,
 * while screen-specific ids use the app's own R.
 */
public class DispatchDriverWorkOrderCompleteActivity$$ViewBinder<T extends DispatchDriverWorkOrderCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and the click listeners below attach to
    // whatever it holds at that moment, so each listener must follow its own lookup.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view shows up at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_dispatch_driver_work_order_name, "field 'tvDispatchDriverWorkOrderName'");
    target.tvDispatchDriverWorkOrderName = finder.castView(view, com.garteno.drivermanager.R.id.tv_dispatch_driver_work_order_name, "field 'tvDispatchDriverWorkOrderName'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rel_dispatch_driver_work_order, "field 'relDispatchDriverWorkOrder'");
    target.relDispatchDriverWorkOrder = finder.castView(view, com.garteno.drivermanager.R.id.rel_dispatch_driver_work_order, "field 'relDispatchDriverWorkOrder'");
    // The description names both the field and the click method because this one view serves both
    // purposes.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.bt_dispatch_driver_work_order_save, "field 'btDispatchDriverWorkOrderSave' and method 'onViewClicked'");
    target.btDispatchDriverWorkOrderSave = finder.castView(view, com.garteno.drivermanager.R.id.bt_dispatch_driver_work_order_save, "field 'btDispatchDriverWorkOrderSave'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been posted
    // through, so a quick double tap on save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id to tell the four
        // wired views apart.
        target.onViewClicked(p0);
      }
    });
    // Bound both to a field and to onViewClicked like the save button, but onViewClicked has no
    // case for this id, so its clicks end without any action.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rel_dispatch_driver_work_order_save, "field 'relDispatchDriverWorkOrderSave' and method 'onViewClicked'");
    target.relDispatchDriverWorkOrderSave = finder.castView(view, com.garteno.drivermanager.R.id.rel_dispatch_driver_work_order_save, "field 'relDispatchDriverWorkOrderSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    target.xrRecyclerView = finder.castView(view, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_available_vehicles_remarks, "field 'tvAvailableVehiclesRemarks'");
    target.tvAvailableVehiclesRemarks = finder.castView(view, com.garteno.drivermanager.R.id.tv_available_vehicles_remarks, "field 'tvAvailableVehiclesRemarks'");
    // Only a click listener is attached here; the activity has no field for this footer row.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_dispatch_driver_work_order_foot, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remarks row also gets only a click listener, while the remark text itself lives in the
    // separately bound tvAvailableVehiclesRemarks.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rel_available_vehicles_remarks, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views
    // themselves.
    target.toolbar = null;
    target.toolbarReturnIv = null;
    target.tvSubtitle = null;
    target.toolbarRightTv = null;
    target.collapsingToolbarLayout = null;
    target.tvActivityNetSearchContent = null;
    target.appBar = null;
    target.tvDispatchDriverWorkOrderName = null;
    target.relDispatchDriverWorkOrder = null;
    target.btDispatchDriverWorkOrderSave = null;
    target.relDispatchDriverWorkOrderSave = null;
    target.xrRecyclerView = null;
    target.tvAvailableVehiclesRemarks = null;
  }
}
