/*
 * Fills the view fields of a UserInfoMainFragment from its layout and clears them again. For each
 * of its nine view fields, bind looks the view up by resource id, casts it to the field's type and
 * stores it on the target, and unbind sets the same nine fields back to null.
 */
package com.garteno.drivermanager.ui.userinfo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoMainFragment$$ViewBinder<T extends UserInfoMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source for each view in two steps: findRequiredView fails when the id is
   * absent, and castView fails when the view is not of the field's type. The quoted text names the
   * field in that error, so a layout missing any of these ids stops binding there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused as a holder for every lookup, so each field is bound before the next
    // lookup overwrites it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = (CircleImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = (TextView) finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = (View) finder.findRequiredView(source, R.id.tv_departmentName, "field 'tv_departmentName'");
    target.tv_departmentName = (TextView) finder.castView(view, R.id.tv_departmentName, "field 'tv_departmentName'");
    view = (View) finder.findRequiredView(source, R.id.login_out_bt, "field 'login_out_bt'");
    target.login_out_bt = (Button) finder.castView(view, R.id.login_out_bt, "field 'login_out_bt'");
    view = (View) finder.findRequiredView(source, R.id.mission_layout, "field 'mission_layout'");
    target.mission_layout = (RelativeLayout) finder.castView(view, R.id.mission_layout, "field 'mission_layout'");
    view = (View) finder.findRequiredView(source, R.id.minewallet_layout, "field 'minewallet_layout'");
    target.minewallet_layout = (RelativeLayout) finder.castView(view, R.id.minewallet_layout, "field 'minewallet_layout'");
    view = (View) finder.findRequiredView(source, R.id.message_layout, "field 'message_layout'");
    target.message_layout = (RelativeLayout) finder.castView(view, R.id.message_layout, "field 'message_layout'");
    view = (View) finder.findRequiredView(source, R.id.car_recordlayout, "field 'car_recordlayout'");
    target.car_recordlayout = (RelativeLayout) finder.castView(view, R.id.car_recordlayout, "field 'car_recordlayout'");
    view = (View) finder.findRequiredView(source, R.id.iv_red_msg, "field 'iv_red_msg'");
    target.iv_red_msg = (ImageView) finder.castView(view, R.id.iv_red_msg, "field 'iv_red_msg'");
  }

  /**
   * Nulls every field that bind sets, so the fragment stops referencing views after unbinding. A
   * field added to bind must also be cleared here or it keeps its old view.
   */
  @Override public void unbind(T target) {
    target.imgLogo = null;
    target.tv_username = null;
    target.tv_departmentName = null;
    target.login_out_bt = null;
    target.mission_layout = null;
    target.minewallet_layout = null;
    target.message_layout = null;
    target.car_recordlayout = null;
    target.iv_red_msg = null;
  }
}
