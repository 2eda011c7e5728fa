/*
 * Connects each widget field of LongRentMatchDetilsActivity to a view from its layout and later
 * drops those references. bind looks up every id in the given source through the ButterKnife
 * finder, casts the result to the field's declared type and stores it on the target. unbind sets
 * the same fields back to null. The two methods share no state of their own, so the field list in
 * unbind has to match the lookups in bind, and bind must run before the activity reads any widget
 * field.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.common.R;

/**
 * The generic bound ties the binder to LongRentMatchDetilsActivity or a subclass. It writes that
 * class's package-private widget fields directly, which only works from the same package.
 */
public class LongRentMatchDetilsActivity$$ViewBinder<T extends LongRentMatchDetilsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Source is the object the views are searched in and is passed unchanged to each finder call.
     * Lookups run in a fixed order and stop at the first failure, so fields bound before a missing
     * id stay set while those after it are left untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Scratch holder reused for every lookup; it carries each found view from findRequiredView
        // to the matching castView call.
        View view;
        // findRequiredView fails with an error built from the quoted description when the id is
        // absent from the source, so every view listed here must exist in the layout the activity
        // uses.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView returns the view typed as the field declares it, here the support Toolbar.
        // Changing a field's type in the activity therefore changes the cast without editing this
        // line, and a view of another class makes the cast fail with the same description.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The toolbar, search-box and app-bar ids resolve through the imported com.garteno.common.R.
        // The page's own ids are qualified with com.garteno.drivermanager.R, so an id moved between
        // modules needs its qualifier changed.
        view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
        target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        view = finder.findRequiredView(source, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
        target.toolbarSortTv = finder.castView(view, R.id.toolbar_sort_tv, "field 'toolbarSortTv'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
        // The search widgets are the first ids taken from the page's own resource class; the
        // search content field is declared as EditText in the activity, so its view must be one.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
        target.tvActivityNetSearchContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_activity_net_search_content, "field 'tvActivityNetSearchContent'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, com.garteno.drivermanager.R.id.iv_search, "field 'ivSearch'");
        // editText and ivClear go back to the shared resource class while the search field above
        // does not, so each id's qualifier has to be checked on its own.
        view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
        target.editText = finder.castView(view, R.id.editText, "field 'editText'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
        // From here on every id comes from the page's own resources and covers the detail body:
        // times, contact, route need, delivery section, model and outlet text.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pick_up_time, "field 'tvPickUpTime'");
        target.tvPickUpTime = finder.castView(view, com.garteno.drivermanager.R.id.tv_pick_up_time, "field 'tvPickUpTime'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_pick_down_time, "field 'tvPickDownTime'");
        target.tvPickDownTime = finder.castView(view, com.garteno.drivermanager.R.id.tv_pick_down_time, "field 'tvPickDownTime'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_lease_time, "field 'tvLeaseTime'");
        target.tvLeaseTime = finder.castView(view, com.garteno.drivermanager.R.id.tv_lease_time, "field 'tvLeaseTime'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, com.garteno.drivermanager.R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, com.garteno.drivermanager.R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_need, "field 'tvNeed'");
        target.tvNeed = finder.castView(view, com.garteno.drivermanager.R.id.tv_need, "field 'tvNeed'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_delivery_info, "field 'tvDeliveryInfo'");
        target.tvDeliveryInfo = finder.castView(view, com.garteno.drivermanager.R.id.tv_delivery_info, "field 'tvDeliveryInfo'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_number_car, "field 'tvNumberCar'");
        target.tvNumberCar = finder.castView(view, com.garteno.drivermanager.R.id.tv_number_car, "field 'tvNumberCar'");
        // Row containers such as this one are bound next to their text views because the activity
        // hides or shows the whole row, not just the text.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_number_car, "field 'llNumberCar'");
        target.llNumberCar = finder.castView(view, com.garteno.drivermanager.R.id.ll_number_car, "field 'llNumberCar'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_delivery_person, "field 'tvDeliveryPerson'");
        target.tvDeliveryPerson = finder.castView(view, com.garteno.drivermanager.R.id.tv_delivery_person, "field 'tvDeliveryPerson'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_delivery_person, "field 'llDeliveryPerson'");
        target.llDeliveryPerson = finder.castView(view, com.garteno.drivermanager.R.id.ll_delivery_person, "field 'llDeliveryPerson'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.scrollLayout, "field 'scrollLayout'");
        target.scrollLayout = finder.castView(view, com.garteno.drivermanager.R.id.scrollLayout, "field 'scrollLayout'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_ok, "field 'tvOk'");
        target.tvOk = finder.castView(view, com.garteno.drivermanager.R.id.tv_ok, "field 'tvOk'");
        // llPhone is bound as a row of its own because the activity registers the call click
        // listener on this container rather than on the phone text.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_phone, "field 'llPhone'");
        target.llPhone = finder.castView(view, com.garteno.drivermanager.R.id.ll_phone, "field 'llPhone'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_model, "field 'tvModel'");
        target.tvModel = finder.castView(view, com.garteno.drivermanager.R.id.tv_model, "field 'tvModel'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.ll_model, "field 'llModel'");
        target.llModel = finder.castView(view, com.garteno.drivermanager.R.id.ll_model, "field 'llModel'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_outlets, "field 'tvOutlets'");
        target.tvOutlets = finder.castView(view, com.garteno.drivermanager.R.id.tv_outlets, "field 'tvOutlets'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_outlets_title, "field 'tvOutletsTitle'");
        target.tvOutletsTitle = finder.castView(view, com.garteno.drivermanager.R.id.tv_outlets_title, "field 'tvOutletsTitle'");
        // Last lookup; a new widget field added to the activity needs a pair of lines here and a
        // null assignment in unbind.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_optional_service_content, "field 'tvOptionalServiceContent'");
        target.tvOptionalServiceContent = finder.castView(view, com.garteno.drivermanager.R.id.tv_optional_service_content, "field 'tvOptionalServiceContent'");
    }

    /**
     * Clears every field that bind assigned, releasing the activity's references to its views; any
     * later read of these fields in the activity gets null.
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
        target.tvPickUpTime = null;
        target.tvPickDownTime = null;
        target.tvLeaseTime = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvNeed = null;
        target.tvDeliveryInfo = null;
        target.tvNumberCar = null;
        target.llNumberCar = null;
        target.tvDeliveryPerson = null;
        target.llDeliveryPerson = null;
        target.scrollLayout = null;
        target.tvOk = null;
        target.llPhone = null;
        target.tvModel = null;
        target.llModel = null;
        target.tvOutlets = null;
        target.tvOutletsTitle = null;
        target.tvOptionalServiceContent = null;
    }
}
