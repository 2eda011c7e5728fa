/*
 * Binds every view field of a FinishCarParkActivity to the view with its id and clears those
 * fields again on unbind. For each id, bind looks the view up with findRequiredView and casts it
 * to the field's type with castView. For clickable ids it also installs a debouncing listener that
 * forwards to target.onClick, so all taps on the screen reach one switch on the view id. The
 * description string passed with each lookup names the field, and the method where there is one,
 * in the error ButterKnife raises when a required view is absent.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * Generated binder keyed to FinishCarParkActivity; it writes the activity's package-visible fields
 * directly, so it must stay in the same package.
 */
public class FinishCarParkActivity$$ViewBinder<T extends FinishCarParkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, com.garteno.drivermanager.R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, com.garteno.drivermanager.R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    // The toolbar id comes from the imported com.garteno.common.R; every other id is taken from
    // com.garteno.drivermanager.R.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, com.garteno.drivermanager.R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, com.garteno.drivermanager.R.id.tv_subtitle, "field 'tv_subtitle'");
    // The description mentions both the field and onClick because this view is also given a click
    // listener after the cast.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = finder.castView(view, com.garteno.drivermanager.R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // The debouncing listener collapses rapid repeated taps into one doClick, which guards against
    // double submits and double photo pickers in the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_one, "field 'ivImageOne' and method 'onClick'");
    target.ivImageOne = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_one, "field 'ivImageOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete' and method 'onClick'");
    target.ivImageOneDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_two, "field 'ivImageTwo' and method 'onClick'");
    target.ivImageTwo = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_two, "field 'ivImageTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete' and method 'onClick'");
    target.ivImageTwoDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_three, "field 'ivImageThree' and method 'onClick'");
    target.ivImageThree = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_three, "field 'ivImageThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete' and method 'onClick'");
    target.ivImageThreeDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // etInput and llVoice get no click listener here; the activity attaches a text watcher and a
    // press-and-hold touch listener to them in initView.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, com.garteno.drivermanager.R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_voice, "field 'llVoice'");
    target.llVoice = finder.castView(view, com.garteno.drivermanager.R.id.ll_voice, "field 'llVoice'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // tv_voiceview is only shown and hidden by the activity while dictation is held, so it needs
    // no listener.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_voiceview, "field 'tv_voiceview'");
    target.tv_voiceview = finder.castView(view, com.garteno.drivermanager.R.id.tv_voiceview, "field 'tv_voiceview'");
  }

  /**
   * Releases every field bound in bind so the activity no longer holds the views; the click
   * listeners set in bind stay on the views themselves.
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
    target.etInput = null;
    target.llVoice = null;
    target.tvComplete = null;
    target.tv_voiceview = null;
  }
}
