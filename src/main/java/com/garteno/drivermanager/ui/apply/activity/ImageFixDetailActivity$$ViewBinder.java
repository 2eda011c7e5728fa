/*
 * Binds the back icon, title, right menu text and ViewPager of the image detail screen into
 * ImageFixDetailActivity. It also routes back-icon clicks to the activity's onClick. unbind clears
 * the four fields.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.drivermanager.R;

public class ImageFixDetailActivity$$ViewBinder<T extends ImageFixDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = (ImageView) finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    // Only the back icon gets a listener. DebouncingOnClickListener suppresses rapid repeated
    // clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = (TextView) finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.iv_rightMenu, "field 'ivRightMenu'");
    target.ivRightMenu = (TextView) finder.castView(view, R.id.iv_rightMenu, "field 'ivRightMenu'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.ivTitle = null;
    target.ivRightMenu = null;
    target.viewPager = null;
  }
}
