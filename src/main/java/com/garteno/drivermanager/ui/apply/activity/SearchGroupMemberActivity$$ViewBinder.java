/*
 * Connects SearchGroupMemberActivity's list, cancel button and search field to their views by
 * resource id, each found under source as required and cast to the field's type; unbind nulls the
 * same three fields.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

public class SearchGroupMemberActivity$$ViewBinder<T extends SearchGroupMemberActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.groupmember_recyclerview, "field 'groupmember_recyclerview'");
        target.groupmember_recyclerview = finder.castView(view, R.id.groupmember_recyclerview, "field 'groupmember_recyclerview'");
        // The field is named btn_search_cancle but is bound to the view
        // btn_activity_search_cancle, which is the id the activity's onClick checks.
        view = finder.findRequiredView(source, R.id.btn_activity_search_cancle, "field 'btn_search_cancle'");
        target.btn_search_cancle = finder.castView(view, R.id.btn_activity_search_cancle, "field 'btn_search_cancle'");
        view = finder.findRequiredView(source, R.id.tv_activity_net_search_content, "field 'tv_activity_net_search_content'");
        target.tv_activity_net_search_content = finder.castView(view, R.id.tv_activity_net_search_content, "field 'tv_activity_net_search_content'");
    }

    @Override public void unbind(T target) {
        target.groupmember_recyclerview = null;
        target.btn_search_cancle = null;
        target.tv_activity_net_search_content = null;
    }
}
