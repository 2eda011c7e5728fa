/*
 * Wires the member-list fragment to its layout: bind looks up the search header, text field, clear
 * icon and recycler view by id and stores them in the fragment's package-visible fields, and
 * unbind releases them again.
 */
package com.garteno.drivermanager.ui.apply.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

public class GroupMemberFragment$$ViewBinder<T extends GroupMemberFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up as required, so a layout missing any of these ids makes binding fail
     * at once; the quoted text names the field in that failure message.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
          view = finder.findRequiredView(source, R.id.layout_header_search, "field 'layout_header_search'");
          target.layout_header_search = finder.castView(view, R.id.layout_header_search, "field 'layout_header_search'");
          view = finder.findRequiredView(source, R.id.edit_text, "field 'edit_text'");
          target.edit_text = finder.castView(view, R.id.edit_text, "field 'edit_text'");
          view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear'");
          target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
          view = finder.findRequiredView(source, R.id.groupmember_recyclerview, "field 'groupmember_recyclerview'");
          target.groupmember_recyclerview = finder.castView(view, R.id.groupmember_recyclerview, "field 'groupmember_recyclerview'");
    }

    /**
     * Nulling the fields stops the fragment from keeping views alive after they are torn down; any
     * later access to them throws a NullPointerException.
     */
    @Override public void unbind(T target) {
          target.layout_header_search = null;
          target.edit_text = null;
          target.iv_clear = null;
          target.groupmember_recyclerview = null;
    }
}
