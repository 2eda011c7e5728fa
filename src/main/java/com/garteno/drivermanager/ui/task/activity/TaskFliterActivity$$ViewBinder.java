/*
 * Connects TaskFliterActivity's view fields to the views in its layout and routes their clicks.
 * bind looks up each id in the source, casts the view to the field's declared type and stores it
 * on the target. Each of the seventeen Button fields also gets a debouncing click listener that
 * forwards to the target's single onClick(View). unbind later sets every field that bind filled
 * back to null, so the fields can be used only between the two calls.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * The bound T lets this binder fill a TaskFliterActivity or any subclass of it. The fields are
 * written directly from this class, so they must stay non-private and the two classes must share a
 * package.
 */
public class TaskFliterActivity$$ViewBinder<T extends TaskFliterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views are searched, and source may be an activity or a view. Every lookup
   * is required, so a missing id stops binding with an error that quotes the description string,
   * and the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup. The listeners capture target, not this variable,
    // so reassigning it does not affect listeners already set.
    View view;
    // The toolbar group is bound first; the activity later passes these five fields to
    // ExtensionsKt.initToolbar in initView.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    // castView checks the found view against the field type, so a layout element of another class
    // fails here with the id and field in the message.
    target.app_bar = finder.<AppBarLayout>castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.<CollapsingToolbarLayout>castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.<AppCompatImageButton>castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.<TextView>castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    // The description names both the field and the method because this view is used for both.
    view = finder.findRequiredView(source, R.id.btn_low_oil_tram, "field 'btn_low_oil_tram' and method 'onClick'");
    target.btn_low_oil_tram = finder.<Button>castView(view, R.id.btn_low_oil_tram, "field 'btn_low_oil_tram'");
    // The listener goes on the same view object just stored in the field.
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not toggle a button twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button forwards to the same onClick, which tells the buttons apart by v.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_offline_timeout, "field 'btn_offline_timeout' and method 'onClick'");
    target.btn_offline_timeout = finder.<Button>castView(view, R.id.btn_offline_timeout, "field 'btn_offline_timeout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_timeout_has_not_returned, "field 'btn_timeout_has_not_returned' and method 'onClick'");
    target.btn_timeout_has_not_returned = finder.<Button>castView(view, R.id.btn_timeout_has_not_returned, "field 'btn_timeout_has_not_returned'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unqualified R in this file is com.garteno.common.R; the ids from here on that use
    // com.garteno.drivermanager.R are written with it in full. Changing the import changes which R
    // the unqualified ids resolve to.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.satebtn_polling, "field 'satebtn_polling' and method 'onClick'");
    // Work-type button 3 in the activity's numbering; state_btn_washcar through
    // state_btn_orderhelp below are types 4 to 10, all using the same forwarding listener.
    target.satebtn_polling = finder.<Button>castView(view, com.garteno.drivermanager.R.id.satebtn_polling, "field 'satebtn_polling'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_washcar, "field 'state_btn_washcar' and method 'onClick'");
    target.state_btn_washcar = finder.<Button>castView(view, com.garteno.drivermanager.R.id.state_btn_washcar, "field 'state_btn_washcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_chargecar, "field 'state_btn_chargecar' and method 'onClick'");
    target.state_btn_chargecar = finder.<Button>castView(view, com.garteno.drivermanager.R.id.state_btn_chargecar, "field 'state_btn_chargecar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_cardamage, "field 'state_btn_cardamage' and method 'onClick'");
    target.state_btn_cardamage = finder.<Button>castView(view, com.garteno.drivermanager.R.id.state_btn_cardamage, "field 'state_btn_cardamage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_servicecar, "field 'state_btn_servicecar' and method 'onClick'");
    target.state_btn_servicecar = finder.<Button>castView(view, com.garteno.drivermanager.R.id.state_btn_servicecar, "field 'state_btn_servicecar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_schedu, "field 'state_btn_schedu' and method 'onClick'");
    target.state_btn_schedu = finder.<Button>castView(view, com.garteno.drivermanager.R.id.state_btn_schedu, "field 'state_btn_schedu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_parkcar, "field 'state_btn_parkcar' and method 'onClick'");
    target.state_btn_parkcar = finder.<Button>castView(view, com.garteno.drivermanager.R.id.state_btn_parkcar, "field 'state_btn_parkcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_orderhelp, "field 'state_btn_orderhelp' and method 'onClick'");
    target.state_btn_orderhelp = finder.<Button>castView(view, com.garteno.drivermanager.R.id.state_btn_orderhelp, "field 'state_btn_orderhelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three rental-status buttons; the activity keeps at most one of them selected.
    view = finder.findRequiredView(source, R.id.btn_renting, "field 'btn_renting' and method 'onClick'");
    target.btn_renting = finder.<Button>castView(view, R.id.btn_renting, "field 'btn_renting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_to_be_rented, "field 'btn_to_be_rented' and method 'onClick'");
    target.btn_to_be_rented = finder.<Button>castView(view, R.id.btn_to_be_rented, "field 'btn_to_be_rented'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Offline, "field 'btn_Offline' and method 'onClick'");
    target.btn_Offline = finder.<Button>castView(view, R.id.btn_Offline, "field 'btn_Offline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_reset and btn_confirm_filter share the same listener as the toggle buttons; the activity
    // separates them by id.
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'onClick'");
    target.btn_reset = finder.<Button>castView(view, R.id.btn_reset, "field 'btn_reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_filter, "field 'btn_confirm_filter' and method 'onClick'");
    target.btn_confirm_filter = finder.<Button>castView(view, R.id.btn_confirm_filter, "field 'btn_confirm_filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerView gets no click listener here; its item clicks are handled by the adapter
    // listener that initView sets.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
    // Bound after recyclerView but handled in the activity like the other work-type buttons, as
    // type 11.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.state_btn_changzusongche, "field 'state_btn_changzusongche' and method 'onClick'");
    target.state_btn_changzusongche = finder.<Button>castView(view, com.garteno.drivermanager.R.id.state_btn_changzusongche, "field 'state_btn_changzusongche'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, in the same order, so the target holds no view references
   * afterwards. The listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    target.btn_low_oil_tram = null;
    target.btn_offline_timeout = null;
    target.btn_timeout_has_not_returned = null;
    target.satebtn_polling = null;
    target.state_btn_washcar = null;
    target.state_btn_chargecar = null;
    target.state_btn_cardamage = null;
    target.state_btn_servicecar = null;
    target.state_btn_schedu = null;
    target.state_btn_parkcar = null;
    target.state_btn_orderhelp = null;
    target.btn_renting = null;
    target.btn_to_be_rented = null;
    target.btn_Offline = null;
    target.btn_reset = null;
    target.btn_confirm_filter = null;
    target.recyclerView = null;
    target.state_btn_changzusongche = null;
  }
}
