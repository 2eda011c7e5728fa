/*
 * Connects each view field of CarDamageInfoActivity to the widget with the matching id, using
 * ButterKnife's Finder, and clears those fields again on teardown. bind looks up every id inside
 * the given source, casts the widget to the field's declared type and stores it on the target.
 * unbind sets the same 23 fields back to null. The activity's initView reads these fields, so bind
 * has to run on a source that already holds the layout before that code touches them. unbind
 * should come only once the activity no longer uses the views.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.common.R;

/**
 * The type parameter lets this binder serve CarDamageInfoActivity or any subclass of it, because
 * it only writes fields declared on that class.
 */
public class CarDamageInfoActivity$$ViewBinder<T extends CarDamageInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup; each found view is held here only until
        // castView stores it into its field.
        View view;
        // findRequiredView throws when the id is not found in source, and the quoted field name
        // labels that error, so a layout lacking any of these ids stops binding at that point
        // instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
        // castView hands back the view typed as the field needs; a widget of another class under
        // this id makes the cast fail, again naming the field.
        target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
        target.collapsing_toolbar_layout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
        target.toolbar_return_iv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbar_return_iv'");
        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
        target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
        target.toolbar_right_tv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'");
        // From here on the ids come from the drivermanager R class, while the six toolbar-related
        // ids above come from the common module's R class; all of them still have to be found
        // inside the same source.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rad_newstate, "field 'rad_newstate'");
        target.rad_newstate = finder.castView(view, com.garteno.drivermanager.R.id.rad_newstate, "field 'rad_newstate'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.rad_oldstate, "field 'rad_oldstate'");
        target.rad_oldstate = finder.castView(view, com.garteno.drivermanager.R.id.rad_oldstate, "field 'rad_oldstate'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_losspart, "field 'tv_losspart'");
        target.tv_losspart = finder.castView(view, com.garteno.drivermanager.R.id.tv_losspart, "field 'tv_losspart'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_lossdev, "field 'tv_lossdev'");
        target.tv_lossdev = finder.castView(view, com.garteno.drivermanager.R.id.tv_lossdev, "field 'tv_lossdev'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_losstime, "field 'tv_losstime'");
        target.tv_losstime = finder.castView(view, com.garteno.drivermanager.R.id.tv_losstime, "field 'tv_losstime'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_lossperson, "field 'tv_lossperson'");
        target.tv_lossperson = finder.castView(view, com.garteno.drivermanager.R.id.tv_lossperson, "field 'tv_lossperson'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_lossmoney, "field 'tv_lossmoney'");
        target.tv_lossmoney = finder.castView(view, com.garteno.drivermanager.R.id.tv_lossmoney, "field 'tv_lossmoney'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_assstate, "field 'tv_assstate'");
        target.tv_assstate = finder.castView(view, com.garteno.drivermanager.R.id.tv_assstate, "field 'tv_assstate'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.lossdec_layout, "field 'lossdec_layout'");
        target.lossdec_layout = finder.castView(view, com.garteno.drivermanager.R.id.lossdec_layout, "field 'lossdec_layout'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_lossdesc, "field 'tv_lossdesc'");
        target.tv_lossdesc = finder.castView(view, com.garteno.drivermanager.R.id.tv_lossdesc, "field 'tv_lossdesc'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.addass_bt, "field 'addass_bt'");
        target.addass_bt = finder.castView(view, com.garteno.drivermanager.R.id.addass_bt, "field 'addass_bt'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.isfixloss_layout, "field 'isfixloss_layout'");
        target.isfixloss_layout = finder.castView(view, com.garteno.drivermanager.R.id.isfixloss_layout, "field 'isfixloss_layout'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.assimg_gridview, "field 'assimg_gridview'");
        target.assimg_gridview = finder.castView(view, com.garteno.drivermanager.R.id.assimg_gridview, "field 'assimg_gridview'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.lossimg_gridview, "field 'lossimg_gridview'");
        target.lossimg_gridview = finder.castView(view, com.garteno.drivermanager.R.id.lossimg_gridview, "field 'lossimg_gridview'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_asssmoney, "field 'tv_asssmoney'");
        target.tv_asssmoney = finder.castView(view, com.garteno.drivermanager.R.id.tv_asssmoney, "field 'tv_asssmoney'");
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.tv_assmark, "field 'tv_assmark'");
        target.tv_assmark = finder.castView(view, com.garteno.drivermanager.R.id.tv_assmark, "field 'tv_assmark'");
        // The radio group is bound last; the activity attaches its check-change listener to it in
        // initdata, after it sets the two radio buttons above.
        view = finder.findRequiredView(source, com.garteno.drivermanager.R.id.radiogroup_loss, "field 'radiogroup_loss'");
        target.radiogroup_loss = finder.castView(view, com.garteno.drivermanager.R.id.radiogroup_loss, "field 'radiogroup_loss'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field assigned in bind, in the same order, so the target stops holding the
        // views; any of these fields read after unbind is null.
        target.app_bar = null;
        target.collapsing_toolbar_layout = null;
        target.toolbar = null;
        target.toolbar_return_iv = null;
        target.tv_subtitle = null;
        target.toolbar_right_tv = null;
        target.rad_newstate = null;
        target.rad_oldstate = null;
        target.tv_losspart = null;
        target.tv_lossdev = null;
        target.tv_losstime = null;
        target.tv_lossperson = null;
        target.tv_lossmoney = null;
        target.tv_assstate = null;
        target.lossdec_layout = null;
        target.tv_lossdesc = null;
        target.addass_bt = null;
        target.isfixloss_layout = null;
        target.assimg_gridview = null;
        target.lossimg_gridview = null;
        target.tv_asssmoney = null;
        target.tv_assmark = null;
        target.radiogroup_loss = null;
    }
}
