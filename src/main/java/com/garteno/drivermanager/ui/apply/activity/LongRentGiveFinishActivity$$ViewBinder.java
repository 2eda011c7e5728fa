/*
 * Copies the views of the finish screen into the activity's fields and wires its clickable views,
 * so the activity can use them without looking them up itself. bind runs once per inflated layout.
 * Each id is resolved as a required view, cast to the field's type and stored, and every clickable
 * view funnels into the single target.onClick, which then tells the views apart by id. unbind
 * clears every field that bind filled, so the activity stops holding views after teardown.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * Generic over T so that a subclass of the activity can reuse this binder. All field writes go
 * through the target's package-visible fields, which is why those fields in the activity are not
 * private.
 */
public class LongRentGiveFinishActivity$$ViewBinder<T extends LongRentGiveFinishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each assignment must be followed by the
        // matching cast before the next lookup overwrites it.
        View view;
        // These toolbar and search ids come from the shared module's R class. findRequiredView
        // fails with an error naming the quoted description if the layout lacks the id, so
        // removing a view from the layout breaks binding here rather than later with a null field.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
        target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
        // The description mentions both field and method because this view is stored and also
        // given a click listener. It only appears in the failure message.
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onClick'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // handled on the main thread. This keeps a double tap from, for example, opening two
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
        target.toolbarSortTv = finder.castView(view, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
        view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        // From here on, several ids come from the app's own R class rather than the shared one,
        // mixed with shared ids such as editText and appBar. The choice of R must match the layout
        // that defines each id.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
        target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
        target.editText = finder.castView(view, R.id.editText, "field 'editText'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
        // Each of the three photo slots binds an image view and a delete view, and both forward
        // taps to onClick. The activity decides there whether a tap opens, picks or clears a
        // photo.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_one, "field 'ivImageOne' and method 'onClick'");
        target.ivImageOne = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_one, "field 'ivImageOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete' and method 'onClick'");
        target.ivImageOneDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_two, "field 'ivImageTwo' and method 'onClick'");
        target.ivImageTwo = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_two, "field 'ivImageTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete' and method 'onClick'");
        target.ivImageTwoDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_three, "field 'ivImageThree' and method 'onClick'");
        target.ivImageThree = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_three, "field 'ivImageThree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete' and method 'onClick'");
        target.ivImageThreeDelete = finder.castView(view, com.garteno.drivermanager.R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // etInput holds the note text, whether typed or dictated. llVoice is only bound here; its
        // press-and-hold touch handling is installed by the activity.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.et_input, "field 'etInput'");
        target.etInput = finder.castView(view, com.garteno.drivermanager.R.id.et_input, "field 'etInput'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_voice, "field 'llVoice'");
        target.llVoice = finder.castView(view, com.garteno.drivermanager.R.id.ll_voice, "field 'llVoice'");
        // tvComplete is the last clickable view; its tap starts the upload-and-finish flow in
        // onClick.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
        target.tvComplete = finder.castView(view, com.garteno.drivermanager.R.id.tv_complete, "field 'tvComplete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_voiceview, "field 'tvVoiceview'");
        target.tvVoiceview = finder.castView(view, com.garteno.drivermanager.R.id.tv_voiceview, "field 'tvVoiceview'");
    }

    /**
     * Sets all 21 bound fields back to null, so any code touching them after unbind gets a
     * NullPointerException rather than a stale view. The click listeners set in bind stay on the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbarReturnIv = null;
        target.tvSubtitle = null;
        target.toolbarRightTv = null;
        target.toolbarSortTv = null;
        target.collapsingToolbarLayout = null;
        target.tvActivityNetSearchContent = null;
        target.ivSearch = null;
        target.editText = null;
        target.ivClear = null;
        target.appBar = null;
        target.ivImageOne = null;
        target.ivImageOneDelete = null;
        target.ivImageTwo = null;
        target.ivImageTwoDelete = null;
        target.ivImageThree = null;
        target.ivImageThreeDelete = null;
        target.etInput = null;
        target.llVoice = null;
        target.tvComplete = null;
        target.tvVoiceview = null;
    }
}
