/*
 * Copies the layout's views into an EntryPhotoActivity's bound fields and clears them again,
 * following ButterKnife's ViewBinder contract. bind looks up each of thirteen ids in the source
 * through the Finder, casts the view to the field's declared type and assigns it. unbind sets the
 * same thirteen fields back to null. The ids and fields match the @Bind annotations on the
 * activity, and the binder sits in the same package so it can write those package-private fields
 * directly.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

public class EntryPhotoActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.district.activity.EntryPhotoActivity>
    implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup and cast must succeed in turn. findRequiredView throws, naming the field from
     * its description, when the id is absent from the source. castView throws when the view is not
     * of the field's type. So a missing or changed view in the layout stops binding at that field
     * rather than leaving it null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.group_recyclerView, "field 'groupRecyclerView'");
        target.groupRecyclerView = finder.castView(view, R.id.group_recyclerView, "field 'groupRecyclerView'");
        view = finder.findRequiredView(source, R.id.child_recyclerView, "field 'childRecyclerView'");
        target.childRecyclerView = finder.castView(view, R.id.child_recyclerView, "field 'childRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_retakephoto, "field 'tv_retakephoto'");
        target.tv_retakephoto = finder.castView(view, R.id.tv_retakephoto, "field 'tv_retakephoto'");
        view = finder.findRequiredView(source, R.id.iv_goback, "field 'iv_goback'");
        target.iv_goback = finder.castView(view, R.id.iv_goback, "field 'iv_goback'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view = finder.findRequiredView(source, R.id.iv_image_one, "field 'iv_image_one'");
        target.iv_image_one = finder.castView(view, R.id.iv_image_one, "field 'iv_image_one'");
        view = finder.findRequiredView(source, R.id.iv_image_two, "field 'iv_image_two'");
        target.iv_image_two = finder.castView(view, R.id.iv_image_two, "field 'iv_image_two'");
        view = finder.findRequiredView(source, R.id.iv_image_three, "field 'iv_image_three'");
        target.iv_image_three = finder.castView(view, R.id.iv_image_three, "field 'iv_image_three'");
        view = finder.findRequiredView(source, R.id.oneimg_layout, "field 'oneimg_layout'");
        target.oneimg_layout = finder.castView(view, R.id.oneimg_layout, "field 'oneimg_layout'");
        view = finder.findRequiredView(source, R.id.twoimg_layout, "field 'twoimg_layout'");
        target.twoimg_layout = finder.castView(view, R.id.twoimg_layout, "field 'twoimg_layout'");
        view = finder.findRequiredView(source, R.id.threeimg_layout, "field 'threeimg_layout'");
        target.threeimg_layout = finder.castView(view, R.id.threeimg_layout, "field 'threeimg_layout'");
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.ll_step_layout, "field 'll_step_layout'");
        target.ll_step_layout = finder.castView(view, R.id.ll_step_layout, "field 'll_step_layout'");
    }

    /**
     * Drops every reference that bind set, so the activity no longer holds its views once unbound;
     * any of these fields read afterwards is null.
     */
    @Override public void unbind(T target) {
        target.groupRecyclerView = null;
        target.childRecyclerView = null;
        target.tv_retakephoto = null;
        target.iv_goback = null;
        target.tv_confirm = null;
        target.iv_image_one = null;
        target.iv_image_two = null;
        target.iv_image_three = null;
        target.oneimg_layout = null;
        target.twoimg_layout = null;
        target.threeimg_layout = null;
        target.img = null;
        target.ll_step_layout = null;
    }
}
