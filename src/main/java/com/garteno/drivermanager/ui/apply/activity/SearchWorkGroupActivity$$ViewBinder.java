/*
 * Binds the group-search screen's list and search box to the activity's fields by resource id and
 * clears them again. A missing view, or a view of the wrong type, makes bind fail with an error
 * naming the field.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;

public class SearchWorkGroupActivity$$ViewBinder<T extends SearchWorkGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_recyclerview, "field 'search_recyclerview'");
    target.search_recyclerview = (XRecyclerView) finder.castView(view, R.id.search_recyclerview, "field 'search_recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_activity_net_search_content, "field 'tv_activity_net_search_content'");
    target.tv_activity_net_search_content = (EditText) finder.castView(view, R.id.tv_activity_net_search_content, "field 'tv_activity_net_search_content'");
  }

  /**
   * After this both fields are null, so later code must not rely on them.
   */
  @Override public void unbind(T target) {
    target.search_recyclerview = null;
    target.tv_activity_net_search_content = null;
  }
}
