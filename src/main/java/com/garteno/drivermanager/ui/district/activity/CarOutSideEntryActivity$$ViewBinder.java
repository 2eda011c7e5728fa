/*
 * Binds the activity's eight view fields to the views with matching resource IDs, and clears them
 * again on unbind. For each field, bind first looks the view up with findRequiredView, then
 * converts it to the field's declared type with castView; unbind sets the same fields back to
 * null.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.stx.xhb.xbanner.XBanner;
import com.garteno.drivermanager.R;

public class CarOutSideEntryActivity$$ViewBinder<T extends CarOutSideEntryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is handled as a lookup followed by a cast. The quoted "field '…'" text names the
   * field in the error message reported when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local variable is reused for every lookup; only the field assignment that follows
    // each lookup keeps the view.
    View view;
    view = finder.findRequiredView(source, R.id.child_recyclerView, "field 'childRecyclerView'");
    target.childRecyclerView = finder.castView(view, R.id.child_recyclerView, "field 'childRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_retakephoto, "field 'tv_retakephoto'");
    target.tv_retakephoto = finder.castView(view, R.id.tv_retakephoto, "field 'tv_retakephoto'");
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'iv_goback'");
    target.iv_goback = finder.castView(view, R.id.iv_goback, "field 'iv_goback'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.xbanner, "field 'xBanner'");
    target.xBanner = finder.castView(view, R.id.xbanner, "field 'xBanner'");
    view = finder.findRequiredView(source, R.id.tv_curpic, "field 'tv_curpic'");
    target.tv_curpic = finder.castView(view, R.id.tv_curpic, "field 'tv_curpic'");
    view = finder.findRequiredView(source, R.id.remark_layout, "field 'remark_layout'");
    target.remark_layout = finder.castView(view, R.id.remark_layout, "field 'remark_layout'");
  }

  /**
   * Nulls exactly the fields that bind sets, so the activity stops holding those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.childRecyclerView = null;
    target.tv_retakephoto = null;
    target.iv_goback = null;
    target.tv_confirm = null;
    target.tv_add = null;
    target.xBanner = null;
    target.tv_curpic = null;
    target.remark_layout = null;
  }
}
