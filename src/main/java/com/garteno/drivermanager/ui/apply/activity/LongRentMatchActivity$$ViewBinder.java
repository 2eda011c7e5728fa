/*
 * Copies each view of LongRentMatchActivity's layout into the activity field of the same name, and
 * clears those fields again. bind looks up every id in the given source with findRequiredView,
 * then casts it to the field's declared type with castView. Each lookup passes a field description
 * that ButterKnife uses in its error if the view is absent or of the wrong type. unbind sets the
 * same thirteen fields to null, so the activity keeps no view references after teardown. Binding
 * has to finish before initView, which reads these fields.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.common.R;
import com.garteno.drivermanager.view.PagerSlidingTabStrip;

/**
 * The generic bound lets one binder fill a LongRentMatchActivity or any subclass, writing its
 * package-private fields directly.
 */
public class LongRentMatchActivity$$ViewBinder<T extends LongRentMatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_Tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_Tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
    target.toolbarSortTv = finder.castView(view, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
    view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    // Ids from here on come from com.garteno.drivermanager.R, while the ones above come from
    // com.garteno.common.R. Both must be present in the merged layout.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    // app_bar switches back to the common R, so ids from the two R classes are interleaved rather
    // than grouped. The prefix on each call decides which class it reads.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    // paperTabStrip is looked up under the id pager, and the view found there is cast to the
    // field's PagerSlidingTabStrip type.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.pager, "field 'paperTabStrip'");
    target.paperTabStrip = finder.castView(view, com.garteno.drivermanager.R.id.pager, "field 'paperTabStrip'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, com.garteno.drivermanager.R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search_num, "field 'ivSearchNum'");
    target.ivSearchNum = finder.castView(view, com.garteno.drivermanager.R.id.iv_search_num, "field 'ivSearchNum'");
    // The input bound here as editText is separate from tvActivityNetSearchContent above. The
    // activity attaches its search, text and clear listeners to this one.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.edit_text_num, "field 'editText'");
    target.editText = finder.castView(view, com.garteno.drivermanager.R.id.edit_text_num, "field 'editText'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_clear_num, "field 'ivClear'");
    target.ivClear = finder.castView(view, com.garteno.drivermanager.R.id.iv_clear_num, "field 'ivClear'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbarReturnIv = null;
    target.tvSubtitle = null;
    target.toolbarRightTv = null;
    target.toolbarSortTv = null;
    target.collapsingToolbarLayout = null;
    target.tvActivityNetSearchContent = null;
    target.appBar = null;
    target.paperTabStrip = null;
    target.viewPager = null;
    target.ivSearchNum = null;
    target.editText = null;
    target.ivClear = null;
  }
}
