/*
 * Connects the member location layout's views to the activity's fields, and clears them again on
 * unbind. bind finds each view by id and casts it to the field's type: the collapsing toolbar
 * parts, the app bar and the AMap map view. unbind nulls the same six fields.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.TextureMapView;
import com.garteno.drivermanager.R;

public class MemberLocationActivity$$ViewBinder<T extends MemberLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.<CollapsingToolbarLayout>castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.<AppCompatImageButton>castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.<TextView>castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.<TextView>castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.<AppBarLayout>castView(view, R.id.app_bar, "field 'appBar'");
    // The map view field is named mapView while its layout id is location_map, so the id and the
    // field differ here.
    view = finder.findRequiredView(source, R.id.location_map, "field 'mapView'");
    target.mapView = finder.<TextureMapView>castView(view, R.id.location_map, "field 'mapView'");
  }

  /**
   * Nulls exactly the six fields bind set, so any field added above also needs a line here.
   */
  @Override
  public void unbind(T target) {
    target.collapsingToolbarLayout = null;
    target.toolbarReturnIv = null;
    target.tvSubtitle = null;
    target.toolbarRightTv = null;
    target.appBar = null;
    target.mapView = null;
  }
}
