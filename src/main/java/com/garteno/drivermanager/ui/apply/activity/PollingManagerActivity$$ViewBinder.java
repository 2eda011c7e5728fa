/*
 * Connects PollingManagerActivity's view fields to the views of its inflated layout and sends
 * their clicks back into the activity. bind looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. For 26 of those
 * views it also installs a debouncing click listener that forwards to the target's single
 * onClick(View). unbind later sets every field back to null. bind must run after the layout exists
 * in source and before the activity reads any of these fields, and it stops at the first id it
 * cannot find.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.drivermanager.R;

/**
 * The activity's fields must stay non-private, because this class assigns them directly from the
 * same package; the bound T may also be a subclass of PollingManagerActivity.
 */
public class PollingManagerActivity$$ViewBinder<T extends PollingManagerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills every field from source, the object the Finder searches for each id. Each lookup
     * passes a description that the Finder puts into its error message, so a layout without
     * R.id.tv_hood fails with a message naming field 'tv_hood' and method 'onClick'. Fields
     * assigned before the failing lookup stay set, and the later ones stay null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent, so once bind
        // finishes none of these fields is null; the single local view is reused for every lookup.
        view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
        // castView turns the found View into the field's declared type, AppBarLayout here; an
        // element with the right id but an incompatible class fails at this step, and the message
        // names the field.
        target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
        target.collapsing_toolbar_layout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
        target.toolbar_return_iv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
        target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
        // From here on, a view the activity reacts to gets both a field and a click listener; the
        // description mentions the method too, because a missing view breaks both.
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
        target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener ignores further clicks until the main thread has run its
            // next posted task, so a fast double tap reaches onClick only once instead of opening
            // the same screen or sending the same request twice.
            @Override
            public void doClick(View view) {
                // Every listener calls the same target.onClick with the clicked view, and the
                // activity tells the buttons apart by view.getId(); a new clickable view therefore
                // needs a listener here and a case in that switch.
                target.onClick(view);
            }
        });
        // The activity clears this container and refills it with one step row per work-order
        // record; it has no listener.
        view = finder.findRequiredView(source, R.id.ll_step_layout, "field 'll_step_layout'");
        target.ll_step_layout = finder.castView(view, R.id.ll_step_layout, "field 'll_step_layout'");
        // First of the six action buttons (allocation, receive, complete, dispose, pass, close).
        // The activity hides all of them and then shows each one only when the user's P4 button
        // permissions include it, so binding them here does not make them visible.
        view = finder.findRequiredView(source, R.id.tv_allocation, "field 'tv_allocation' and method 'onClick'");
        target.tv_allocation = finder.castView(view, R.id.tv_allocation, "field 'tv_allocation'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // A click on tv_get sends the receive request from the activity itself and then reloads
        // the order, instead of opening another screen.
        view = finder.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onClick'");
        target.tv_get = finder.castView(view, R.id.tv_get, "field 'tv_get'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // A click on tv_complete opens the finish screen; the activity makes routinfo_layout
        // visible together with this button.
        view = finder.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onClick'");
        target.tv_complete = finder.castView(view, R.id.tv_complete, "field 'tv_complete'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // A click on tv_dispose does something only after the order has loaded, because the
        // activity reads the work entity's id from the loaded response.
        view = finder.findRequiredView(source, R.id.tv_dispose, "field 'tv_dispose' and method 'onClick'");
        target.tv_dispose = finder.castView(view, R.id.tv_dispose, "field 'tv_dispose'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // A click on tv_pass opens the work-group member screen with the group id taken from the
        // intent that launched the activity.
        view = finder.findRequiredView(source, R.id.tv_pass, "field 'tv_pass' and method 'onClick'");
        target.tv_pass = finder.castView(view, R.id.tv_pass, "field 'tv_pass'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // A click on tv_close first asks for confirmation in a dialog, and only then is the close
        // request sent.
        view = finder.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
        target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Each car-part view from here through tv_carhealth gets its part id as its tag once the
        // activity has loaded the order, and its click opens an entry screen with that id. Until
        // the first load those clicks are dropped.
        view = finder.findRequiredView(source, R.id.tv_left_mirror, "field 'tv_left_mirror' and method 'onClick'");
        target.tv_left_mirror = finder.castView(view, R.id.tv_left_mirror, "field 'tv_left_mirror'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_front_guard, "field 'tv_front_guard' and method 'onClick'");
        target.tv_front_guard = finder.castView(view, R.id.tv_front_guard, "field 'tv_front_guard'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right_mirror, "field 'tv_right_mirror' and method 'onClick'");
        target.tv_right_mirror = finder.castView(view, R.id.tv_right_mirror, "field 'tv_right_mirror'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_front_side, "field 'tv_front_side' and method 'onClick'");
        target.tv_front_side = finder.castView(view, R.id.tv_front_side, "field 'tv_front_side'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_left_whell, "field 'tv_left_whell' and method 'onClick'");
        target.tv_left_whell = finder.castView(view, R.id.tv_left_whell, "field 'tv_left_whell'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_left_door, "field 'tv_left_door' and method 'onClick'");
        target.tv_left_door = finder.castView(view, R.id.tv_left_door, "field 'tv_left_door'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_left_behind_wheel, "field 'tv_left_behind_wheel' and method 'onClick'");
        target.tv_left_behind_wheel = finder.castView(view, R.id.tv_left_behind_wheel, "field 'tv_left_behind_wheel'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_left_after, "field 'tv_left_after' and method 'onClick'");
        target.tv_left_after = finder.castView(view, R.id.tv_left_after, "field 'tv_left_after'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right_front_side, "field 'tv_right_front_side' and method 'onClick'");
        target.tv_right_front_side = finder.castView(view, R.id.tv_right_front_side, "field 'tv_right_front_side'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right_frontwheel, "field 'tv_right_frontwheel' and method 'onClick'");
        target.tv_right_frontwheel = finder.castView(view, R.id.tv_right_frontwheel, "field 'tv_right_frontwheel'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right_cardoor, "field 'tv_right_cardoor' and method 'onClick'");
        target.tv_right_cardoor = finder.castView(view, R.id.tv_right_cardoor, "field 'tv_right_cardoor'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right_afterwheel, "field 'tv_right_afterwheel' and method 'onClick'");
        target.tv_right_afterwheel = finder.castView(view, R.id.tv_right_afterwheel, "field 'tv_right_afterwheel'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right_afterside, "field 'tv_right_afterside' and method 'onClick'");
        target.tv_right_afterside = finder.castView(view, R.id.tv_right_afterside, "field 'tv_right_afterside'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_car_below, "field 'tv_car_below' and method 'onClick'");
        target.tv_car_below = finder.castView(view, R.id.tv_car_below, "field 'tv_car_below'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The part views are matched by the part names in the response, not by id, so this binding
        // order has no effect on which badge lands where.
        view = finder.findRequiredView(source, R.id.tv_realcover, "field 'tv_realcover' and method 'onClick'");
        target.tv_realcover = finder.castView(view, R.id.tv_realcover, "field 'tv_realcover'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_afterbumper, "field 'tv_afterbumper' and method 'onClick'");
        target.tv_afterbumper = finder.castView(view, R.id.tv_afterbumper, "field 'tv_afterbumper'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_hood, "field 'tv_hood' and method 'onClick'");
        target.tv_hood = finder.castView(view, R.id.tv_hood, "field 'tv_hood'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_carinside, "field 'tv_carinside' and method 'onClick'");
        target.tv_carinside = finder.castView(view, R.id.tv_carinside, "field 'tv_carinside'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // tv_carhealth is handled differently from the other part views: the activity opens a
        // photo-entry screen for it and marks it with a badge whose number text is transparent.
        view = finder.findRequiredView(source, R.id.tv_carhealth, "field 'tv_carhealth' and method 'onClick'");
        target.tv_carhealth = finder.castView(view, R.id.tv_carhealth, "field 'tv_carhealth'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // device_list gets an adapter only when the loaded order has a non-empty device-type list;
        // otherwise it keeps whatever adapter it had.
        view = finder.findRequiredView(source, R.id.device_list, "field 'device_list'");
        target.device_list = finder.castView(view, R.id.device_list, "field 'device_list'");
        // The iv_white_* image views are bound and cleared like the rest but get no click
        // listener.
        view = finder.findRequiredView(source, R.id.iv_white_fronthood, "field 'iv_white_fronthood'");
        target.iv_white_fronthood = finder.castView(view, R.id.iv_white_fronthood, "field 'iv_white_fronthood'");
        view = finder.findRequiredView(source, R.id.iv_white_turkcover, "field 'iv_white_turkcover'");
        target.iv_white_turkcover = finder.castView(view, R.id.iv_white_turkcover, "field 'iv_white_turkcover'");
        view = finder.findRequiredView(source, R.id.iv_white_carin, "field 'iv_white_carin'");
        target.iv_white_carin = finder.castView(view, R.id.iv_white_carin, "field 'iv_white_carin'");
        view = finder.findRequiredView(source, R.id.iv_white_afterbumper, "field 'iv_white_afterbumper'");
        target.iv_white_afterbumper = finder.castView(view, R.id.iv_white_afterbumper, "field 'iv_white_afterbumper'");
        view = finder.findRequiredView(source, R.id.iv_white_front, "field 'iv_white_front'");
        target.iv_white_front = finder.castView(view, R.id.iv_white_front, "field 'iv_white_front'");
        view = finder.findRequiredView(source, R.id.iv_white_rightdoor, "field 'iv_white_rightdoor'");
        target.iv_white_rightdoor = finder.castView(view, R.id.iv_white_rightdoor, "field 'iv_white_rightdoor'");
        view = finder.findRequiredView(source, R.id.iv_white_rightafter, "field 'iv_white_rightafter'");
        target.iv_white_rightafter = finder.castView(view, R.id.iv_white_rightafter, "field 'iv_white_rightafter'");
        view = finder.findRequiredView(source, R.id.iv_white_rightfront, "field 'iv_white_rightfront'");
        target.iv_white_rightfront = finder.castView(view, R.id.iv_white_rightfront, "field 'iv_white_rightfront'");
        view = finder.findRequiredView(source, R.id.iv_white_rightfrontwheel, "field 'iv_white_rightfrontwheel'");
        target.iv_white_rightfrontwheel = finder.castView(view, R.id.iv_white_rightfrontwheel, "field 'iv_white_rightfrontwheel'");
        view = finder.findRequiredView(source, R.id.iv_white_leftdoor, "field 'iv_white_leftdoor'");
        target.iv_white_leftdoor = finder.castView(view, R.id.iv_white_leftdoor, "field 'iv_white_leftdoor'");
        view = finder.findRequiredView(source, R.id.iv_white_leftafter, "field 'iv_white_leftafter'");
        target.iv_white_leftafter = finder.castView(view, R.id.iv_white_leftafter, "field 'iv_white_leftafter'");
        view = finder.findRequiredView(source, R.id.iv_white_leftafterweel, "field 'iv_white_leftafterweel'");
        target.iv_white_leftafterweel = finder.castView(view, R.id.iv_white_leftafterweel, "field 'iv_white_leftafterweel'");
        view = finder.findRequiredView(source, R.id.iv_white_rightafterwheel, "field 'iv_white_rightafterwheel'");
        target.iv_white_rightafterwheel = finder.castView(view, R.id.iv_white_rightafterwheel, "field 'iv_white_rightafterwheel'");
        view = finder.findRequiredView(source, R.id.iv_white_leftmirror, "field 'iv_white_leftmirror'");
        target.iv_white_leftmirror = finder.castView(view, R.id.iv_white_leftmirror, "field 'iv_white_leftmirror'");
        view = finder.findRequiredView(source, R.id.iv_white_leftfront, "field 'iv_white_leftfront'");
        target.iv_white_leftfront = finder.castView(view, R.id.iv_white_leftfront, "field 'iv_white_leftfront'");
        view = finder.findRequiredView(source, R.id.iv_white_leftfrontwheel, "field 'iv_white_leftfrontwheel'");
        target.iv_white_leftfrontwheel = finder.castView(view, R.id.iv_white_leftfrontwheel, "field 'iv_white_leftfrontwheel'");
        view = finder.findRequiredView(source, R.id.iv_white_carbottom, "field 'iv_white_carbottom'");
        target.iv_white_carbottom = finder.castView(view, R.id.iv_white_carbottom, "field 'iv_white_carbottom'");
        view = finder.findRequiredView(source, R.id.iv_white_rightmirror, "field 'iv_white_rightmirror'");
        target.iv_white_rightmirror = finder.castView(view, R.id.iv_white_rightmirror, "field 'iv_white_rightmirror'");
        // The activity makes routinfo_layout visible for the P4N5 permission or for order state 4.
        view = finder.findRequiredView(source, R.id.routinfo_layout, "field 'routinfo_layout'");
        target.routinfo_layout = finder.castView(view, R.id.routinfo_layout, "field 'routinfo_layout'");
        // tv_goods and tv_trye show labels decoded from comma-separated codes, and tv_health shows
        // one label from a single code; each falls back to a not-checked label when its code is
        // missing.
        view = finder.findRequiredView(source, R.id.tv_goods, "field 'tv_goods'");
        target.tv_goods = finder.castView(view, R.id.tv_goods, "field 'tv_goods'");
        view = finder.findRequiredView(source, R.id.tv_trye, "field 'tv_trye'");
        target.tv_trye = finder.castView(view, R.id.tv_trye, "field 'tv_trye'");
        view = finder.findRequiredView(source, R.id.tv_health, "field 'tv_health'");
        target.tv_health = finder.castView(view, R.id.tv_health, "field 'tv_health'");
    }

    /**
     * Clears every field that bind assigned, in the same order, so the activity stops holding the
     * views. The click listeners are not removed here and stay on the views.
     */
    @Override
    public void unbind(T target) {
        // After this method every field is null, so activity code that runs later cannot use them.
        target.app_bar = null;
        target.collapsing_toolbar_layout = null;
        target.toolbar = null;
        target.toolbar_return_iv = null;
        target.tv_subtitle = null;
        target.toolbar_right_tv = null;
        target.ll_step_layout = null;
        target.tv_allocation = null;
        target.tv_get = null;
        target.tv_complete = null;
        target.tv_dispose = null;
        target.tv_pass = null;
        target.tv_close = null;
        target.tv_left_mirror = null;
        target.tv_front_guard = null;
        target.tv_right_mirror = null;
        target.tv_front_side = null;
        target.tv_left_whell = null;
        target.tv_left_door = null;
        target.tv_left_behind_wheel = null;
        target.tv_left_after = null;
        target.tv_right_front_side = null;
        target.tv_right_frontwheel = null;
        target.tv_right_cardoor = null;
        target.tv_right_afterwheel = null;
        target.tv_right_afterside = null;
        target.tv_car_below = null;
        target.tv_realcover = null;
        target.tv_afterbumper = null;
        target.tv_hood = null;
        target.tv_carinside = null;
        target.tv_carhealth = null;
        target.device_list = null;
        target.iv_white_fronthood = null;
        target.iv_white_turkcover = null;
        target.iv_white_carin = null;
        target.iv_white_afterbumper = null;
        target.iv_white_front = null;
        target.iv_white_rightdoor = null;
        target.iv_white_rightafter = null;
        target.iv_white_rightfront = null;
        target.iv_white_rightfrontwheel = null;
        target.iv_white_leftdoor = null;
        target.iv_white_leftafter = null;
        target.iv_white_leftafterweel = null;
        target.iv_white_rightafterwheel = null;
        target.iv_white_leftmirror = null;
        target.iv_white_leftfront = null;
        target.iv_white_leftfrontwheel = null;
        target.iv_white_carbottom = null;
        target.iv_white_rightmirror = null;
        target.routinfo_layout = null;
        target.tv_goods = null;
        target.tv_trye = null;
        target.tv_health = null;
    }
}
