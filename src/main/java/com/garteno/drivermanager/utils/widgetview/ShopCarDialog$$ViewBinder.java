/*
 * Connects ShopCarDialog's six view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.garteno.drivermanager.utils.widgetview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

public class ShopCarDialog$$ViewBinder<T extends ShopCarDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if its id is missing from source, so the layout must contain all
   * six views; castView converts each view to its field type, while vEmpty stays a plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_clear_layout, "field 'llClearLayout'");
    target.llClearLayout = finder.castView(view, R.id.ll_clear_layout, "field 'llClearLayout'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.ll_shopCar, "field 'llShopCar'");
    target.llShopCar = finder.castView(view, R.id.ll_shopCar, "field 'llShopCar'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    target.vEmpty = view;
  }

  /**
   * Sets every bound field to null so the dialog holds no views once unbound.
   */
  @Override public void unbind(T target) {
    target.llClearLayout = null;
    target.lvList = null;
    target.tvNumber = null;
    target.llShopCar = null;
    target.tvSubmit = null;
    target.vEmpty = null;
  }
}
