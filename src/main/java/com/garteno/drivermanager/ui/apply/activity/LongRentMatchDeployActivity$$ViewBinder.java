/*
 * Wires the views of LongRentMatchDeployActivity's layout into the activity's package-private
 * fields, and clears them again. bind looks up each id in source through the ButterKnife Finder,
 * casts the view to the field's declared type and assigns it. unbind sets the same 21 fields back
 * to null. The unqualified ids come from com.garteno.common.R and the qualified ones from
 * com.garteno.drivermanager.R. The activity's initView dereferences several of these fields, so
 * bind has to complete before that code runs.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.common.R;

/**
 * The type is bound to T extends LongRentMatchDeployActivity, so the same binder also serves
 * subclasses. It writes the fields directly, which works only because they are not private and
 * this class shares the activity's package.
 */
public class LongRentMatchDeployActivity$$ViewBinder<T extends LongRentMatchDeployActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every lookup is required. A missing id or a wrong view type stops binding at that view, and
   * the fields after it stay unset. The quoted field descriptions only label that failure.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView searches source for the id, and castView then casts the result to Toolbar.
    // A layout with a different view type under this id therefore fails here rather than at first
    // use.
    View view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = (AppCompatImageButton) finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = (View) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = (TextView) finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
    target.toolbarSortTv = (TextView) finder.castView(view, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
    view = (View) finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    // These ids come from the drivermanager R. The unqualified ids resolve from the imported
    // com.garteno.common.R, so each id must exist in the module named here.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    // tvActivityNetSearchContent and editText are both EditText fields but are looked up under
    // different ids, so the layout must contain both views.
    target.tvActivityNetSearchContent = (EditText) finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    view = (View) finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.editText, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = (View) finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = (AppBarLayout) finder.castView(view, R.id.appBar, "field 'appBar'");
    // From here on the views are the content rows and the confirm button. initView attaches click
    // listeners to rlSelectedCar, rlNeed, tvOk and rlSelectedAdress, and fills the text views.
    View view1 = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pick_up_time, "field 'tvPickUpTime'");
    target.tvPickUpTime = (TextView) finder.castView(view1, com.garteno.drivermanager.R.id.tv_pick_up_time, "field 'tvPickUpTime'");
    view1 = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_to1, "field 'ivTo1'");
    target.ivTo1 = (ImageView) finder.castView(view1, com.garteno.drivermanager.R.id.iv_to1, "field 'ivTo1'");
    view1 = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.rl_selected_car, "field 'rlSelectedCar'");
    target.rlSelectedCar = (RelativeLayout) finder.castView(view1, com.garteno.drivermanager.R.id.rl_selected_car, "field 'rlSelectedCar'");
    view1 = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_need, "field 'tvNeed'");
    target.tvNeed = (TextView) finder.castView(view1, com.garteno.drivermanager.R.id.tv_need, "field 'tvNeed'");
    view1 = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_to2, "field 'ivTo2'");
    target.ivTo2 = (ImageView) finder.castView(view1, com.garteno.drivermanager.R.id.iv_to2, "field 'ivTo2'");
    view1 = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.rl_need, "field 'rlNeed'");
    target.rlNeed = (RelativeLayout) finder.castView(view1, com.garteno.drivermanager.R.id.rl_need, "field 'rlNeed'");
    view1 = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) finder.castView(view1, com.garteno.drivermanager.R.id.tv_ok, "field 'tvOk'");
    view1 = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_select_address, "field 'tvSelectAddress'");
    target.tvSelectAddress = (TextView) finder.castView(view1, com.garteno.drivermanager.R.id.tv_select_address, "field 'tvSelectAddress'");
    view1 = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view1, com.garteno.drivermanager.R.id.tv_address, "field 'tvAddress'");
    view1 = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.rl_selected_adress, "field 'rlSelectedAdress'");
    target.rlSelectedAdress = (RelativeLayout) finder.castView(view1, com.garteno.drivermanager.R.id.rl_selected_adress, "field 'rlSelectedAdress'");
  }

  /**
   * Drops every reference that bind set, one per field, so the activity no longer holds its views.
   * Any code that touches these fields afterwards sees null.
   */
  @Override
  public void unbind(T target)
  {
    target.toolbar = null;
    target.toolbarReturnIv = null;
    target.tvSubtitle = null;
    target.toolbarRightTv = null;
    target.toolbarSortTv = null;
    target.collapsingToolbarLayout = null;
    target.tvActivityNetSearchContent = null;
    target.ivSearch = null;
    target.editText = null;
    target.ivClear = null;
    target.appBar = null;
    target.tvPickUpTime = null;
    target.ivTo1 = null;
    target.rlSelectedCar = null;
    target.tvNeed = null;
    target.ivTo2 = null;
    target.rlNeed = null;
    target.tvOk = null;
    target.tvSelectAddress = null;
    target.tvAddress = null;
    target.rlSelectedAdress = null;
  }
}
