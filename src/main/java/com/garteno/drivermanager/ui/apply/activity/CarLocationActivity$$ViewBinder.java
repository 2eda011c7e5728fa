/*
 * Connects the views of CarLocationActivity's layout to the activity's fields, and later
 * disconnects them. bind looks up each required view by resource id in the source, casts it to the
 * field's type and assigns it. unbind sets the same nineteen fields back to null. Every field
 * stays null until bind has run, so the activity cannot touch any of these views before then.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.TextureMapView;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.widgetview.SlideBottomLayout;

/**
 * Generic over subclasses of CarLocationActivity, so the same binder also fills these fields when
 * a subclass instance is passed as target.
 */
public class CarLocationActivity$$ViewBinder<T extends CarLocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup; each found view is assigned to its
        // field straight away.
        View view;
        // findRequiredView throws when the id is missing from the source, and its error names the
        // field from the description string, so binding stops at the first absent view. castView
        // casts to the field's type and fails with the same description on a mismatch.
        view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
        target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
        // Here the field name differs from the id: location_map fills mapView. Further down,
        // tv_subbattery fills tv_subBattery.
        view = finder.findRequiredView(source, R.id.location_map, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.location_map, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.tv_system_date, "field 'tv_system_date'");
        target.tv_system_date = finder.castView(view, R.id.tv_system_date, "field 'tv_system_date'");
        view = finder.findRequiredView(source, R.id.tv_gps_date, "field 'tv_gps_date'");
        target.tv_gps_date = finder.castView(view, R.id.tv_gps_date, "field 'tv_gps_date'");
        view = finder.findRequiredView(source, R.id.tv_upload_date, "field 'tv_upload_date'");
        target.tv_upload_date = finder.castView(view, R.id.tv_upload_date, "field 'tv_upload_date'");
        view = finder.findRequiredView(source, R.id.tv_carlight_state, "field 'tv_carlight_state'");
        target.tv_carlight_state = finder.castView(view, R.id.tv_carlight_state, "field 'tv_carlight_state'");
        view = finder.findRequiredView(source, R.id.tv_oil_state, "field 'tv_oil_state'");
        target.tv_oil_state = finder.castView(view, R.id.tv_oil_state, "field 'tv_oil_state'");
        view = finder.findRequiredView(source, R.id.tv_ignitor_state, "field 'tv_ignitor_state'");
        target.tv_ignitor_state = finder.castView(view, R.id.tv_ignitor_state, "field 'tv_ignitor_state'");
        view = finder.findRequiredView(source, R.id.slidebottomlayout, "field 'slidebottomlayout'");
        target.slidebottomlayout = finder.castView(view, R.id.slidebottomlayout, "field 'slidebottomlayout'");
        view = finder.findRequiredView(source, R.id.tv_alldoor_state, "field 'tv_alldoor_state'");
        target.tv_alldoor_state = finder.castView(view, R.id.tv_alldoor_state, "field 'tv_alldoor_state'");
        view = finder.findRequiredView(source, R.id.tv_leftfront_door, "field 'tv_leftfront_door'");
        target.tv_leftfront_door = finder.castView(view, R.id.tv_leftfront_door, "field 'tv_leftfront_door'");
        view = finder.findRequiredView(source, R.id.tv_rightfront_door, "field 'tv_rightfront_door'");
        target.tv_rightfront_door = finder.castView(view, R.id.tv_rightfront_door, "field 'tv_rightfront_door'");
        view = finder.findRequiredView(source, R.id.tv_leftbehind_door, "field 'tv_leftbehind_door'");
        target.tv_leftbehind_door = finder.castView(view, R.id.tv_leftbehind_door, "field 'tv_leftbehind_door'");
        view = finder.findRequiredView(source, R.id.tv_righthind_door, "field 'tv_righthind_door'");
        target.tv_righthind_door = finder.castView(view, R.id.tv_righthind_door, "field 'tv_righthind_door'");
        view = finder.findRequiredView(source, R.id.tv_subbattery, "field 'tv_subBattery'");
        target.tv_subBattery = finder.castView(view, R.id.tv_subbattery, "field 'tv_subBattery'");
    }

    /**
     * Releases every view reference taken in bind. Once this has run, the fields are null again,
     * so any activity code that reads them afterwards would fail.
     */
    @Override
    public void unbind(T target) {
        target.collapsingToolbarLayout = null;
        target.toolbarReturnIv = null;
        target.tvSubtitle = null;
        target.toolbarRightTv = null;
        target.appBar = null;
        target.mapView = null;
        target.tv_system_date = null;
        target.tv_gps_date = null;
        target.tv_upload_date = null;
        target.tv_carlight_state = null;
        target.tv_oil_state = null;
        target.tv_ignitor_state = null;
        target.slidebottomlayout = null;
        target.tv_alldoor_state = null;
        target.tv_leftfront_door = null;
        target.tv_rightfront_door = null;
        target.tv_leftbehind_door = null;
        target.tv_righthind_door = null;
        target.tv_subBattery = null;
    }
}
