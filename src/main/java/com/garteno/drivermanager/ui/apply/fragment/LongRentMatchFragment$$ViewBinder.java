/*
 * Binds the list, the swipe-refresh container and the content layout from the inflated source into
 * the LongRentMatchFragment's fields. Each lookup uses findRequiredView, so binding fails if any
 * of the three views is missing. The quoted field names only label those failures. unbind nulls
 * the same three fields.
 */
package com.garteno.drivermanager.ui.apply.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

public class LongRentMatchFragment$$ViewBinder<T extends LongRentMatchFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231356, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, 2131231356, "field 'recyclerview'");
    view = finder.findRequiredView(source, 2131231461, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, 2131231461, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Clears the fields that bind set. The fragment's null checks on recyclerview and swipeLayout
   * rely on this to skip late callbacks.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.swipeLayout = null;
    target.llContent = null;
  }
}
