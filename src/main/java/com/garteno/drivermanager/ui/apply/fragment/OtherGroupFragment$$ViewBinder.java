/*
 * Binds the search header, the search EditText, the clear icon and the XRecyclerView from the
 * source into OtherGroupFragment's fields. Each lookup is required, so binding fails if any of the
 * four views is missing, and the quoted field names label those failures. unbind sets all four
 * fields back to null.
 */
package com.garteno.drivermanager.ui.apply.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;

public class OtherGroupFragment$$ViewBinder<T extends OtherGroupFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231126, "field 'layout_header_search'");
    target.layout_header_search = finder.castView(view, 2131231126, "field 'layout_header_search'");
    view = finder.findRequiredView(source, 2131230959, "field 'edit_text'");
    target.edit_text = finder.castView(view, 2131230959, "field 'edit_text'");
    view = finder.findRequiredView(source, 2131231053, "field 'iv_clear'");
    target.iv_clear = finder.castView(view, 2131231053, "field 'iv_clear'");
    view = finder.findRequiredView(source, R.id.othergroup_recyclerview, "field 'othergroup_recyclerview'");
    target.othergroup_recyclerview = finder.castView(view, R.id.othergroup_recyclerview, "field 'othergroup_recyclerview'");
  }

  /**
   * Nulls the fields set by bind. The fragment itself does not check these fields for null.
   */
  @Override public void unbind(T target) {
    target.layout_header_search = null;
    target.edit_text = null;
    target.iv_clear = null;
    target.othergroup_recyclerview = null;
  }
}
