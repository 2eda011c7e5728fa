/*
 * Connects WashManagerActivity's view fields and click handling to its inflated layout. bind looks
 * up each required view in the source by id, casts it into the matching target field, and gives
 * seven of them (toolbar_right_tv and the six action buttons) a debouncing listener that forwards
 * taps to target.onClick. unbind clears every field that bind set. bind has to run before the
 * activity touches any of these fields, and unbind afterwards releases them.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.drivermanager.R;

/**
 * The type parameter lets the same binder fill the fields of WashManagerActivity or of any
 * subclass.
 */
public class WashManagerActivity$$ViewBinder<T extends WashManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so a listener always attaches to the view found
        // just above it.
        View view;
        // findRequiredView fails if the layout has no view with this id, and the quoted
        // description names the field in that error.
        view = finder.findRequiredView(source, 2131230801, "field 'app_bar'");
        // castView converts the found view to the field's declared type, so a layout view of a
        // different class fails here rather than later.
        target.app_bar = finder.castView(view, 2131230801, "field 'app_bar'");
        view = finder.findRequiredView(source, 2131230900, "field 'collapsing_toolbar_layout'");
        target.collapsing_toolbar_layout = finder.castView(view, 2131230900, "field 'collapsing_toolbar_layout'");
        // The toolbar id comes from the shared common module's R class, not this app's.
        view = finder.findRequiredView(source, com.garteno.common.R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, com.garteno.common.R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, 2131231504, "field 'toolbar_return_iv'");
        target.toolbar_return_iv = finder.castView(view, 2131231504, "field 'toolbar_return_iv'");
        view = finder.findRequiredView(source, 2131231821, "field 'tv_subtitle'");
        target.tv_subtitle = finder.castView(view, 2131231821, "field 'tv_subtitle'");
        // The description names both the field and onClick because this one view fills a field and
        // also gets a click listener.
        view = finder.findRequiredView(source, 2131231505, "field 'toolbar_right_tv' and method 'onClick'");
        target.toolbar_right_tv = finder.castView(view, 2131231505, "field 'toolbar_right_tv'");
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All listeners call the same onClick, which tells the buttons apart by view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_last_wash, "field 'tvLastWash'");
        target.tvLastWash = finder.castView(view, R.id.tv_last_wash, "field 'tvLastWash'");
        view = finder.findRequiredView(source, R.id.ll_last_wash_layout, "field 'llLastWashLayout'");
        target.llLastWashLayout = finder.castView(view, R.id.ll_last_wash_layout, "field 'llLastWashLayout'");
        view = finder.findRequiredView(source, R.id.tv_this_wash, "field 'tvThisWash'");
        target.tvThisWash = finder.castView(view, R.id.tv_this_wash, "field 'tvThisWash'");
        view = finder.findRequiredView(source, R.id.ll_this_wash_layout, "field 'llThisWashLayout'");
        target.llThisWashLayout = finder.castView(view, R.id.ll_this_wash_layout, "field 'llThisWashLayout'");
        view = finder.findRequiredView(source, R.id.way_wash_layout, "field 'way_wash_layout'");
        target.way_wash_layout = finder.castView(view, R.id.way_wash_layout, "field 'way_wash_layout'");
        view = finder.findRequiredView(source, R.id.tv_wash_way, "field 'tv_wash_way'");
        target.tv_wash_way = finder.castView(view, R.id.tv_wash_way, "field 'tv_wash_way'");
        view = finder.findRequiredView(source, R.id.way_business_layout, "field 'way_business_layout'");
        target.way_business_layout = finder.castView(view, R.id.way_business_layout, "field 'way_business_layout'");
        view = finder.findRequiredView(source, R.id.tv_wash_business, "field 'tv_wash_business'");
        target.tv_wash_business = finder.castView(view, R.id.tv_wash_business, "field 'tv_wash_business'");
        view = finder.findRequiredView(source, R.id.cost_wash_layout, "field 'cost_wash_layout'");
        target.cost_wash_layout = finder.castView(view, R.id.cost_wash_layout, "field 'cost_wash_layout'");
        view = finder.findRequiredView(source, R.id.tv_wash_cost, "field 'tv_wash_cost'");
        target.tv_wash_cost = finder.castView(view, R.id.tv_wash_cost, "field 'tv_wash_cost'");
        // From here the six work-order action buttons are bound, each with the same forwarding
        // listener.
        view = finder.findRequiredView(source, R.id.tv_allocation, "field 'tvAllocation' and method 'onClick'");
        target.tvAllocation = finder.castView(view, R.id.tv_allocation, "field 'tvAllocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onClick'");
        target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
        target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dispose, "field 'tvDispose' and method 'onClick'");
        target.tvDispose = finder.castView(view, R.id.tv_dispose, "field 'tvDispose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onClick'");
        target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
        target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are layout containers and labels only and get no listener.
        view = finder.findRequiredView(source, R.id.ll_step_layout, "field 'llStepLayout'");
        target.llStepLayout = finder.castView(view, R.id.ll_step_layout, "field 'llStepLayout'");
        view = finder.findRequiredView(source, R.id.curgoup_layout, "field 'curgoup_layout'");
        target.curgoup_layout = finder.castView(view, R.id.curgoup_layout, "field 'curgoup_layout'");
        view = finder.findRequiredView(source, R.id.tv_group, "field 'tv_group'");
        target.tv_group = finder.castView(view, R.id.tv_group, "field 'tv_group'");
    }

    /**
     * Meant to run when the activity is torn down, after which the fields must not be used until
     * bind runs again.
     */
    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the view tree so the views can be
        // collected.
        target.app_bar = null;
        target.collapsing_toolbar_layout = null;
        target.toolbar = null;
        target.toolbar_return_iv = null;
        target.tv_subtitle = null;
        target.toolbar_right_tv = null;
        target.tvLastWash = null;
        target.llLastWashLayout = null;
        target.tvThisWash = null;
        target.llThisWashLayout = null;
        target.way_wash_layout = null;
        target.tv_wash_way = null;
        target.way_business_layout = null;
        target.tv_wash_business = null;
        target.cost_wash_layout = null;
        target.tv_wash_cost = null;
        target.tvAllocation = null;
        target.tvGet = null;
        target.tvComplete = null;
        target.tvDispose = null;
        target.tvPass = null;
        target.tvClose = null;
        target.llStepLayout = null;
        target.curgoup_layout = null;
        target.tv_group = null;
    }
}
