/*
 * Binds every view the activity uses by looking each one up in the source through ButterKnife's
 * Finder and casting it into the matching field of the target. Clickable views also get click
 * listeners, and all of them call the target's one onClick method. bind must run after the layout
 * exists, because every lookup is required. unbind then clears the same seventeen fields so the
 * target stops holding views.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;

public class CreatWashActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.CreatWashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each cast line must come right after the
    // lookup that found its view.
    View view;
    // findRequiredView throws when no view has the given id, and the quoted text names the field
    // in that error. A missing view therefore fails here at bind time rather than later as a null
    // field.
    view = finder.findRequiredView(source, 2131230801, "field 'app_bar'");
    target.app_bar = finder.castView(view, 2131230801, "field 'app_bar'");
    view = finder.findRequiredView(source, 2131230900, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, 2131230900, "field 'collapsing_toolbar_layout'");
    // This id comes from the common module's R class imported above, while the image, button and
    // choose-view ids below come from the app's own R class.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131231504, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, 2131231504, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, 2131231821, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, 2131231821, "field 'tv_subtitle'");
    // The description names both the field and method 'onClick' because this view is stored in a
    // field and also gets a click listener.
    view = finder.findRequiredView(source, 2131231505, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = finder.castView(view, 2131231505, "field 'toolbar_right_tv'");
    // DebouncingOnClickListener skips a click that arrives before the previous one has been handed
    // off on the main thread. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method forwards to the same target.onClick, which switches on the
        // view id. A newly bound clickable view needs its own case there.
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
    // No click listener is set on custom_serviceview here, so its taps reach the activity only
    // through the OnChooseViewListener set in initView.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.custom_serviceview, "field 'custom_serviceview'");
    target.custom_serviceview = finder.castView(view, com.garteno.drivermanager.R.id.custom_serviceview, "field 'custom_serviceview'");
    // custom_remarkview gets a click listener here and a choose-view listener in the activity, and
    // both open the same remark editor.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.custom_remarkview, "field 'custom_remarkview' and method 'onClick'");
    target.custom_remarkview = finder.castView(view, com.garteno.drivermanager.R.id.custom_remarkview, "field 'custom_remarkview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230953, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, 2131230953, "field 'drawerLayout'");
    view = finder.findRequiredView(source, 2131231229, "field 'lv_list_way'");
    target.lv_list_way = finder.castView(view, 2131231229, "field 'lv_list_way'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled so the target keeps no views after unbinding. The click
    // listeners stay attached to the views themselves.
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
