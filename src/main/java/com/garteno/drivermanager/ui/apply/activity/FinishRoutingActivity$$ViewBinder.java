/*
 * Binds the views of FinishRoutingActivity's layout into the activity's fields and routes its
 * tappable views to the activity's single onClick handler. bind looks up each view by id in the
 * source, casts it to the field's type and assigns it to the target, one view after another. Views
 * whose description also names a method get a debouncing click listener that forwards to
 * target.onClick. unbind clears every field that bind assigned.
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
 * The fields it writes are assigned directly on the target, so they must stay non-private and this
 * binder must stay in the activity's package.
 */
public class FinishRoutingActivity$$ViewBinder<T extends FinishRoutingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One reused local holds each view between lookup and cast. The quoted description is what the
   * error reports when a step fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // found view is not of the field's type. A layout that drops or retypes any of these views
    // therefore breaks binding instead of leaving a null field.
    view = (View) finder.findRequiredView(source, 2131230801, "field 'app_bar'");
    target.app_bar = (AppBarLayout) finder.castView(view, 2131230801, "field 'app_bar'");
    view = (View) finder.findRequiredView(source, 2131230900, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = (CollapsingToolbarLayout) finder.castView(view, 2131230900, "field 'collapsing_toolbar_layout'");
    // Bare R is the imported com.garteno.common.R. The later views name
    // com.garteno.drivermanager.R explicitly, so each id must exist in the module it is read from.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, 2131231504, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = (AppCompatImageButton) finder.castView(view, 2131231504, "field 'toolbar_return_iv'");
    view = (View) finder.findRequiredView(source, 2131231821, "field 'tv_subtitle'");
    target.tv_subtitle = (TextView) finder.castView(view, 2131231821, "field 'tv_subtitle'");
    // The description also names onClick because this view is both stored in a field and given a
    // click listener. The same pattern repeats for every view that forwards clicks.
    view = (View) finder.findRequiredView(source, 2131231505, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = (TextView) finder.castView(view, 2131231505, "field 'toolbar_right_tv'");
    // DebouncingOnClickListener drops clicks until it re-enables itself through a post to the
    // view, so a fast double tap reaches onClick once. target is final so the anonymous listener
    // can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each photo slot binds two views, the image and its delete button. Both forward to the same
    // onClick, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_one, "field 'ivImageOne' and method 'onClick'");
    target.ivImageOne = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_image_one, "field 'ivImageOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete' and method 'onClick'");
    target.ivImageOneDelete = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_two, "field 'ivImageTwo' and method 'onClick'");
    target.ivImageTwo = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_image_two, "field 'ivImageTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete' and method 'onClick'");
    target.ivImageTwoDelete = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_three, "field 'ivImageThree' and method 'onClick'");
    target.ivImageThree = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_image_three, "field 'ivImageThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete' and method 'onClick'");
    target.ivImageThreeDelete = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etInput and llVoice get no listener here. The activity attaches a text watcher and a touch
    // listener to them in initView.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.et_input, "field 'etInput'");
    target.etInput = (EditText) finder.castView(view, com.garteno.drivermanager.R.id.et_input, "field 'etInput'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_voice, "field 'llVoice'");
    target.llVoice = (LinearLayout) finder.castView(view, com.garteno.drivermanager.R.id.ll_voice, "field 'llVoice'");
    // tvComplete forwards to the same onClick, where its id starts the submission.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_voiceview, "field 'tv_voiceview'");
    target.tv_voiceview = (TextView) finder.castView(view, com.garteno.drivermanager.R.id.tv_voiceview, "field 'tv_voiceview'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_four, "field 'ivImageFour' and method 'onClick'");
    target.ivImageFour = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_image_four, "field 'ivImageFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_four_delete, "field 'ivImageFourDelete' and method 'onClick'");
    target.ivImageFourDelete = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_image_four_delete, "field 'ivImageFourDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the target stops referencing the layout's views. The
   * click listeners set in bind stay on the views and still point at the target.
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
    target.ivImageFour = null;
    target.ivImageFourDelete = null;
  }
}
