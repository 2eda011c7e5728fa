/*
 * Wires the views of the patrol work order layout into a CreatRoutingActivity and routes their
 * taps to its single onClick method. bind looks up each id in the inflated source through the
 * ButterKnife finder, casts the view to the declared field type and writes it straight into the
 * activity's fields. That is why those fields are package-visible and why the binder sits in the
 * same package. Most part labels, the toolbar text, the history icon and the complete button get
 * debounced listeners that all call target.onClick, where the view id picks the action. unbind
 * nulls every field that bind assigned.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteno.common.R;

/**
 * The type bound ties the binder to CreatRoutingActivity and its subclasses. Every field and the
 * onClick(View) method used below must stay declared there with these exact names and compatible
 * types, or the binder no longer compiles.
 */
public class CreatRoutingActivity$$ViewBinder<T extends com.garteno.drivermanager.ui.task.activity.CreatRoutingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order written. The first id missing from the layout throws, and every field
   * after it stays unassigned. The description strings only feed that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the most recent lookup. Each listener is set on this variable right after its lookup,
    // so a lookup inserted between a findRequiredView and its setOnClickListener would attach the
    // listener to the wrong view.
    View view;
    // findRequiredView fails with the given description when the inflated layout lacks the id.
    // These toolbar ids resolve through the imported com.garteno.common.R, while the part ids below
    // are written as com.garteno.drivermanager.R. Both sets must name views present in the same
    // layout.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    // castView converts the found view to the field's type, inferred from the assignment. If the
    // layout has a view of another class under this id, binding fails here and names the field.
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    // The app bar, collapsing layout, title text and return button are handed together to the
    // toolbar setup in the activity's initView, so all four must be bound before that runs.
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    target.collapsing_toolbar_layout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    target.toolbar_return_iv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    // The description mentions both the field and onClick because this id feeds both, so a missing
    // id reports both uses.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
    // castView works on the same view object just found, so the field and the listener set next
    // refer to one view.
    target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // turns it back on from a posted runnable. After one tap, a second tap on any bound view
    // before that runnable runs is dropped, so quick taps on two part labels open only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is final and captured, so this listener keeps calling the same activity even
        // after unbind. onClick tells the sources apart by view.getId().
        target.onClick(view);
      }
    });
    // From here the ids come from the drivermanager module's R class. They are fully qualified
    // because the R import at the top points to the common module.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_left_mirror, "field 'tv_left_mirror' and method 'onClick'");
    target.tv_left_mirror = finder.castView(view, com.garteno.drivermanager.R.id.tv_left_mirror, "field 'tv_left_mirror'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_front_guard, "field 'tv_front_guard' and method 'onClick'");
    target.tv_front_guard = finder.castView(view, com.garteno.drivermanager.R.id.tv_front_guard, "field 'tv_front_guard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_right_mirror, "field 'tv_right_mirror' and method 'onClick'");
    target.tv_right_mirror = finder.castView(view, com.garteno.drivermanager.R.id.tv_right_mirror, "field 'tv_right_mirror'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_front_side, "field 'tv_front_side' and method 'onClick'");
    target.tv_front_side = finder.castView(view, com.garteno.drivermanager.R.id.tv_front_side, "field 'tv_front_side'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_left_whell, "field 'tv_left_whell' and method 'onClick'");
    target.tv_left_whell = finder.castView(view, com.garteno.drivermanager.R.id.tv_left_whell, "field 'tv_left_whell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_left_door, "field 'tv_left_door' and method 'onClick'");
    target.tv_left_door = finder.castView(view, com.garteno.drivermanager.R.id.tv_left_door, "field 'tv_left_door'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_left_behind_wheel, "field 'tv_left_behind_wheel' and method 'onClick'");
    target.tv_left_behind_wheel = finder.castView(view, com.garteno.drivermanager.R.id.tv_left_behind_wheel, "field 'tv_left_behind_wheel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_left_after, "field 'tv_left_after' and method 'onClick'");
    target.tv_left_after = finder.castView(view, com.garteno.drivermanager.R.id.tv_left_after, "field 'tv_left_after'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_right_front_side, "field 'tv_right_front_side' and method 'onClick'");
    target.tv_right_front_side = finder.castView(view, com.garteno.drivermanager.R.id.tv_right_front_side, "field 'tv_right_front_side'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_right_frontwheel, "field 'tv_right_frontwheel' and method 'onClick'");
    target.tv_right_frontwheel = finder.castView(view, com.garteno.drivermanager.R.id.tv_right_frontwheel, "field 'tv_right_frontwheel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_right_cardoor, "field 'tv_right_cardoor' and method 'onClick'");
    target.tv_right_cardoor = finder.castView(view, com.garteno.drivermanager.R.id.tv_right_cardoor, "field 'tv_right_cardoor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_right_afterwheel, "field 'tv_right_afterwheel' and method 'onClick'");
    target.tv_right_afterwheel = finder.castView(view, com.garteno.drivermanager.R.id.tv_right_afterwheel, "field 'tv_right_afterwheel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_right_afterside, "field 'tv_right_afterside' and method 'onClick'");
    target.tv_right_afterside = finder.castView(view, com.garteno.drivermanager.R.id.tv_right_afterside, "field 'tv_right_afterside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_car_below, "field 'tv_car_below' and method 'onClick'");
    target.tv_car_below = finder.castView(view, com.garteno.drivermanager.R.id.tv_car_below, "field 'tv_car_below'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_realcover, "field 'tv_realcover' and method 'onClick'");
    target.tv_realcover = finder.castView(view, com.garteno.drivermanager.R.id.tv_realcover, "field 'tv_realcover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_afterbumper, "field 'tv_afterbumper' and method 'onClick'");
    target.tv_afterbumper = finder.castView(view, com.garteno.drivermanager.R.id.tv_afterbumper, "field 'tv_afterbumper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_hood, "field 'tv_hood' and method 'onClick'");
    target.tv_hood = finder.castView(view, com.garteno.drivermanager.R.id.tv_hood, "field 'tv_hood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_carinside, "field 'tv_carinside' and method 'onClick'");
    target.tv_carinside = finder.castView(view, com.garteno.drivermanager.R.id.tv_carinside, "field 'tv_carinside'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The iv_white_* images are bound as fields only, with no listener, so tapping them does not
    // reach onClick.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_fronthood, "field 'iv_white_fronthood'");
    target.iv_white_fronthood = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_fronthood, "field 'iv_white_fronthood'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_turkcover, "field 'iv_white_turkcover'");
    target.iv_white_turkcover = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_turkcover, "field 'iv_white_turkcover'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_carin, "field 'iv_white_carin'");
    target.iv_white_carin = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_carin, "field 'iv_white_carin'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_afterbumper, "field 'iv_white_afterbumper'");
    target.iv_white_afterbumper = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_afterbumper, "field 'iv_white_afterbumper'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_front, "field 'iv_white_front'");
    target.iv_white_front = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_front, "field 'iv_white_front'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_rightdoor, "field 'iv_white_rightdoor'");
    target.iv_white_rightdoor = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_rightdoor, "field 'iv_white_rightdoor'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_rightafter, "field 'iv_white_rightafter'");
    target.iv_white_rightafter = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_rightafter, "field 'iv_white_rightafter'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_rightfront, "field 'iv_white_rightfront'");
    target.iv_white_rightfront = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_rightfront, "field 'iv_white_rightfront'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_rightfrontwheel, "field 'iv_white_rightfrontwheel'");
    target.iv_white_rightfrontwheel = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_rightfrontwheel, "field 'iv_white_rightfrontwheel'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_leftdoor, "field 'iv_white_leftdoor'");
    target.iv_white_leftdoor = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_leftdoor, "field 'iv_white_leftdoor'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_leftafter, "field 'iv_white_leftafter'");
    target.iv_white_leftafter = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_leftafter, "field 'iv_white_leftafter'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_leftafterweel, "field 'iv_white_leftafterweel'");
    target.iv_white_leftafterweel = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_leftafterweel, "field 'iv_white_leftafterweel'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_rightafterwheel, "field 'iv_white_rightafterwheel'");
    target.iv_white_rightafterwheel = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_rightafterwheel, "field 'iv_white_rightafterwheel'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_leftmirror, "field 'iv_white_leftmirror'");
    target.iv_white_leftmirror = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_leftmirror, "field 'iv_white_leftmirror'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_leftfront, "field 'iv_white_leftfront'");
    target.iv_white_leftfront = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_leftfront, "field 'iv_white_leftfront'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_leftfrontwheel, "field 'iv_white_leftfrontwheel'");
    target.iv_white_leftfrontwheel = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_leftfrontwheel, "field 'iv_white_leftfrontwheel'");
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_carbottom, "field 'iv_white_carbottom'");
    target.iv_white_carbottom = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_carbottom, "field 'iv_white_carbottom'");
    // The history icon is the one image that also forwards taps to onClick, where it opens the VD
    // history screen.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_vdhistory, "field 'iv_vdhistory' and method 'onClick'");
    target.iv_vdhistory = finder.castView(view, com.garteno.drivermanager.R.id.iv_vdhistory, "field 'iv_vdhistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Like the other iv_white_* images this one gets no listener. Its place after the history icon
    // does not matter, as long as each lookup stays paired with its assignment.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.iv_white_rightmirror, "field 'iv_white_rightmirror'");
    target.iv_white_rightmirror = finder.castView(view, com.garteno.drivermanager.R.id.iv_white_rightmirror, "field 'iv_white_rightmirror'");
    // tv_carhealth is the last label bound with both a field and a click route. The activity
    // badges it from the part's inner flag instead of a count.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_carhealth, "field 'tv_carhealth' and method 'onClick'");
    target.tv_carhealth = finder.castView(view, com.garteno.drivermanager.R.id.tv_carhealth, "field 'tv_carhealth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // tv_complete is bound for its click only, and no field receives it. That is why the
    // description names only the method and why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Drops the references to the bound views so the activity no longer holds the view tree. It does
   * not remove the click listeners set in bind, which stay on the views.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them. A new field added to bind needs a
    // matching line here.
    target.app_bar = null;
    target.collapsing_toolbar_layout = null;
    target.toolbar = null;
    target.toolbar_return_iv = null;
    target.tv_subtitle = null;
    // Nulling the field leaves its listener in place, so the view itself can still call onClick
    // while it is attached.
    target.toolbar_right_tv = null;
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
    // The image fields are cleared here too, even though bind gave them no listeners.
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
    target.iv_vdhistory = null;
    target.iv_white_rightmirror = null;
    // After this every bound field is null. Activity code that reads them, such as initUI or the
    // onClick branches, must run only between bind and unbind.
    target.tv_carhealth = null;
  }
}
