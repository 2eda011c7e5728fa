/*
 * Connects an AddCarOutSideActivity's view fields to its inflated layout and later releases them.
 * bind looks up each of fourteen views by resource id through the Butter Knife Finder and casts it
 * to the field's declared type. unbind nulls the same fourteen fields, so the two methods must be
 * changed together whenever a view field is added to or removed from the activity. bind needs the
 * layout already in place, because every lookup is a required one.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;

public class AddCarOutSideActivity$$ViewBinder<T extends AddCarOutSideActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first finds the view under its id in source, and findRequiredView fails
     * if the view is missing. castView then casts it and, on a type mismatch, reports the id and
     * the quoted field description. Those description strings serve only these error messages, so
     * they may name a field but never change which field is assigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.iv_image_one, "field 'ivImageOne'");
        target.ivImageOne = (ImageView) finder.castView(view, R.id.iv_image_one, "field 'ivImageOne'");
        view = (View) finder.findRequiredView(source, R.id.iv_image_two, "field 'ivImageTwo'");
        target.ivImageTwo = (ImageView) finder.castView(view, R.id.iv_image_two, "field 'ivImageTwo'");
        view = (View) finder.findRequiredView(source, R.id.iv_image_three, "field 'ivImageThree'");
        target.ivImageThree = (ImageView) finder.castView(view, R.id.iv_image_three, "field 'ivImageThree'");
        view = (View) finder.findRequiredView(source, R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
        target.ivImageOneDelete = (ImageView) finder.castView(view, R.id.iv_image_one_delete, "field 'ivImageOneDelete'");
        view = (View) finder.findRequiredView(source, R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
        target.ivImageTwoDelete = (ImageView) finder.castView(view, R.id.iv_image_two_delete, "field 'ivImageTwoDelete'");
        view = (View) finder.findRequiredView(source, R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
        target.ivImageThreeDelete = (ImageView) finder.castView(view, R.id.iv_image_three_delete, "field 'ivImageThreeDelete'");
        view = (View) finder.findRequiredView(source, R.id.custom_serviceWay, "field 'customServiceWay'");
        target.customServiceWay = (CustomChooseView) finder.castView(view, R.id.custom_serviceWay, "field 'customServiceWay'");
        view = (View) finder.findRequiredView(source, R.id.custom_birthDay, "field 'customBirthDay'");
        target.customBirthDay = (CustomChooseView) finder.castView(view, R.id.custom_birthDay, "field 'customBirthDay'");
        view = (View) finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
        target.tvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'tvNext'");
        view = (View) finder.findRequiredView(source, R.id.lv_list_way, "field 'lvListWay'");
        target.lvListWay = (ListView) finder.castView(view, R.id.lv_list_way, "field 'lvListWay'");
        view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = (View) finder.findRequiredView(source, R.id.remarks_layout, "field 'remarks_layout'");
        target.remarks_layout = (LinearLayout) finder.castView(view, R.id.remarks_layout, "field 'remarks_layout'");
        view = (View) finder.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks'");
        target.tv_remarks = (TextView) finder.castView(view, R.id.tv_remarks, "field 'tv_remarks'");
        // tv_evaluate is bound as an EditText despite its tv prefix; castView would fail if the
        // layout held a plain TextView under this id, since EditText is the narrower type.
        view = (View) finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
        target.tv_evaluate = (EditText) finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    }

    /**
     * Clears every field set by bind so the activity stops holding references to the views; the
     * views themselves are not touched, and any of these fields read afterwards is null.
     */
    @Override
    public void unbind(T target) {
        target.ivImageOne = null;
        target.ivImageTwo = null;
        target.ivImageThree = null;
        target.ivImageOneDelete = null;
        target.ivImageTwoDelete = null;
        target.ivImageThreeDelete = null;
        target.customServiceWay = null;
        target.customBirthDay = null;
        target.tvNext = null;
        target.lvListWay = null;
        target.drawerLayout = null;
        target.remarks_layout = null;
        target.tv_remarks = null;
        target.tv_evaluate = null;
    }
}
