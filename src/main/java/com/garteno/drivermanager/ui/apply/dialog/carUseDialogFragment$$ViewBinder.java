/*
 * Connects each view field of carUseDialogFragment to the view with the matching resource id under
 * a source object, and clears those same fields on unbind. bind looks up each id with
 * findRequiredView, then castView converts the result to the field's declared type, which is
 * TextView, LinearLayout or StepView. The quoted field name is the text ButterKnife reports if an
 * id is absent from the layout or its view has a different type. The fragment reaches bind through
 * ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in onDestroyView, so both
 * methods must list the same fields as the fragment.
 */
package com.garteno.drivermanager.ui.apply.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.widgetview.StepView;

public class carUseDialogFragment$$ViewBinder<T extends carUseDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns straight into the target's fields, which is why the fragment declares them without
   * private; the single view local is reused for each lookup before the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls fails on the spot for a missing id, so a layout change that drops one of
    // these ids breaks binding of the whole fragment rather than leaving one field null.
    view = finder.findRequiredView(source, R.id.orderdetal_head_name, "field 'orderdetalHeadName'");
    target.orderdetalHeadName = finder.castView(view, R.id.orderdetal_head_name, "field 'orderdetalHeadName'");
    view = finder.findRequiredView(source, R.id.orderdetal_head_phone, "field 'orderdetalHeadPhone'");
    target.orderdetalHeadPhone = finder.castView(view, R.id.orderdetal_head_phone, "field 'orderdetalHeadPhone'");
    view = finder.findRequiredView(source, R.id.orderdetal_head_usetime, "field 'orderdetalHeadUsetime'");
    target.orderdetalHeadUsetime = finder.castView(view, R.id.orderdetal_head_usetime, "field 'orderdetalHeadUsetime'");
    view = finder.findRequiredView(source, R.id.orderdetal_head_moneycost, "field 'orderdetalHeadMoneycost'");
    target.orderdetalHeadMoneycost = finder.castView(view, R.id.orderdetal_head_moneycost, "field 'orderdetalHeadMoneycost'");
    view = finder.findRequiredView(source, R.id.orderdetal_head_carcode, "field 'orderdetalHeadCarcode'");
    target.orderdetalHeadCarcode = finder.castView(view, R.id.orderdetal_head_carcode, "field 'orderdetalHeadCarcode'");
    view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
    target.orderLayout = finder.castView(view, R.id.order_layout, "field 'orderLayout'");
    view = finder.findRequiredView(source, R.id.sub_view, "field 'subView'");
    target.subView = finder.castView(view, R.id.sub_view, "field 'subView'");
    view = finder.findRequiredView(source, R.id.tv_sub, "field 'tvSub'");
    target.tvSub = finder.castView(view, R.id.tv_sub, "field 'tvSub'");
    view = finder.findRequiredView(source, R.id.apply_time, "field 'applyTime'");
    target.applyTime = finder.castView(view, R.id.apply_time, "field 'applyTime'");
    view = finder.findRequiredView(source, R.id.apply_layout, "field 'applyLayout'");
    target.applyLayout = finder.castView(view, R.id.apply_layout, "field 'applyLayout'");
    // The three StepView fields rely on castView inferring the field's type, so the layout must
    // hold that custom widget at these ids, not a plain View.
    view = finder.findRequiredView(source, R.id.step_view, "field 'stepView'");
    target.stepView = finder.castView(view, R.id.step_view, "field 'stepView'");
    view = finder.findRequiredView(source, R.id.tv_do, "field 'tvDo'");
    target.tvDo = finder.castView(view, R.id.tv_do, "field 'tvDo'");
    view = finder.findRequiredView(source, R.id.tv_usetime, "field 'tvUsetime'");
    target.tvUsetime = finder.castView(view, R.id.tv_usetime, "field 'tvUsetime'");
    view = finder.findRequiredView(source, R.id.use_layout, "field 'useLayout'");
    target.useLayout = finder.castView(view, R.id.use_layout, "field 'useLayout'");
    view = finder.findRequiredView(source, R.id.orderstep_view, "field 'orderstepView'");
    target.orderstepView = finder.castView(view, R.id.orderstep_view, "field 'orderstepView'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.tv_finishtime, "field 'tvFinishtime'");
    target.tvFinishtime = finder.castView(view, R.id.tv_finishtime, "field 'tvFinishtime'");
    view = finder.findRequiredView(source, R.id.finish_layout, "field 'finishLayout'");
    target.finishLayout = finder.castView(view, R.id.finish_layout, "field 'finishLayout'");
    view = finder.findRequiredView(source, R.id.ll_orderlist_item, "field 'llOrderlistItem'");
    // The outer LinearLayout is bound last; order of lookups does not matter because each id is
    // resolved independently against the same source.
    target.llOrderlistItem = finder.castView(view, R.id.ll_orderlist_item, "field 'llOrderlistItem'");
  }

  /**
   * Nulls exactly the nineteen fields set in bind, so a field added to bind but not here would
   * keep its view referenced after the fragment's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.orderdetalHeadName = null;
    target.orderdetalHeadPhone = null;
    target.orderdetalHeadUsetime = null;
    target.orderdetalHeadMoneycost = null;
    target.orderdetalHeadCarcode = null;
    target.orderLayout = null;
    target.subView = null;
    target.tvSub = null;
    target.applyTime = null;
    target.applyLayout = null;
    target.stepView = null;
    target.tvDo = null;
    target.tvUsetime = null;
    target.useLayout = null;
    target.orderstepView = null;
    target.tvFinish = null;
    target.tvFinishtime = null;
    target.finishLayout = null;
    target.llOrderlistItem = null;
  }
}
