/*
 * Wires DisposePollingActivity's layout views into its package-visible fields and clears them
 * again. bind looks up each id through the Finder, casts the view to the field's type and stores
 * it on the target. The back button and the dispose button also get a debouncing click listener
 * that forwards to target.onClick, which then switches on the view id. unbind nulls the same nine
 * fields so the target no longer holds the views.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.drivermanager.R;

public class DisposePollingActivity$$ViewBinder<T extends DisposePollingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is absent from the layout,
    // so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    // Butterknife's debouncing listener swallows a rapid repeat click, so a double tap on back or
    // dispose reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.iv_rightMenu, "field 'ivRightMenu'");
    target.ivRightMenu = finder.castView(view, R.id.iv_rightMenu, "field 'ivRightMenu'");
    view = finder.findRequiredView(source, R.id.normal_gridView, "field 'normalGridView'");
    target.normalGridView = finder.castView(view, R.id.normal_gridView, "field 'normalGridView'");
    view = finder.findRequiredView(source, R.id.problem_RecyclerView, "field 'problemRecyclerView'");
    target.problemRecyclerView = finder.castView(view, R.id.problem_RecyclerView, "field 'problemRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'llVoice'");
    target.llVoice = finder.castView(view, R.id.ll_voice, "field 'llVoice'");
    view = finder.findRequiredView(source, R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
    target.tvDispose = finder.castView(view, R.id.tv_dispose, "field 'tvDispose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_voiceview, "field 'tv_voiceview'");
    target.tv_voiceview = finder.castView(view, R.id.tv_voiceview, "field 'tv_voiceview'");
  }

  /**
   * Nulls exactly the fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivGoback = null;
    target.ivTitle = null;
    target.ivRightMenu = null;
    target.normalGridView = null;
    target.problemRecyclerView = null;
    target.etInput = null;
    target.llVoice = null;
    target.tvDispose = null;
    target.tv_voiceview = null;
  }
}
