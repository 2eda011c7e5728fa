/*
 * Fills the activity's view fields from the inflated source, hooks three click targets, and clears
 * those fields again on unbind. bind must run before the activity reads any of these fields, and
 * after unbind they are null, so code that runs later must not use them. Every lookup uses
 * findRequiredView, so a missing id throws at bind time with the quoted field description instead
 * of leaving a null field behind. The activity tells the three clicks apart only by view id inside
 * onViewClicked.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * Binds this screen's views and routes three clicks to onViewClicked. Toolbar ids come from
 * com.garteno.common.R, and screen ids come from com.garteno.drivermanager.R. Mixing them up would look
 * up ids that are not in this layout.
 */
public class DispatchDriverWorkOrderActivity$$ViewBinder<T extends DispatchDriverWorkOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched by id, then castView converts it to the field's declared type; a view
     * of another class fails here, and the message names the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
        target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
        target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_dispatch_driver_work_order_name, "field 'tvDispatchDriverWorkOrderName'");
        target.tvDispatchDriverWorkOrderName = finder.castView(view, com.garteno.drivermanager.R.id.tv_dispatch_driver_work_order_name, "field 'tvDispatchDriverWorkOrderName'");
        // The description names both the field and the method because this one view is stored and
        // is also a click source, so a missing id reports both uses.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rel_dispatch_driver_work_order, "field 'relDispatchDriverWorkOrder' and method 'onViewClicked'");
        target.relDispatchDriverWorkOrder = finder.castView(view, com.garteno.drivermanager.R.id.rel_dispatch_driver_work_order, "field 'relDispatchDriverWorkOrder'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // dispatched, so a double tap does not run onViewClicked twice, for example opening the
        // confirm dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.bt_dispatch_driver_work_order_save, "field 'btDispatchDriverWorkOrderSave' and method 'onViewClicked'");
        target.btDispatchDriverWorkOrderSave = finder.castView(view, com.garteno.drivermanager.R.id.bt_dispatch_driver_work_order_save, "field 'btDispatchDriverWorkOrderSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This container is only stored; it gets no click listener of its own.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rel_dispatch_driver_work_order_save, "field 'relDispatchDriverWorkOrderSave'");
        target.relDispatchDriverWorkOrderSave = finder.castView(view, com.garteno.drivermanager.R.id.rel_dispatch_driver_work_order_save, "field 'relDispatchDriverWorkOrderSave'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
        target.xrRecyclerView = finder.castView(view, com.garteno.drivermanager.R.id.xr_recyclerView, "field 'xrRecyclerView'");
        // The footer is bound for its click only and is not stored, so unbind has nothing to clear
        // for it and onViewClicked must match it by id.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_dispatch_driver_work_order_foot, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * The twelve stored fields are set to null so the activity no longer holds its views; the
     * listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbarReturnIv = null;
        target.tvSubtitle = null;
        target.toolbarRightTv = null;
        target.collapsingToolbarLayout = null;
        target.tvActivityNetSearchContent = null;
        target.appBar = null;
        target.tvDispatchDriverWorkOrderName = null;
        target.relDispatchDriverWorkOrder = null;
        target.btDispatchDriverWorkOrderSave = null;
        target.relDispatchDriverWorkOrderSave = null;
        target.xrRecyclerView = null;
    }
}
