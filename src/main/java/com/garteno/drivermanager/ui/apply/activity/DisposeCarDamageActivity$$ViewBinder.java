/*
 * Binds the views of a DisposeCarDamageActivity into its fields and wires its click handling, then
 * clears those fields again. bind looks up each view by resource id with findRequiredView and
 * casts it into the matching target field with castView. For custom_remark and tv_dispose it also
 * attaches a click listener that forwards to target.onClick. unbind nulls the same thirteen fields
 * that bind set, so the activity stops holding references to the views.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

public class DisposeCarDamageActivity$$ViewBinder<T extends DisposeCarDamageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to whatever view the
    // preceding findRequiredView returned.
    View view;
    // The description string names the field in the failure that findRequiredView raises when no
    // view has this id, so a layout missing any of these views fails at bind time.
    view = finder.findRequiredView(source, 2131230801, "field 'app_bar'");
    target.app_bar = finder.castView(view, 2131230801, "field 'app_bar'");
    view = finder.findRequiredView(source, 2131230900, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, 2131230900, "field 'collapsing_toolbar_layout'");
    // This id resolves through the imported com.garteno.common.R. The other ids use the app's fully
    // qualified R or numeric values.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131231504, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, 2131231504, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, 2131231821, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, 2131231821, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, 2131231505, "field 'toolbar_right_tv'");
    target.toolbar_right_tv = finder.castView(view, 2131231505, "field 'toolbar_right_tv'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.edit_shouldcost, "field 'edit_shouldcost'");
    target.edit_shouldcost = finder.castView(view, com.garteno.drivermanager.R.id.edit_shouldcost, "field 'edit_shouldcost'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.edit_alreadycost, "field 'edit_alreadycost'");
    target.edit_alreadycost = finder.castView(view, com.garteno.drivermanager.R.id.edit_alreadycost, "field 'edit_alreadycost'");
    // The description names both the field and the method, because this view feeds the field and
    // the click handler alike.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.custom_remark, "field 'custom_remark' and method 'onClick'");
    target.custom_remark = finder.castView(view, com.garteno.drivermanager.R.id.custom_remark, "field 'custom_remark'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both clickable views call the same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
    target.tvDispose = finder.castView(view, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.result_chooseview, "field 'result_chooseview'");
    target.result_chooseview = finder.castView(view, com.garteno.drivermanager.R.id.result_chooseview, "field 'result_chooseview'");
    view = finder.findRequiredView(source, 2131230953, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, 2131230953, "field 'drawerLayout'");
    view = finder.findRequiredView(source, 2131231229, "field 'lvListWay'");
    target.lvListWay = finder.castView(view, 2131231229, "field 'lvListWay'");
  }

  @Override
  public void unbind(T target) {
    // Nulling in unbind mirrors bind field for field; any field added to bind needs a matching
    // line here.
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.edit_shouldcost = null;
    target.edit_alreadycost = null;
    target.custom_remark = null;
    target.tvDispose = null;
    target.result_chooseview = null;
    target.drawerLayout = null;
    target.lvListWay = null;
  }
}
