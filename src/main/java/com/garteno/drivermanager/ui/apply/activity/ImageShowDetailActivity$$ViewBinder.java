/*
 * Binds the back icon, title, right menu text and image view of the single-image screen into
 * ImageShowDetailActivity, and clears them in unbind. It sets no click listeners; the activity
 * attaches its own back handler.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;

public class ImageShowDetailActivity$$ViewBinder<T extends ImageShowDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = (TextView) finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.iv_rightMenu, "field 'ivRightMenu'");
    target.ivRightMenu = (TextView) finder.castView(view, R.id.iv_rightMenu, "field 'ivRightMenu'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
  }

  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.ivTitle = null;
    target.ivRightMenu = null;
    target.ivIcon = null;
  }
}
