/*
 * Attaches each view field of GMCollaborationActivity to the view with a matching id inside the
 * source, and clears those fields again on unbind. bind asks the ButterKnife finder for each
 * required view, then casts it to the field's declared type. The quoted field name is passed along
 * so the finder can name the field in its error when a view is absent or of another type. unbind
 * nulls the same thirteen fields that bind sets, so the two methods must be edited together when a
 * field is added or removed.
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

public class GMCollaborationActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.GMCollaborationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds a view by id, then
    // casts it and stores it in the target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The lookups are independent of each other. Their order only decides which absent view is
    // reported first, because the first failing lookup ends bind.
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
    // These two ids, and the two tab and pager ids, come from the app module's R. The rest come
    // from com.garteno.common.R. Moving a view between layouts of different modules means changing
    // which R is used.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = (EditText) finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = (ImageView) finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    view = (View) finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.editText, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = (View) finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = (AppBarLayout) finder.castView(view, R.id.app_bar, "field 'appBar'");
    // The id named pager goes to the tab strip field, while the ViewPager field uses view_pager.
    // Renaming either id in the layout means changing the matching pair here.
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.pager, "field 'paperTabStrip'");
    target.paperTabStrip = (PagerSlidingTabStrip) finder.castView(view, com.garteno.drivermanager.R.id.pager, "field 'paperTabStrip'");
    view = (View) finder.findRequiredView(source, com.garteno.drivermanager.R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, com.garteno.drivermanager.R.id.view_pager, "field 'viewPager'");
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
    target.ivSearch = null;
    target.editText = null;
    target.ivClear = null;
    target.appBar = null;
    target.paperTabStrip = null;
    target.viewPager = null;
  }
}
