/*
 * Looks up each of SetServiceActivity's six views by resource id, casts it to the field's declared
 * type and assigns it to that field on bind. On unbind it sets the same fields back to null. Every
 * lookup is required, so a layout without one of these ids fails inside bind instead of leaving a
 * null field behind.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;

public class SetServiceActivity$$ViewBinder<T extends SetServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only to name the field in the error raised when the id is missing or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.custom_edit, "field 'customEdit'");
    // castView infers its result type from the target field, so changing a field's type in the
    // activity changes the cast made here.
    target.customEdit = finder.castView(view, R.id.custom_edit, "field 'customEdit'");
    view = finder.findRequiredView(source, R.id.custom_serviceWay, "field 'customServiceWay'");
    target.customServiceWay = finder.castView(view, R.id.custom_serviceWay, "field 'customServiceWay'");
    view = finder.findRequiredView(source, R.id.custom_birthDay, "field 'customBirthDay'");
    target.customBirthDay = finder.castView(view, R.id.custom_birthDay, "field 'customBirthDay'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.lv_list_way, "field 'lvListWay'");
    target.lvListWay = finder.castView(view, R.id.lv_list_way, "field 'lvListWay'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
  }

  /**
   * Clears exactly the six fields bound above, so the activity holds no views after unbinding; any
   * field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.customEdit = null;
    target.customServiceWay = null;
    target.customBirthDay = null;
    target.tvNext = null;
    target.lvListWay = null;
    target.drawerLayout = null;
  }
}
