/*
 * Connects OrderRecordActivity's four view fields to the views with matching resource ids. bind
 * finds each view under source as a required view and casts it into the target field, and unbind
 * sets the same four fields back to null.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

public class OrderRecordActivity$$ViewBinder<T extends OrderRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_goback, "field 'iv_goback'");
        target.iv_goback = finder.castView(view, R.id.iv_goback, "field 'iv_goback'");
        view = finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'");
        target.iv_title = finder.castView(view, R.id.iv_title, "field 'iv_title'");
        view = finder.findRequiredView(source, R.id.iv_rightMenu, "field 'iv_rightMenu'");
        target.iv_rightMenu = finder.castView(view, R.id.iv_rightMenu, "field 'iv_rightMenu'");
        view = finder.findRequiredView(source, R.id.record_recyclerView, "field 'record_recyclerView'");
        target.record_recyclerView = finder.castView(view, R.id.record_recyclerView, "field 'record_recyclerView'");
    }

    /**
     * Clears every field that bind filled; the activity's callbacks test record_recyclerView for
     * null to notice this state.
     */
    @Override public void unbind(T target) {
        target.iv_goback = null;
        target.iv_title = null;
        target.iv_rightMenu = null;
        target.record_recyclerView = null;
    }
}
