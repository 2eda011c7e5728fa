/*
 * Connects LongRentGiveDetilsActivity's view fields to the inflated layout and sends its taps to
 * the activity's single onClick(View) method. bind looks up each view ID in turn, casts it to the
 * field's type and stores it on the target. For ten of those views it also installs a debouncing
 * click listener. Toolbar, search, edit and app-bar IDs come from the shared common resource
 * class, while the detail rows and action buttons use the drivermanager resource class, so the
 * inflated tree must carry IDs from both. unbind later sets every field back to null.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * T is bounded by the activity so that every field written below is reachable through target.
 */
public class LongRentGiveDetilsActivity$$ViewBinder<T extends LongRentGiveDetilsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched, and source is the root object passed in together with
   * the activity; each lookup below runs against that same root.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is one scratch variable reused for every lookup, so each cast and each listener must
    // use it before the next findRequiredView overwrites it.
    View view;
    // findRequiredView throws, quoting the description string, when the ID is absent, so a layout
    // missing any of these views fails during binding rather than later as a NullPointerException
    // in the activity.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type; a layout whose widget has a
    // different class fails here, naming the field.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onClick'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // released, so a quick double tap does not open a screen or send a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onClick, which tells the views apart by p0's ID.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
    target.toolbarSortTv = finder.castView(view, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
    view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    // This ID comes from the app's own resource class, unlike the toolbar IDs above that come from
    // the common module.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pick_up_time, "field 'tvPickUpTime'");
    target.tvPickUpTime = finder.castView(view, com.garteno.drivermanager.R.id.tv_pick_up_time, "field 'tvPickUpTime'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_target_car, "field 'tvTargetCar'");
    target.tvTargetCar = finder.castView(view, com.garteno.drivermanager.R.id.tv_target_car, "field 'tvTargetCar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pick_up_outlets, "field 'tvPickUpOutlets'");
    target.tvPickUpOutlets = finder.castView(view, com.garteno.drivermanager.R.id.tv_pick_up_outlets, "field 'tvPickUpOutlets'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pick_up_address, "field 'tvPickUpAddress'");
    target.tvPickUpAddress = finder.castView(view, com.garteno.drivermanager.R.id.tv_pick_up_address, "field 'tvPickUpAddress'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pick_up_details_address, "field 'tvPickUpDetailsAddress'");
    target.tvPickUpDetailsAddress = finder.castView(view, com.garteno.drivermanager.R.id.tv_pick_up_details_address, "field 'tvPickUpDetailsAddress'");
    // The drop-off address icon is both kept as a field and made clickable; its tap opens the map
    // choice dialog in the activity.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_drop_off_address, "field 'ivDropOffAddress' and method 'onClick'");
    target.ivDropOffAddress = finder.castView(view, com.garteno.drivermanager.R.id.iv_drop_off_address, "field 'ivDropOffAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_allocation_car_info, "field 'tvAllocationCarInfo'");
    target.tvAllocationCarInfo = finder.castView(view, com.garteno.drivermanager.R.id.tv_allocation_car_info, "field 'tvAllocationCarInfo'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.scrollLayout, "field 'scrollLayout'");
    target.scrollLayout = finder.castView(view, com.garteno.drivermanager.R.id.scrollLayout, "field 'scrollLayout'");
    // tvOk gets the same shared click routing as the other action buttons.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, com.garteno.drivermanager.R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_deal, "field 'llDeal'");
    target.llDeal = finder.castView(view, com.garteno.drivermanager.R.id.ll_deal, "field 'llDeal'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    target.llStepLayout = finder.castView(view, com.garteno.drivermanager.R.id.ll_step_layout, "field 'llStepLayout'");
    // The whole car-allocation row is clickable, not just its text, so a tap anywhere in the row
    // reaches onClick.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_allocation_car_info, "field 'llAllocationCarInfo' and method 'onClick'");
    target.llAllocationCarInfo = finder.castView(view, com.garteno.drivermanager.R.id.ll_allocation_car_info, "field 'llAllocationCarInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to the view tree. The click listeners stay
   * attached to the views and still capture target.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbarReturnIv = null;
    target.tvSubtitle = null;
    target.toolbarRightTv = null;
    target.toolbarSortTv = null;
    target.collapsingToolbarLayout = null;
    target.tvActivityNetSearchContent = null;
    target.ivSearch = null;
    target.editText = null;
    target.ivClear = null;
    target.appBar = null;
    target.tvPickUpTime = null;
    target.tvTargetCar = null;
    target.tvPickUpOutlets = null;
    target.tvPickUpAddress = null;
    target.tvPickUpDetailsAddress = null;
    target.ivDropOffAddress = null;
    target.tvAllocationCarInfo = null;
    target.scrollLayout = null;
    target.tvOk = null;
    target.tvAllocation = null;
    target.tvGet = null;
    target.tvComplete = null;
    target.tvDispose = null;
    target.tvPass = null;
    target.tvClose = null;
    target.llDeal = null;
    target.llStepLayout = null;
    target.llAllocationCarInfo = null;
  }
}
