/*
 * Connects DisposeChargeActivity's view fields to the views in its layout, and sends clicks on ten
 * of those views to the activity's single onClick(View). bind looks up each id and casts the view
 * to the field's type. For clickable views it also attaches a debouncing listener. unbind sets the
 * same twenty fields back to null. The description string passed with each lookup names the field,
 * plus the method where there is one, so that a failed lookup or cast reports which member it was
 * binding.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * T is DisposeChargeActivity or a subclass, so the binder assigns target's fields directly. Those
 * fields must therefore be visible from this package, which is why none of them is private in the
 * activity.
 */
public class DisposeChargeActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.DisposeChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for each lookup in turn. No listener reads it; each doClick uses
    // the clicked view passed in as p0.
    View view;
    // findRequiredView throws if the layout lacks this id. A missing view fails at bind time
    // rather than later in use. The app bar and toolbar ids here come from the imported
    // com.garteno.common.R, and the rest from the app's own R.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    // This description names both the field and onClick because the view gets a click listener as
    // well as a field. The text shows up in the exception if the id is missing.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
    // castView casts to the field's declared type. A layout view of some other class makes bind
    // fail here, with the field name in the message, instead of failing later in use.
    target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // Butterknife's DebouncingOnClickListener ignores a click that arrives before the previous
    // accepted click's re-enable has been posted back. That flag is shared by all such listeners,
    // so a quick tap on a second bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, which tells them apart by view id.
        // The id bound here must therefore match a case in that switch, or the click falls to its
        // default and does nothing.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_one, "field 'ivImageOne' and method 'onClick'");
    target.ivImageOne = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_one, "field 'ivImageOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_two, "field 'ivImageTwo' and method 'onClick'");
    target.ivImageTwo = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_two, "field 'ivImageTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_three, "field 'ivImageThree' and method 'onClick'");
    target.ivImageThree = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_three, "field 'ivImageThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDispose is the submit control; its click reaches the activity's photo-upload and
    // order-submission branch.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
    target.tvDispose = finder.castView(view, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete' and method 'onClick'");
    target.ivImageOneDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete' and method 'onClick'");
    target.ivImageTwoDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete' and method 'onClick'");
    target.ivImageThreeDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group and its two buttons get no listener here. The activity attaches its own
    // checked-change listener in initView.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.radiogroup_chargeway, "field 'radiogroup_chargeway'");
    target.radiogroup_chargeway = finder.castView(view, com.garteno.drivermanager.R.id.radiogroup_chargeway, "field 'radiogroup_chargeway'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rad_fastcharge, "field 'rad_fastcharge'");
    target.rad_fastcharge = finder.castView(view, com.garteno.drivermanager.R.id.rad_fastcharge, "field 'rad_fastcharge'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rad_slowcharge, "field 'rad_slowcharge'");
    target.rad_slowcharge = finder.castView(view, com.garteno.drivermanager.R.id.rad_slowcharge, "field 'rad_slowcharge'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_remarks, "field 'tv_remarks'");
    target.tv_remarks = finder.castView(view, com.garteno.drivermanager.R.id.tv_remarks, "field 'tv_remarks'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.chargelocation_layout, "field 'chargelocation_layout' and method 'onClick'");
    target.chargelocation_layout = finder.castView(view, com.garteno.drivermanager.R.id.chargelocation_layout, "field 'chargelocation_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.remarks_layout, "field 'remarks_layout' and method 'onClick'");
    target.remarks_layout = finder.castView(view, com.garteno.drivermanager.R.id.remarks_layout, "field 'remarks_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_chargestite, "field 'tv_chargestite'");
    target.tv_chargestite = finder.castView(view, com.garteno.drivermanager.R.id.tv_chargestite, "field 'tv_chargestite'");
  }

  /**
   * unbind only clears fields. The click listeners stay attached to the views themselves, and
   * after this call any use of these fields in the activity would meet null.
   */
  @Override
  public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.ivImageOne = null;
    target.ivImageTwo = null;
    target.ivImageThree = null;
    target.tvDispose = null;
    target.ivImageOneDelete = null;
    target.ivImageTwoDelete = null;
    target.ivImageThreeDelete = null;
    target.radiogroup_chargeway = null;
    target.rad_fastcharge = null;
    target.rad_slowcharge = null;
    target.tv_remarks = null;
    target.chargelocation_layout = null;
    target.remarks_layout = null;
    target.tv_chargestite = null;
  }
}
