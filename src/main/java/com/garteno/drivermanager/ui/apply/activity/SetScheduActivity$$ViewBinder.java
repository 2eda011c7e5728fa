/*
 * Fills SetScheduActivity's six view fields from its layout, sends taps on tv_complete to the
 * activity's onClick through a debouncing listener, and clears the fields on unbind. Only
 * tv_complete gets a listener here; the three choose views get theirs in the activity's initView.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;

public class SetScheduActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.SetScheduActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_takeCar, "field 'customTakeCar'");
    target.customTakeCar = (CustomChooseView) finder.castView(view, R.id.custom_takeCar, "field 'customTakeCar'");
    view = finder.findRequiredView(source, R.id.custom_putCar, "field 'customPutCar'");
    target.customPutCar = (CustomChooseView) finder.castView(view, R.id.custom_putCar, "field 'customPutCar'");
    view = finder.findRequiredView(source, R.id.custom_byTime, "field 'customByTime'");
    target.customByTime = (CustomChooseView) finder.castView(view, R.id.custom_byTime, "field 'customByTime'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = (EditText) finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'llVoice'");
    target.llVoice = (LinearLayout) finder.castView(view, R.id.ll_voice, "field 'llVoice'");
    // This lookup's description names both the field and the onClick method, because the same view
    // also gets the click listener below.
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = (TextView) finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // pending, so a quick double tap on complete reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays set on the view.
    target.customTakeCar = null;
    target.customPutCar = null;
    target.customByTime = null;
    target.etInput = null;
    target.llVoice = null;
    target.tvComplete = null;
  }
}
