/*
 * Fills the six view fields of a VDCarKistActivity from a layout source and sends clicks on three
 * of them to the activity's single onClick. bind looks up each view by id, casts it into the
 * matching field, and gives the back button, cart row and submit view a DebouncingOnClickListener.
 * unbind sets every field back to null, so the fields are only usable between the two calls.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.drivermanager.R;

public class VDCarKistActivity$$ViewBinder<T extends VDCarKistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent instead of yielding
    // null, so every field is non-null after bind.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.expandListView, "field 'expandListView'");
    target.expandListView = finder.castView(view, R.id.expandListView, "field 'expandListView'");
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so one tap cannot trigger onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.ll_shopCar, "field 'llShopCar' and method 'onClick'");
    target.llShopCar = finder.castView(view, R.id.ll_shopCar, "field 'llShopCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.lvList = null;
    target.expandListView = null;
    target.ivGoback = null;
    target.tvNumber = null;
    target.llShopCar = null;
    target.tvSubmit = null;
  }
}
