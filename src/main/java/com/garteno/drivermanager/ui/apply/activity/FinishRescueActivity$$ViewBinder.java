/*
 * Connects each widget field of FinishRescueActivity to its view in the inflated layout, and later
 * disconnects them. bind looks up each id in turn and casts the view to the field's type. unbind
 * sets the same fields back to null, so a new field needs a line in both methods.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;

/**
 * T is bounded by FinishRescueActivity, and the code assigns the activity's package-private fields
 * directly, so this class has to stay in the same package as the activity.
 */
@SuppressWarnings("ALL")
public class FinishRescueActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.FinishRescueActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * source is whatever holds the views, and finder knows how to search it. The steps run top to
   * bottom and stop at the first failure, because ButterKnife's findRequiredView throws when the
   * id is absent from the layout. Fields earlier in the list are then already set and later ones
   * are not.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is set in two steps: the required lookup, then castView, which throws if the view
    // is not of the field's type. The quoted field text is used only in the error message.
    view = (View) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = (View) finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = (TextView) finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_rightMenu, "field 'ivRightMenu'");
    target.ivRightMenu = (TextView) finder.castView(view, R.id.iv_rightMenu, "field 'ivRightMenu'");
    view = (View) finder.findRequiredView(source, R.id.tv_yes, "field 'tv_yes'");
    target.tv_yes = (TextView) finder.castView(view, R.id.tv_yes, "field 'tv_yes'");
    view = (View) finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
    target.tv_no = (TextView) finder.castView(view, R.id.tv_no, "field 'tv_no'");
    view = (View) finder.findRequiredView(source, R.id.custom_part, "field 'custom_part'");
    target.custom_part = (CustomChooseView) finder.castView(view, R.id.custom_part, "field 'custom_part'");
    view = (View) finder.findRequiredView(source, R.id.custom_device, "field 'custom_device'");
    target.custom_device = (CustomChooseView) finder.castView(view, R.id.custom_device, "field 'custom_device'");
    view = (View) finder.findRequiredView(source, R.id.menu_list, "field 'menu_list'");
    target.menu_list = (ListView) finder.castView(view, R.id.menu_list, "field 'menu_list'");
    view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = (View) finder.findRequiredView(source, R.id.iv_image_one, "field 'ivImageOne'");
    target.ivImageOne = (ImageView) finder.castView(view, R.id.iv_image_one, "field 'ivImageOne'");
    view = (View) finder.findRequiredView(source, R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
    target.ivImageOneDelete = (ImageView) finder.castView(view, R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
    view = (View) finder.findRequiredView(source, R.id.iv_image_two, "field 'ivImageTwo'");
    target.ivImageTwo = (ImageView) finder.castView(view, R.id.iv_image_two, "field 'ivImageTwo'");
    view = (View) finder.findRequiredView(source, R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
    target.ivImageTwoDelete = (ImageView) finder.castView(view, R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
    view = (View) finder.findRequiredView(source, R.id.iv_image_three, "field 'ivImageThree'");
    target.ivImageThree = (ImageView) finder.castView(view, R.id.iv_image_three, "field 'ivImageThree'");
    view = (View) finder.findRequiredView(source, R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
    target.ivImageThreeDelete = (ImageView) finder.castView(view, R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
    // The field named etInput is fed from the et_compensation_money view. The activity reads it as
    // the rescue cost, so renaming the layout id means changing both of these lines.
    view = (View) finder.findRequiredView(source, R.id.et_compensation_money, "field 'etInput'");
    target.etInput = (EditText) finder.castView(view, R.id.et_compensation_money, "field 'etInput'");
    view = (View) finder.findRequiredView(source, R.id.remark_et_input, "field 'remark_et_input'");
    target.remark_et_input = (EditText) finder.castView(view, R.id.remark_et_input, "field 'remark_et_input'");
    view = (View) finder.findRequiredView(source, R.id.ll_voice, "field 'llVoice'");
    target.llVoice = (LinearLayout) finder.castView(view, R.id.ll_voice, "field 'llVoice'");
    // tvComplete comes from the tv_save view. This is why the activity's click switch matches
    // R.id.tv_save for the save action, not an id named after the field.
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tvComplete'");
    target.tvComplete = (TextView) finder.castView(view, R.id.tv_save, "field 'tvComplete'");
    view = (View) finder.findRequiredView(source, R.id.tv_voiceview, "field 'tv_voiceview'");
    target.tv_voiceview = (TextView) finder.castView(view, R.id.tv_voiceview, "field 'tv_voiceview'");
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
  }

  /**
   * Clears all 21 fields that bind assigned, so the activity holds no view references after
   * unbinding. A field added to bind but missed here keeps its view reachable.
   */
  @Override
  public void unbind(T target) {
    target.ivGoback = null;
    target.ivTitle = null;
    target.ivRightMenu = null;
    target.tv_yes = null;
    target.tv_no = null;
    target.custom_part = null;
    target.custom_device = null;
    target.menu_list = null;
    target.drawerLayout = null;
    target.ivImageOne = null;
    target.ivImageOneDelete = null;
    target.ivImageTwo = null;
    target.ivImageTwoDelete = null;
    target.ivImageThree = null;
    target.ivImageThreeDelete = null;
    target.etInput = null;
    target.remark_et_input = null;
    target.llVoice = null;
    target.tvComplete = null;
    target.tv_voiceview = null;
    target.tv_confirm = null;
  }
}
