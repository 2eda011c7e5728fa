/*
 * Connects DisposeScheduActivity's view fields to its layout and sends clicks back to it. bind
 * looks up each view by id through the Finder, casts it to the field's declared type and stores it
 * on the target. Seven of the views (six image views and the dispose text) also get a listener
 * that forwards to target.onClick, so the activity tells them apart by view id. unbind nulls the
 * same eleven fields, so the activity stops referring to its views once it is released.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.widgetview.CustomEditWithDeleteView;

public class DisposeScheduActivity$$ViewBinder<T extends DisposeScheduActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView throws, naming the quoted field, when the id is not found under source, so
	 * every id listed here must exist in the layout the activity inflates.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.custom_edit, "field 'customEdit'");
		target.customEdit = finder.<CustomEditWithDeleteView>castView(view, R.id.custom_edit, "field 'customEdit'");
		view = finder.findRequiredView(source, R.id.iv_image_one, "field 'ivImageOne' and method 'onClick'");
		target.ivImageOne = finder.<ImageView>castView(view, R.id.iv_image_one, "field 'ivImageOne'");
		// DebouncingOnClickListener ignores clicks that arrive before the previous one has
		// finished being handled, so a quick double tap reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_image_one_delete, "field 'ivImageOneDelete' and method 'onClick'");
		target.ivImageOneDelete = finder.<ImageView>castView(view, R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_image_two, "field 'ivImageTwo' and method 'onClick'");
		target.ivImageTwo = finder.<ImageView>castView(view, R.id.iv_image_two, "field 'ivImageTwo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_image_two_delete, "field 'ivImageTwoDelete' and method 'onClick'");
		target.ivImageTwoDelete = finder.<ImageView>castView(view, R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_image_three, "field 'ivImageThree' and method 'onClick'");
		target.ivImageThree = finder.<ImageView>castView(view, R.id.iv_image_three, "field 'ivImageThree'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_image_three_delete, "field 'ivImageThreeDelete' and method 'onClick'");
		target.ivImageThreeDelete = finder.<ImageView>castView(view, R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The text input and the voice area get no click listener here; the activity attaches its
		// own touch listener to llVoice.
		view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
		target.etInput = finder.<EditText>castView(view, R.id.et_input, "field 'etInput'");
		view = finder.findRequiredView(source, R.id.ll_voice, "field 'llVoice'");
		target.llVoice = finder.<LinearLayout>castView(view, R.id.ll_voice, "field 'llVoice'");
		view = finder.findRequiredView(source, R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
		target.tvDispose = finder.<TextView>castView(view, R.id.tv_dispose, "field 'tvDispose'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The field name is matched exactly, so it must stay tv_voiceview in the activity.
		view = finder.findRequiredView(source, R.id.tv_voiceview, "field 'tv_voiceview'");
		target.tv_voiceview = finder.<TextView>castView(view, R.id.tv_voiceview, "field 'tv_voiceview'");
	}

	/**
	 * Must mirror bind: a field added there also needs to be nulled here.
	 */
	@Override public void unbind(T target) {
		target.customEdit = null;
		target.ivImageOne = null;
		target.ivImageOneDelete = null;
		target.ivImageTwo = null;
		target.ivImageTwoDelete = null;
		target.ivImageThree = null;
		target.ivImageThreeDelete = null;
		target.etInput = null;
		target.llVoice = null;
		target.tvDispose = null;
		target.tv_voiceview = null;
	}
}
