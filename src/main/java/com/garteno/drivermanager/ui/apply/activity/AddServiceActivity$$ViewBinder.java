/*
 * Generated-style binder that looks up each view of AddServiceActivity's layout by id, casts it
 * and stores it in the matching field of the target, which must therefore have package-visible
 * fields with those names. Three of the views (back arrow, cart row and submit button) also get a
 * debounced click listener that forwards to the target's single onClick, which dispatches on the
 * view id. unbind reverses only the field assignments.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.drivermanager.R;

public class AddServiceActivity$$ViewBinder<T extends AddServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so renaming a layout id or field needs the matching string and id updated here.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.expandListView, "field 'expandListView'");
    target.expandListView = finder.castView(view, R.id.expandListView, "field 'expandListView'");
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.iv_rightMenu, "field 'ivRightMenu'");
    target.ivRightMenu = finder.castView(view, R.id.iv_rightMenu, "field 'ivRightMenu'");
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
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.lvList = null;
    target.expandListView = null;
    target.ivGoback = null;
    target.ivTitle = null;
    target.ivRightMenu = null;
    target.tvNumber = null;
    target.llShopCar = null;
    target.tvSubmit = null;
  }
}
