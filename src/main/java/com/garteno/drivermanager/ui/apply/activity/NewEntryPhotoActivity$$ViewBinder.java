/*
 * Binds NewEntryPhotoActivity's view fields and its one click handler to views found in the given
 * source, and clears those fields again. bind looks up each id with findRequiredView, casts the
 * view to the field's type with castView and assigns it. The quoted string passed with each call
 * names the field or method it serves, and findRequiredView reports it when an id is absent.
 * unbind nulls the same nineteen fields that bind fills, so the activity may only use them between
 * the two calls.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * T is bounded by NewEntryPhotoActivity, so subclasses of the activity can use this binder. It
 * assigns the activity's package-private fields directly, which works because both classes share a
 * package.
 */
public class NewEntryPhotoActivity$$ViewBinder<T extends NewEntryPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each findRequiredView is paired with the
    // castView straight after it, so the pairs must stay together when ids are added or reordered.
    View view;
    // castView gets the same id and description as the lookup, so a view of the wrong type is
    // reported against this field.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, com.garteno.drivermanager.R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, com.garteno.drivermanager.R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    // Plain R here is com.garteno.common.R, so the toolbar id is resolved from that module. Every
    // other id is qualified with the app's own R.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, com.garteno.drivermanager.R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, com.garteno.drivermanager.R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    target.toolbar_right_tv = finder.castView(view, com.garteno.drivermanager.R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rg_new, "field 'rg_new'");
    target.rg_new = finder.castView(view, com.garteno.drivermanager.R.id.rg_new, "field 'rg_new'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new1, "field 'rb_new1'");
    target.rb_new1 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new1, "field 'rb_new1'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new2, "field 'rb_new2'");
    target.rb_new2 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new2, "field 'rb_new2'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new3, "field 'rb_new3'");
    target.rb_new3 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new3, "field 'rb_new3'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new11, "field 'rb_new11'");
    target.rb_new11 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new11, "field 'rb_new11'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new12, "field 'rb_new12'");
    target.rb_new12 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new12, "field 'rb_new12'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new13, "field 'rb_new13'");
    target.rb_new13 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new13, "field 'rb_new13'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new110, "field 'rb_new110'");
    target.rb_new110 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new110, "field 'rb_new110'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new120, "field 'rb_new120'");
    target.rb_new120 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new120, "field 'rb_new120'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new21, "field 'rb_new21'");
    target.rb_new21 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new21, "field 'rb_new21'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new22, "field 'rb_new22'");
    target.rb_new22 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new22, "field 'rb_new22'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new23, "field 'rb_new23'");
    target.rb_new23 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new23, "field 'rb_new23'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rb_new210, "field 'rb_new210'");
    target.rb_new210 = finder.castView(view, com.garteno.drivermanager.R.id.rb_new210, "field 'rb_new210'");
    // tv_complete is not kept in any field; only the listener below holds on to it. Its
    // description names the method it feeds rather than a field.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_complete, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed on unchanged, and onClick dispatches on its id.
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are set to null here. The click listener put on tv_complete during bind is
   * left in place.
   */
  @Override
  public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.rg_new = null;
    target.rb_new1 = null;
    target.rb_new2 = null;
    target.rb_new3 = null;
    target.rb_new11 = null;
    target.rb_new12 = null;
    target.rb_new13 = null;
    target.rb_new110 = null;
    target.rb_new120 = null;
    target.rb_new21 = null;
    target.rb_new22 = null;
    target.rb_new23 = null;
    target.rb_new210 = null;
  }
}
