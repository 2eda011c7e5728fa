/*
 * Binds the login screen's views into a LoginActivity through ButterKnife's Finder. bind looks up
 * six views by id and casts each one into its field. It sends clicks on the login button and on
 * the get-code row to the activity's onClick, and unbind clears the same six fields.
 */
package com.garteno.drivermanager.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.drivermanager.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // one of these views stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.login_out_bt, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_out_bt, "field 'loginBtn'");
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_input_phone_number, "field 'login_input_phone_number'");
    target.login_input_phone_number = finder.castView(view, R.id.login_input_phone_number, "field 'login_input_phone_number'");
    view = finder.findRequiredView(source, R.id.login_input_code_number, "field 'login_input_code_number'");
    target.login_input_code_number = finder.castView(view, R.id.login_input_code_number, "field 'login_input_code_number'");
    view = finder.findRequiredView(source, R.id.login_get_code_number, "field 'loginGetCodeNumber' and method 'onClick'");
    target.loginGetCodeNumber = finder.castView(view, R.id.login_get_code_number, "field 'loginGetCodeNumber'");
    // The get-code row shares onClick with the login button, and onClick tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_get_code, "field 'loginGetCode'");
    target.loginGetCode = finder.castView(view, R.id.login_tv_get_code, "field 'loginGetCode'");
    view = finder.findRequiredView(source, R.id.message_keyboard, "field 'messageKeyboard'");
    target.messageKeyboard = finder.castView(view, R.id.message_keyboard, "field 'messageKeyboard'");
  }

  @Override
  public void unbind(T target) {
    // Any field added to bind must also be nulled here, so the views are not held after unbinding.
    target.loginBtn = null;
    target.login_input_phone_number = null;
    target.login_input_code_number = null;
    target.loginGetCodeNumber = null;
    target.loginGetCode = null;
    target.messageKeyboard = null;
  }
}
