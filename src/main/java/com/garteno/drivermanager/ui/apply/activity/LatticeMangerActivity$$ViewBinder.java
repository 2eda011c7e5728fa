/*
 * Connects LatticeMangerActivity's fields to the views of its inflated layout and routes clicks
 * back to the activity. bind looks up each id once and casts the view into the matching field. For
 * the clickable ids it also attaches a listener that forwards the tapped view to onViewClicked,
 * which tells them apart by id. unbind nulls the same eighteen fields, so bind has to run after
 * the layout exists.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * Binds the activity's views by id and sends six of them to onViewClicked. Toolbar ids come from
 * com.garteno.common.R and screen ids from com.garteno.drivermanager.R, so the layout must hold both
 * sets.
 */
public class LatticeMangerActivity$$ViewBinder<T extends LatticeMangerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the same two steps for every id. findRequiredView fails with the quoted description when
   * the layout lacks the id, and castView fails when the view is not of the field's type. A
   * renamed id or changed widget class therefore shows up here as an exception naming the field.
   * The local view is reused, so each setOnClickListener applies to the view found just above it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The target fields are package-private, so this class must stay in the activity's package to
    // assign them directly.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    // The description names the click method too, so a missing id is reported against both the
    // field and onViewClicked.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.lattice_manger_start_operation, "field 'latticeMangerStartOperation' and method 'onViewClicked'");
    target.latticeMangerStartOperation = finder.castView(view, com.garteno.drivermanager.R.id.lattice_manger_start_operation, "field 'latticeMangerStartOperation'");
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, then calls
    // doClick. doClick hands the clicked view itself to onViewClicked, whose switch needs a case
    // for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.lattice_manger_stop_operation, "field 'latticeMangerStopOperation' and method 'onViewClicked'");
    target.latticeMangerStopOperation = finder.castView(view, com.garteno.drivermanager.R.id.lattice_manger_stop_operation, "field 'latticeMangerStopOperation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count label is bound without a listener; taps are handled on the ll_ row bound next.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.lattice_manger_number_vehicles, "field 'latticeMangerNumberVehicles'");
    target.latticeMangerNumberVehicles = finder.castView(view, com.garteno.drivermanager.R.id.lattice_manger_number_vehicles, "field 'latticeMangerNumberVehicles'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_lattice_manger_number_vehicles, "field 'llLatticeMangerNumberVehicles' and method 'onViewClicked'");
    target.llLatticeMangerNumberVehicles = finder.castView(view, com.garteno.drivermanager.R.id.ll_lattice_manger_number_vehicles, "field 'llLatticeMangerNumberVehicles'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_lattice_manger_number_vehicles_history, "field 'llLatticeMangerNumberVehiclesHistory' and method 'onViewClicked'");
    target.llLatticeMangerNumberVehiclesHistory = finder.castView(view, com.garteno.drivermanager.R.id.ll_lattice_manger_number_vehicles_history, "field 'llLatticeMangerNumberVehiclesHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without listeners. The activity passes appBar, tvSubtitle and toolbarReturnIv to
    // initToolbar, while the search views get no click routing here.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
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
    // Over-range parking row; a tap opens the yes/no dialog built in onViewClicked.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_lattice_manger_isallowpark, "field 'll_lattice_manger_isallowpark' and method 'onViewClicked'");
    target.ll_lattice_manger_isallowpark = finder.castView(view, com.garteno.drivermanager.R.id.ll_lattice_manger_isallowpark, "field 'll_lattice_manger_isallowpark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Quota row; the activity sets it to GONE when parking is off, which stops its taps but leaves
    // this binding in place.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_lattice_manger_number_oarkset, "field 'll_lattice_manger_number_oarkset' and method 'onViewClicked'");
    target.ll_lattice_manger_number_oarkset = finder.castView(view, com.garteno.drivermanager.R.id.ll_lattice_manger_number_oarkset, "field 'll_lattice_manger_number_oarkset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup. Since every view is required, bind either completes all eighteen bindings
    // or throws partway through.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_lattice_manger_isallowparkstate, "field 'tv_lattice_manger_isallowparkstate'");
    target.tv_lattice_manger_isallowparkstate = finder.castView(view, com.garteno.drivermanager.R.id.tv_lattice_manger_isallowparkstate, "field 'tv_lattice_manger_isallowparkstate'");
  }

  /**
   * Nulls each field that bind assigned, so the activity no longer references the views. The
   * listeners set in bind stay on the views. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.latticeMangerStartOperation = null;
    target.latticeMangerStopOperation = null;
    target.latticeMangerNumberVehicles = null;
    target.llLatticeMangerNumberVehicles = null;
    target.llLatticeMangerNumberVehiclesHistory = null;
    target.toolbarReturnIv = null;
    target.tvSubtitle = null;
    target.toolbarRightTv = null;
    target.tvActivityNetSearchContent = null;
    target.ivSearch = null;
    target.editText = null;
    target.ivClear = null;
    target.appBar = null;
    target.ll_lattice_manger_isallowpark = null;
    target.ll_lattice_manger_number_oarkset = null;
    target.tv_lattice_manger_isallowparkstate = null;
  }
}
