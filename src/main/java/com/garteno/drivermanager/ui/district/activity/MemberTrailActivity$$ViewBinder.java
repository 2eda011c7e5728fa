/*
 * Binds twelve view fields of a MemberTrailActivity to views found by resource id, and clears them
 * again on unbind. bind looks up each view in source through the finder and then casts it to the
 * field's type. A required view that is absent stops binding, and the quoted field description is
 * passed along for the error. unbind sets the same fields back to null so the activity no longer
 * holds the views.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

/**
 * T may be MemberTrailActivity or a subclass, so the fields assigned here must stay visible to
 * this class, which is why the activity leaves them package-private.
 */
public class MemberTrailActivity$$ViewBinder<T extends MemberTrailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines first finds the view by id, then casts it to the declared field type;
        // the string only names the field in any error message.
        view = (View) finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        // Ids and field names differ here and below (iv_goback goes to toolbarReturnIv,
        // location_map to mapView), so renaming a field means editing these strings and the
        // assignment, not the id.
        view = (View) finder.findRequiredView(source, R.id.iv_goback, "field 'toolbarReturnIv'");
        target.toolbarReturnIv = finder.castView(view, R.id.iv_goback, "field 'toolbarReturnIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
        target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_right_title, "field 'toolbarRightTv'");
        target.toolbarRightTv = finder.castView(view, R.id.tv_right_title, "field 'toolbarRightTv'");
        view = (View) finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
        view = (View) finder.findRequiredView(source, R.id.location_map, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.location_map, "field 'mapView'");
        view = (View) finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.cardView, "field 'cardView'");
        view = (View) finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
        target.img_logo = finder.castView(view, R.id.img_logo, "field 'img_logo'");
        view = (View) finder.findRequiredView(source, R.id.groupname, "field 'groupname'");
        target.groupname = finder.castView(view, R.id.groupname, "field 'groupname'");
        view = (View) finder.findRequiredView(source, R.id.tv_conducting, "field 'tv_conducting'");
        target.tv_conducting = finder.castView(view, R.id.tv_conducting, "field 'tv_conducting'");
        view = (View) finder.findRequiredView(source, R.id.tv_wait_dispose, "field 'tv_wait_dispose'");
        target.tv_wait_dispose = finder.castView(view, R.id.tv_wait_dispose, "field 'tv_wait_dispose'");
        view = (View) finder.findRequiredView(source, R.id.phoneview, "field 'phoneview'");
        target.phoneview = finder.castView(view, R.id.phoneview, "field 'phoneview'");
    }

    @Override
    public void unbind(T target) {
        // unbind must null every field that bind assigns; a view added to bind needs a matching
        // line here.
        target.collapsingToolbarLayout = null;
        target.toolbarReturnIv = null;
        target.tvSubtitle = null;
        target.toolbarRightTv = null;
        target.appBar = null;
        target.mapView = null;
        target.cardView = null;
        target.img_logo = null;
        target.groupname = null;
        target.tv_conducting = null;
        target.tv_wait_dispose = null;
        target.phoneview = null;
    }
}
