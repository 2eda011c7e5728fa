/*
 * Connects FinishCarDamageActivity's view fields to the views in its layout and sends their clicks
 * to the activity's single onClick method. bind looks up each id in source, casts the view to the
 * field's type and stores it in target. It also gives eight views a debouncing click listener that
 * forwards to target.onClick: the back button, the three image slots, their three delete buttons
 * and the complete button. unbind sets the same fifteen fields back to null.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.drivermanager.R;

/**
 * The bound T lets bind and unbind write the activity's package-visible fields directly, so those
 * fields must stay non-private and this class must stay in the activity's package.
 */
public class FinishCarDamageActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.FinishCarDamageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the given description, when an id is absent from the inflated
   * layout, so every id used here must exist in that layout. castView then casts to the field's
   * declared type, for example TextView for ivTitle.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener calls the same onClick, which tells the views apart by their id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.iv_rightMenu, "field 'ivRightMenu'");
    target.ivRightMenu = finder.castView(view, R.id.iv_rightMenu, "field 'ivRightMenu'");
    view = finder.findRequiredView(source, R.id.et_compensation_money, "field 'etCompensationMoney'");
    target.etCompensationMoney = finder.castView(view, R.id.et_compensation_money, "field 'etCompensationMoney'");
    view = finder.findRequiredView(source, R.id.et_real_money, "field 'etRealMoney'");
    target.etRealMoney = finder.castView(view, R.id.et_real_money, "field 'etRealMoney'");
    view = finder.findRequiredView(source, R.id.iv_image_one, "field 'ivImageOne' and method 'onClick'");
    target.ivImageOne = finder.castView(view, R.id.iv_image_one, "field 'ivImageOne'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image_one_delete, "field 'ivImageOneDelete' and method 'onClick'");
    target.ivImageOneDelete = finder.castView(view, R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image_two, "field 'ivImageTwo' and method 'onClick'");
    target.ivImageTwo = finder.castView(view, R.id.iv_image_two, "field 'ivImageTwo'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image_two_delete, "field 'ivImageTwoDelete' and method 'onClick'");
    target.ivImageTwoDelete = finder.castView(view, R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image_three, "field 'ivImageThree' and method 'onClick'");
    target.ivImageThree = finder.castView(view, R.id.iv_image_three, "field 'ivImageThree'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image_three_delete, "field 'ivImageThreeDelete' and method 'onClick'");
    target.ivImageThreeDelete = finder.castView(view, R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    // llVoice gets no click listener here; the activity attaches its own touch listener for
    // hold-to-talk dictation.
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'llVoice'");
    target.llVoice = finder.castView(view, R.id.ll_voice, "field 'llVoice'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_voiceview, "field 'tv_voiceview'");
    target.tv_voiceview = finder.castView(view, R.id.tv_voiceview, "field 'tv_voiceview'");
  }

  @Override
  public void unbind(T target) {
    target.ivGoback = null;
    target.ivTitle = null;
    target.ivRightMenu = null;
    target.etCompensationMoney = null;
    target.etRealMoney = null;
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
