/*
 * Binds the detail screen's view fields by id and clears them again. bind looks up each of the 27
 * views in a fixed order through the Finder and casts it to the field's declared type. unbind sets
 * the same 27 fields back to null. The two methods share only the target's fields, so bind must
 * run before any field is read, and after unbind every one of these fields is null.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.common.R;

/**
 * ButterKnife binder for the activity's view fields. Ids come from two R classes. The imported
 * com.garteno.common.R covers the toolbar, search and app bar views. com.garteno.drivermanager.R,
 * written out in full, covers the detail content.
 */
public class GMCollaborationDetailsActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.apply.activity.GMCollaborationDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Clears every field that bind assigns, in the same order, so the activity stops holding
   * references to its views. This list has to stay in step with bind, or a view added there would
   * stay referenced after unbinding.
   */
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
    target.tvName = null;
    target.tvTime = null;
    target.tvOrderNum = null;
    target.ivTo2 = null;
    target.rlAssociatedOrder = null;
    target.tvExpectedProcessingTime = null;
    target.tvfeedback = null;
    target.ivTo1 = null;
    target.rlFeedback = null;
    target.tvRemark = null;
    target.tvDealName = null;
    target.tvDealTime = null;
    target.tvDealRemark = null;
    target.llDeal = null;
    target.scrollLayout = null;
    target.tvOk = null;
  }

  /**
   * Each field takes two calls. findRequiredView fails, naming the quoted field, when the id is
   * absent from source. castView then converts the found View to the field's declared type. Every
   * lookup is required, so a layout missing any of these ids throws at that field and leaves the
   * later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One reused local holds each looked-up view between its find call and its cast call.
    View view;
    // The toolbar group, from toolbar through collapsing_toolbar_layout, resolves against the
    // imported common R class.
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
    // These two search ids resolve against the app's own R class, unlike editText and iv_clear
    // just after. Each must therefore exist in the app's resources and not only in the common
    // ones.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
    // editText, iv_clear and appBar go back to the imported common R class.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    // From here to the end, every id comes from the app's R class written out in full. That covers
    // the name, time and order row, both navigation rows, the remark, the deal panel, the scroll
    // container and the bottom button.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, com.garteno.drivermanager.R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.garteno.drivermanager.R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, com.garteno.drivermanager.R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_to2, "field 'ivTo2'");
    target.ivTo2 = finder.castView(view, com.garteno.drivermanager.R.id.iv_to2, "field 'ivTo2'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rl_associated_order, "field 'rlAssociatedOrder'");
    target.rlAssociatedOrder = finder.castView(view, com.garteno.drivermanager.R.id.rl_associated_order, "field 'rlAssociatedOrder'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_expected_processing_time, "field 'tvExpectedProcessingTime'");
    target.tvExpectedProcessingTime = finder.castView(view, com.garteno.drivermanager.R.id.tv_expected_processing_time, "field 'tvExpectedProcessingTime'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tvfeedback, "field 'tvfeedback'");
    target.tvfeedback = finder.castView(view, com.garteno.drivermanager.R.id.tvfeedback, "field 'tvfeedback'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_to1, "field 'ivTo1'");
    target.ivTo1 = finder.castView(view, com.garteno.drivermanager.R.id.iv_to1, "field 'ivTo1'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rl_feedback, "field 'rlFeedback'");
    target.rlFeedback = finder.castView(view, com.garteno.drivermanager.R.id.rl_feedback, "field 'rlFeedback'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, com.garteno.drivermanager.R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_deal_name, "field 'tvDealName'");
    target.tvDealName = finder.castView(view, com.garteno.drivermanager.R.id.tv_deal_name, "field 'tvDealName'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_deal_time, "field 'tvDealTime'");
    target.tvDealTime = finder.castView(view, com.garteno.drivermanager.R.id.tv_deal_time, "field 'tvDealTime'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_deal_remark, "field 'tvDealRemark'");
    target.tvDealRemark = finder.castView(view, com.garteno.drivermanager.R.id.tv_deal_remark, "field 'tvDealRemark'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_deal, "field 'llDeal'");
    target.llDeal = finder.castView(view, com.garteno.drivermanager.R.id.ll_deal, "field 'llDeal'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.scrollLayout, "field 'scrollLayout'");
    target.scrollLayout = finder.castView(view, com.garteno.drivermanager.R.id.scrollLayout, "field 'scrollLayout'");
    // tvOk is bound last and is the only view here whose enabled state the activity toggles.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, com.garteno.drivermanager.R.id.tv_ok, "field 'tvOk'");
  }
}
