/*
 * Connects each view field of GroupTaskFliterActivity to the view with the matching id in its
 * layout, and later drops those references. bind looks up each id in source through the
 * ButterKnife Finder, casts the found view to the field's declared type and stores it on the
 * target. unbind sets the same fields back to null. bind can only succeed once the layout holding
 * these ids is in place, and any use of the fields after unbind sees null.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteno.common.R;

/**
 * T is bounded by the activity type, so bind and unbind can write its fields directly. Living in
 * the activity's package is what lets this class assign those package-private fields.
 */
public class GroupTaskFliterActivity$$ViewBinder<T extends GroupTaskFliterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView throws when the id is absent from source, and the
   * quoted description names the field in that error. castView then converts the found View to the
   * field's declared type and fails the same way on a type mismatch.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pairs are independent, so their order does not change which view a field gets. However,
    // a missing or wrongly typed view throws at that pair, and every field after it stays unset.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, com.garteno.drivermanager.R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, com.garteno.drivermanager.R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    // The toolbar id resolves through com.garteno.common.R, imported above, while every other id uses
    // com.garteno.drivermanager.R explicitly. Changing that import changes which id this looks up.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The back button and subtitle text are the toolbar children that initView passes to its
    // toolbar setup. toolbar_right_tv is bound as well.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, com.garteno.drivermanager.R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, com.garteno.drivermanager.R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    target.toolbar_right_tv = finder.castView(view, com.garteno.drivermanager.R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // Work-type buttons for codes 0 to 8, in code order, start here. Codes 9 to 11 are the last
    // three pairs in this method, after the state buttons.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_low_oil_tram, "field 'btn_low_oil_tram'");
    target.btn_low_oil_tram = finder.castView(view, com.garteno.drivermanager.R.id.btn_low_oil_tram, "field 'btn_low_oil_tram'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_offline_timeout, "field 'btn_offline_timeout'");
    target.btn_offline_timeout = finder.castView(view, com.garteno.drivermanager.R.id.btn_offline_timeout, "field 'btn_offline_timeout'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_timeout_has_not_returned, "field 'btn_timeout_has_not_returned'");
    target.btn_timeout_has_not_returned = finder.castView(view, com.garteno.drivermanager.R.id.btn_timeout_has_not_returned, "field 'btn_timeout_has_not_returned'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.satebtn_polling, "field 'satebtn_polling'");
    target.satebtn_polling = finder.castView(view, com.garteno.drivermanager.R.id.satebtn_polling, "field 'satebtn_polling'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_washcar, "field 'state_btn_washcar'");
    target.state_btn_washcar = finder.castView(view, com.garteno.drivermanager.R.id.state_btn_washcar, "field 'state_btn_washcar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_chargecar, "field 'state_btn_chargecar'");
    target.state_btn_chargecar = finder.castView(view, com.garteno.drivermanager.R.id.state_btn_chargecar, "field 'state_btn_chargecar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_cardamage, "field 'state_btn_cardamage'");
    target.state_btn_cardamage = finder.castView(view, com.garteno.drivermanager.R.id.state_btn_cardamage, "field 'state_btn_cardamage'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_servicecar, "field 'state_btn_servicecar'");
    target.state_btn_servicecar = finder.castView(view, com.garteno.drivermanager.R.id.state_btn_servicecar, "field 'state_btn_servicecar'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_schedu, "field 'state_btn_schedu'");
    target.state_btn_schedu = finder.castView(view, com.garteno.drivermanager.R.id.state_btn_schedu, "field 'state_btn_schedu'");
    // These three priority buttons form the single-choice priority group in the activity.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_renting, "field 'btn_renting'");
    target.btn_renting = finder.castView(view, com.garteno.drivermanager.R.id.btn_renting, "field 'btn_renting'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_to_be_rented, "field 'btn_to_be_rented'");
    target.btn_to_be_rented = finder.castView(view, com.garteno.drivermanager.R.id.btn_to_be_rented, "field 'btn_to_be_rented'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_Offline, "field 'btn_Offline'");
    target.btn_Offline = finder.castView(view, com.garteno.drivermanager.R.id.btn_Offline, "field 'btn_Offline'");
    // Reset and confirm act on the whole filter form rather than on one value.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_reset, "field 'btn_reset'");
    target.btn_reset = finder.castView(view, com.garteno.drivermanager.R.id.btn_reset, "field 'btn_reset'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_confirm_filter, "field 'btn_confirm_filter'");
    target.btn_confirm_filter = finder.castView(view, com.garteno.drivermanager.R.id.btn_confirm_filter, "field 'btn_confirm_filter'");
    // These four group-state buttons stand for state codes 0, 1, 4 and 5.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_get, "field 'btn_get'");
    target.btn_get = finder.castView(view, com.garteno.drivermanager.R.id.btn_get, "field 'btn_get'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_dispose, "field 'btn_dispose'");
    target.btn_dispose = finder.castView(view, com.garteno.drivermanager.R.id.btn_dispose, "field 'btn_dispose'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_finish, "field 'btn_finish'");
    target.btn_finish = finder.castView(view, com.garteno.drivermanager.R.id.btn_finish, "field 'btn_finish'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.btn_close, "field 'btn_close'");
    target.btn_close = finder.castView(view, com.garteno.drivermanager.R.id.btn_close, "field 'btn_close'");
    // Work-type codes 9 to 11 come here, after the state buttons. Their position in this method
    // has no bearing on the code each one carries.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_nuoche, "field 'state_btn_nuoche'");
    target.state_btn_nuoche = finder.castView(view, com.garteno.drivermanager.R.id.state_btn_nuoche, "field 'state_btn_nuoche'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_dingdanjiuyuan, "field 'state_btn_dingdanjiuyuan'");
    target.state_btn_dingdanjiuyuan = finder.castView(view, com.garteno.drivermanager.R.id.state_btn_dingdanjiuyuan, "field 'state_btn_dingdanjiuyuan'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_changzusongche, "field 'state_btn_changzusongche'");
    target.state_btn_changzusongche = finder.castView(view, com.garteno.drivermanager.R.id.state_btn_changzusongche, "field 'state_btn_changzusongche'");
  }

  /**
   * Each field that bind assigns is set to null here, so the activity stops holding the views.
   * Listeners set on those views by the activity are not touched.
   */
  @Override public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.toolbar_right_tv = null;
    target.btn_low_oil_tram = null;
    target.btn_offline_timeout = null;
    target.btn_timeout_has_not_returned = null;
    target.satebtn_polling = null;
    target.state_btn_washcar = null;
    target.state_btn_chargecar = null;
    target.state_btn_cardamage = null;
    target.state_btn_servicecar = null;
    target.state_btn_schedu = null;
    target.btn_renting = null;
    target.btn_to_be_rented = null;
    target.btn_Offline = null;
    target.btn_reset = null;
    target.btn_confirm_filter = null;
    target.btn_get = null;
    target.btn_dispose = null;
    target.btn_finish = null;
    target.btn_close = null;
    target.state_btn_nuoche = null;
    target.state_btn_dingdanjiuyuan = null;
    target.state_btn_changzusongche = null;
  }
}
