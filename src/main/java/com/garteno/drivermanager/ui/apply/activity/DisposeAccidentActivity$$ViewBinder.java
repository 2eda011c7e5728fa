/*
 * Connects a DisposeAccidentActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it to the type of the matching target field and stores it. For the clickable
 * views it also installs a debouncing listener that forwards the click to the target's single
 * onClick method. unbind sets every field that bind assigned back to null. The activity's view
 * fields are unset until bind has run.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * Generic over T so the same binder serves the activity and its subclasses; it writes the target's
 * fields directly, so those fields must not be private in the activity.
 */
public class DisposeAccidentActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.DisposeAccidentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted description names
   * the field, so a layout lacking any of these views fails here instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each listener is attached before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, 2131230801, "field 'app_bar'");
    target.app_bar = finder.castView(view, 2131230801, "field 'app_bar'");
    view = finder.findRequiredView(source, 2131230900, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, 2131230900, "field 'collapsing_toolbar_layout'");
    // The toolbar id comes from the imported common module R class, while the image, input, voice
    // and dispose ids use the app module's R and the first few fields use literal ids.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131231504, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, 2131231504, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, 2131231821, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, 2131231821, "field 'tv_subtitle'");
    // The description mentions both the field and onClick, so a missing view reports that the
    // click binding fails as well.
    view = finder.findRequiredView(source, 2131231505, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = finder.castView(view, 2131231505, "field 'toolbar_right_tv'");
    // A debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a rapid double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same target.onClick, which tells the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    // The three photo slots and their delete buttons each follow the same steps: find, assign the
    // field, then attach a click listener to the same view.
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
    // etInput, llVoice and tv_voiceview get no click listener here; the activity adds its own text
    // watcher and touch listener to them.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, com.garteno.drivermanager.R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_voice, "field 'llVoice'");
    target.llVoice = finder.castView(view, com.garteno.drivermanager.R.id.ll_voice, "field 'llVoice'");
    // tvDispose triggers submission in the activity's onClick.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
    target.tvDispose = finder.castView(view, com.garteno.drivermanager.R.id.tv_dispose, "field 'tvDispose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_voiceview, "field 'tv_voiceview'");
    target.tv_voiceview = finder.castView(view, com.garteno.drivermanager.R.id.tv_voiceview, "field 'tv_voiceview'");
  }

  /**
   * Clears exactly the sixteen fields that bind assigned; after this the activity must not read
   * them.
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
    target.tvDispose = null;
    target.tv_voiceview = null;
  }
}
