/*
 * Binds the views of DisposeWashActivity's layout to its fields and sends their clicks to the
 * activity's single onClick method. bind looks up each of the seventeen views by resource id
 * through the Finder, casts it to the type of the matching field and stores it there. For nine of
 * those views it also sets a DebouncingOnClickListener that forwards to target.onClick, where a
 * switch on the view id picks the action. The activity's code uses these fields (initView sets
 * text and listeners on them), so bind must run before that code. unbind clears the same seventeen
 * fields.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DisposeWashActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.DisposeWashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each view is found first and then cast into its field,
    // so a field never holds a view of the wrong type.
    View view;
    // findRequiredView fails when the id is not in the inflated layout, and the quoted text names
    // the field in that error. A layout that drops one of these ids therefore stops binding here
    // instead of leaving a null field.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, com.garteno.drivermanager.R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, com.garteno.drivermanager.R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    // The toolbar id comes from the shared common module's R class rather than the app's own, so
    // the included toolbar layout must keep that id.
    view = finder.findRequiredView(source, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, com.garteno.common.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, com.garteno.drivermanager.R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, com.garteno.drivermanager.R.id.tv_subtitle, "field 'tv_subtitle'");
    // The description names both the field and onClick because this view gets a field and a click
    // listener.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = finder.castView(view, com.garteno.drivermanager.R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread message. A fast double tap therefore runs onClick once, so submit or a photo
    // picker is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target and passes the clicked view on unchanged, so every bound
        // button reaches one method that tells them apart by getId().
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
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete' and method 'onClick'");
    target.ivImageOneDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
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
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete' and method 'onClick'");
    target.ivImageTwoDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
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
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete' and method 'onClick'");
    target.ivImageThreeDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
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
    // The service chooser gets no click listener here. The activity handles it through
    // setOnChooseViewListener in initView instead.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.custom_serviceview, "field 'custom_serviceview'");
    target.custom_serviceview = finder.castView(view, com.garteno.drivermanager.R.id.custom_serviceview, "field 'custom_serviceview'");
    // The remark view gets this click listener, and initView also sets the activity as its
    // choose-view listener. Both paths lead to code that opens the remark editor.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.custom_remarkview, "field 'custom_remarkview' and method 'onClick'");
    target.custom_remarkview = finder.castView(view, com.garteno.drivermanager.R.id.custom_remarkview, "field 'custom_remarkview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, com.garteno.drivermanager.R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.lv_list_way, "field 'lv_list_way'");
    target.lv_list_way = finder.castView(view, com.garteno.drivermanager.R.id.lv_list_way, "field 'lv_list_way'");
  }

  /**
   * unbind only nulls the fields so the activity stops holding views. It leaves the click
   * listeners set in bind attached to their views.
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
    target.ivImageOneDelete = null;
    target.ivImageTwo = null;
    target.ivImageTwoDelete = null;
    target.ivImageThree = null;
    target.ivImageThreeDelete = null;
    target.tvDispose = null;
    target.custom_serviceview = null;
    target.custom_remarkview = null;
    target.drawerLayout = null;
    target.lv_list_way = null;
  }
}
