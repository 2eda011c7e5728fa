/*
 * Binds the views of a FeedBackContentActivity layout to its fields: the toolbar parts, a search
 * row, the feedback input, the voice area, the hint shown while recording and the submit text. It
 * attaches no listeners; the activity sets its own touch, text and click handlers once binding is
 * done. unbind clears every field it set so the activity no longer keeps the released views alive.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.common.R;

/**
 * The type parameter T lets this binder fill any subclass of FeedBackContentActivity, because it
 * only assigns fields that class declares.
 */
public class FeedBackContentActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.FeedBackContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if the id is missing from source, naming the field from the
    // quoted text. A layout change that drops one of these ids therefore fails here at bind time,
    // not later with a null field. Ids come from two resource classes: the imported common R for
    // shared toolbar and search widgets, and the fully qualified drivermanager R for views
    // specific to this screen.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
    target.toolbarSortTv = finder.castView(view, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    // The activity's initView attaches listeners to these four views, so each must be non-null by
    // then.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, com.garteno.drivermanager.R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_voice, "field 'llVoice'");
    target.llVoice = finder.castView(view, com.garteno.drivermanager.R.id.ll_voice, "field 'llVoice'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_voiceview, "field 'tvVoiceview'");
    target.tvVoiceview = finder.castView(view, com.garteno.drivermanager.R.id.tv_voiceview, "field 'tvVoiceview'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; keep the two lists in step when adding a view.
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
    target.etInput = null;
    target.llVoice = null;
    target.tvComplete = null;
    target.tvVoiceview = null;
  }
}
