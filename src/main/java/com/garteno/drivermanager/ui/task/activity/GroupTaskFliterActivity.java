/*
 * Lets the user choose task filters: any set of work types, at most one priority and at most one
 * group state. It then returns them to the calling screen. initView reads the previous choice from
 * the launching Intent, marks the matching buttons selected and routes clicks to onClick. From
 * then on, work types live in the buttons' selected flags, while priority and group state live in
 * prioritytype and groupState. On confirm, the selected work types become a comma-joined code
 * list, narrowed by isHavePower to what the stored user menus allow. The list is sent back with
 * setResult(1, …) and the screen finishes. Reset clears the form but stays open.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.task.presenter.GiveTaskListPresenter;
import com.garteno.drivermanager.ui.task.presenter.TaskListPresenter;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
         0：低油提醒
         1：超时离线
         2：超时未完成
         3：巡检保洁
         4：污损车
         5：充电桩
         6：车辆损坏
         7：车辆维修/服务
         8：调度中
         9：挪车
         10：订单救援
         11：长租送车
*/
public class GroupTaskFliterActivity  extends BaseActivity<GiveTaskListPresenter>implements View.OnClickListener {


    /**
     * These fields are filled by GroupTaskFliterActivity$$ViewBinder from the layout and are null
     * again after its unbind. Package-private access is what lets that binder assign them.
     */
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;

    /**
     * Work-type buttons for codes 0 to 8, in field order. Codes 9 to 11 are the last three fields
     * below.
     */
    TextView toolbar_right_tv;
    Button btn_low_oil_tram;
    Button btn_offline_timeout;
    Button btn_timeout_has_not_returned;
    Button satebtn_polling;
    Button state_btn_washcar;
    Button state_btn_chargecar;
    Button state_btn_cardamage;
    Button state_btn_servicecar;
    Button state_btn_schedu;


    /**
     * The priority group (codes 0 to 2), the reset and confirm actions, and the group-state group
     * (codes 0, 1, 4, 5).
     */
    Button btn_renting;
    Button btn_to_be_rented;
    Button btn_Offline;
    Button btn_reset;
    Button btn_confirm_filter;
    Button btn_get;
    Button btn_dispose;
    Button btn_finish;
    Button btn_close;
    Button state_btn_nuoche;
    Button state_btn_dingdanjiuyuan;
    Button state_btn_changzusongche;


    /**
     * Holds comma-joined work-type codes. After confirm it holds the permission-filtered list,
     * such as "0,4" with no trailing comma, which is returned as the worktype extra.
     */
    private String worktype ="";
    /**
     * Holds "0", "1" or "2", or is empty when no priority is chosen. It stays null when the Intent
     * lacks the extra, until a priority button or reset changes it, and is returned as is.
     */
    private String prioritytype ="";
    /**
     * Holds "0", "1", "4" or "5", or is empty. It follows the same null rule as prioritytype and
     * is returned as is.
     */
    private String groupState ="";
    /**
     * Holds the raw work-type selection before the permission filter, with a trailing comma when
     * non-empty, e.g. "0,4,". initView restores the buttons from this extra rather than from
     * worktype.
     */
    private String curselecttype ="";

    /**
     * This list is passed to TaskListPresenter.checkListData in isHavePower, and the loop there
     * reads the entries it holds afterwards. Each entry's button code and visibility flag decide
     * which work types survive.
     */
    private List<TaskListPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();

    /**
     * The layout must contain every id the ViewBinder looks up, or binding throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_grouptaskfliter_layout;
    }


    /**
     * Nothing is restored from savedInstanceState; the filter state comes only from the launching
     * Intent.
     */
    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    /**
     * This presenter serves the screen itself. isHavePower builds its own TaskListPresenter for
     * the permission check instead.
     */
    @Override
    public GiveTaskListPresenter bindPresenter() {
        return new GiveTaskListPresenter(this);
    }

    /**
     * The views must already be bound here, since every step uses the fields. Listener setup and
     * the init* calls touch separate things, so their order between them does not matter.
     */
    @Override
    public void initView() {
        // getStringExtra returns null for an absent extra. The init* methods treat null like empty
        // through TextUtils.isEmpty.
        worktype = getIntent().getStringExtra("worktype");
        prioritytype = getIntent().getStringExtra("priority");
        groupState = getIntent().getStringExtra("groupState");
        curselecttype = getIntent().getStringExtra("curselecttype");//当前选择的按钮

        // The same text goes in for both title arguments of the toolbar setup.
        ExtensionsKt.initToolbar(this,
                app_bar,
                collapsing_toolbar_layout,
                tv_subtitle,
                toolbar_return_iv,
                "任务筛选",
                "任务筛选");
        // Every Button field gets this activity as its listener, and onClick tells them apart by
        // view id. toolbar_right_tv gets no listener here.
        btn_low_oil_tram.setOnClickListener(this);
        btn_offline_timeout.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_confirm_filter.setOnClickListener(this);
        btn_timeout_has_not_returned.setOnClickListener(this);
        satebtn_polling.setOnClickListener(this);
        state_btn_washcar.setOnClickListener(this);
        state_btn_chargecar.setOnClickListener(this);
        state_btn_cardamage.setOnClickListener(this);
        state_btn_servicecar.setOnClickListener(this);
        state_btn_schedu.setOnClickListener(this);
        state_btn_nuoche.setOnClickListener(this);
        state_btn_dingdanjiuyuan.setOnClickListener(this);
        state_btn_changzusongche.setOnClickListener(this);

        btn_renting.setOnClickListener(this);
        btn_to_be_rented.setOnClickListener(this);
        btn_Offline.setOnClickListener(this);
        btn_get.setOnClickListener(this);
        btn_dispose.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
        btn_close.setOnClickListener(this);

        // The worktype extra just read is replaced by curselecttype, so buttons come back from the
        // unfiltered selection. For example, curselecttype "0,4," with worktype "0" still selects
        // both the code-0 and code-4 buttons.
        worktype = curselecttype;
        // These init* calls only ever select buttons and never deselect any.
        initWorktype();
        initLevel();
        initGroupState();

    }


    /**
     * Selects one button per code found in worktype. Each part must be an integer, or
     * Integer.valueOf throws NumberFormatException. Codes outside 0 to 11 select nothing, and a
     * trailing comma is harmless: "3,11," splits to ["3","11"].
     */
    private void initWorktype(){
        if(!TextUtils.isEmpty(worktype)){
            String[] s = worktype.split(",");
            for (int i = 0; i <s.length ; i++) {
                switch (Integer.valueOf(s[i])){
                    case 0:
                        btn_low_oil_tram.setSelected(true);
                        break;
                    case 1:
                        btn_offline_timeout.setSelected(true);
                        break;
                    case 2:
                        btn_timeout_has_not_returned.setSelected(true);
                        break;
                    case 3:
                        satebtn_polling.setSelected(true);
                        break;
                    case 4:
                        state_btn_washcar.setSelected(true);
                        break;
                    case 5:
                        state_btn_chargecar.setSelected(true);
                        break;
                    case 6:
                        state_btn_cardamage.setSelected(true);
                        break;
                    case 7:
                        state_btn_servicecar.setSelected(true);
                        break;
                    case 8:
                        state_btn_schedu.setSelected(true);
                        break;
                    case 9:
                        state_btn_nuoche.setSelected(true);
                        break;
                    case 10:
                        state_btn_dingdanjiuyuan.setSelected(true);
                        break;
                    case 11:
                        state_btn_changzusongche.setSelected(true);
                        break;
                }
            }
        }
    }

    /**
     * 0: btn_renting, 1: btn_to_be_rented, 2: btn_Offline
     */
    private void initLevel(){
        // At most one priority button gets selected here. A value other than 0, 1 or 2 selects
        // none, and a non-integer string throws NumberFormatException.
        if(!TextUtils.isEmpty(prioritytype)){
            switch (Integer.valueOf(prioritytype)) {
                case 0:
                    btn_renting.setSelected(true);
                    break;
                case 1:
                    btn_to_be_rented.setSelected(true);
                    break;
                case 2:
                    btn_Offline.setSelected(true);
                    break;
            }
        }
    }

    /**
     * Codes 2 and 3 have no button, so a groupState of "2" or "3" selects nothing. That value is
     * still returned unchanged on confirm unless a state button or reset replaces it.
     */
    private void initGroupState(){
        if(!TextUtils.isEmpty(groupState)){
            switch (Integer.valueOf(groupState)) {
                case 0:
                    //待领取
                    btn_get.setSelected(true);
                    break;
                case 1:
                    //进行中
                    btn_dispose.setSelected(true);
                    break;
                case 4:
                    //已完成
                    btn_finish.setSelected(true);
                    break;
                case 5:
                    //关闭
                    btn_close.setSelected(true);
                    break;
            }
        }
    }

    /**
     * Priority and group-state buttons act as radio groups that can be emptied, and they write
     * their strings here. Work-type buttons toggle independently, and confirm reads their flags.
     * Confirm and reset act on the whole form.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicking the selected state button clears it and empties groupState. Clicking any
            // other state button selects it, clears the other three and stores its code; for
            // example, btn_finish stores "4".
            case R.id.btn_get: {
                if(btn_get.isSelected()){
                    btn_get.setSelected(false);
                    groupState ="";
                }else {
                    btn_get.setSelected(true);
                    btn_dispose.setSelected(false);
                    btn_finish.setSelected(false);
                    btn_close.setSelected(false);
                    groupState ="0";
                }
            }
            break;
            case R.id.btn_dispose: {
                if(btn_dispose.isSelected()){
                    btn_dispose.setSelected(false);
                    groupState ="";
                }else {
                    btn_get.setSelected(false);
                    btn_dispose.setSelected(true);
                    btn_finish.setSelected(false);
                    btn_close.setSelected(false);
                    groupState ="1";
                }
            }
            break;
            case R.id.btn_finish: {
                if(btn_finish.isSelected()){
                    groupState ="";
                    btn_finish.setSelected(false);
                }else {
                    btn_get.setSelected(false);
                    btn_dispose.setSelected(false);
                    btn_finish.setSelected(true);
                    btn_close.setSelected(false);
                    groupState ="4";
                }
            }
            break;
            case R.id.btn_close: {
                if(btn_close.isSelected()){
                    groupState ="";
                    btn_close.setSelected(false);
                }else {
                    btn_get.setSelected(false);
                    btn_dispose.setSelected(false);
                    btn_finish.setSelected(false);
                    btn_close.setSelected(true);
                    groupState ="5";
                }
            }
            break;
            // The priority buttons follow the same pattern with codes "0", "1" and "2" in
            // prioritytype. This case has no braces but behaves like its neighbours.
            case R.id.btn_renting:
                if(btn_renting.isSelected()){
                    prioritytype ="";
                    btn_renting.setSelected(false);
                }else {
                    btn_renting.setSelected(true);
                    btn_to_be_rented.setSelected(false);
                    btn_Offline.setSelected(false);
                    prioritytype ="0";
                }
                break;
            case R.id.btn_to_be_rented: {
                if(btn_to_be_rented.isSelected()){
                    btn_to_be_rented.setSelected(false);
                    prioritytype ="";
                }else {
                    btn_to_be_rented.setSelected(true);
                    btn_renting.setSelected(false);
                    btn_Offline.setSelected(false);
                    prioritytype ="1";
                }
            }
            break;
            case R.id.btn_Offline: {
                if(btn_Offline.isSelected()){
                    btn_Offline.setSelected(false);
                    prioritytype = "";
                }else {
                    btn_Offline.setSelected(true);
                    btn_renting.setSelected(false);
                    btn_to_be_rented.setSelected(false);
                    prioritytype ="2";
                }
            }
            break;
            // Codes are appended in the fixed order 0 to 11, each with a trailing comma, whatever
            // the click order was. Selecting codes 8 and 2 yields "2,8,".
            case R.id.btn_confirm_filter: {
                StringBuffer workTypebuffer = new StringBuffer();
                if (btn_low_oil_tram.isSelected()) {
                    workTypebuffer.append("0");
                    workTypebuffer.append(",");
                }
                if (btn_offline_timeout.isSelected()) {
                    workTypebuffer.append("1");
                    workTypebuffer.append(",");
                }
                if (btn_timeout_has_not_returned.isSelected()) {
                    workTypebuffer.append("2");
                    workTypebuffer.append(",");
                }
                if (satebtn_polling.isSelected()) {
                    workTypebuffer.append("3");
                    workTypebuffer.append(",");
                }
                if (state_btn_washcar.isSelected()) {
                    workTypebuffer.append("4");
                    workTypebuffer.append(",");
                }
                if (state_btn_chargecar.isSelected()) {
                    workTypebuffer.append("5");
                    workTypebuffer.append(",");
                }
                if (state_btn_cardamage.isSelected()) {
                    workTypebuffer.append("6");
                    workTypebuffer.append(",");
                }
                if (state_btn_servicecar.isSelected()) {
                    workTypebuffer.append("7");
                    workTypebuffer.append(",");
                }
                if (state_btn_schedu.isSelected()) {
                    workTypebuffer.append("8");
                    workTypebuffer.append(",");
                }
                if (state_btn_nuoche.isSelected()) {
                    workTypebuffer.append("9");
                    workTypebuffer.append(",");
                }
                if (state_btn_dingdanjiuyuan.isSelected()) {
                    workTypebuffer.append("10");
                    workTypebuffer.append(",");
                }
                if (state_btn_changzusongche.isSelected()) {
                    workTypebuffer.append("11");
                    workTypebuffer.append(",");
                }

                // The raw list must be taken before isHavePower runs, because that method empties
                // and refills this same buffer.
                curselecttype = workTypebuffer.toString();
                String s = isHavePower(workTypebuffer);
                worktype = s;
                // Result code 1 carries the four extras under the same keys initView reads.
                // finish() then closes the screen.
                Intent intent = new Intent();
                intent.putExtra("worktype", worktype);
                intent.putExtra("priority", prioritytype);
                intent.putExtra("groupState", groupState);
                intent.putExtra("curselecttype", curselecttype);
                setResult(1, intent);
                finish();
            }
            break;
            // Empties the three filter strings and deselects all nineteen filter buttons, but
            // sends no result. curselecttype is left alone here, though confirm rebuilds it from
            // the buttons anyway.
            case R.id.btn_reset: {
                worktype = "";
                prioritytype = "";
                groupState = "";
                btn_low_oil_tram.setSelected(false);
                btn_offline_timeout.setSelected(false);
                btn_timeout_has_not_returned.setSelected(false);
                satebtn_polling.setSelected(false);
                state_btn_washcar.setSelected(false);
                state_btn_chargecar.setSelected(false);
                state_btn_cardamage.setSelected(false);
                state_btn_servicecar.setSelected(false);
                state_btn_schedu.setSelected(false);
                state_btn_nuoche.setSelected(false);
                state_btn_dingdanjiuyuan.setSelected(false);
                state_btn_changzusongche.setSelected(false);

                btn_renting.setSelected(false);
                btn_to_be_rented.setSelected(false);
                btn_Offline.setSelected(false);

                btn_get.setSelected(false);
                btn_dispose.setSelected(false);
                btn_finish.setSelected(false);
                btn_close.setSelected(false);
            }
            break;
            // Each work-type button toggles only its own selected flag. The code written to
            // worktype is replaced when confirm rebuilds worktype from the flags, and reset
            // empties it.
            case R.id.btn_timeout_has_not_returned: {
                worktype = "2";
                if (btn_timeout_has_not_returned.isSelected()) {
                    btn_timeout_has_not_returned.setSelected(false);
                } else {
                    btn_timeout_has_not_returned.setSelected(true);
                }
            }
            break;
            case R.id.btn_low_oil_tram: {
                worktype = "0";
                if (btn_low_oil_tram.isSelected()) {
                    btn_low_oil_tram.setSelected(false);
                } else {
                    btn_low_oil_tram.setSelected(true);
                }
            }
            break;
            case R.id.btn_offline_timeout: {
                worktype = "1";
                if (btn_offline_timeout.isSelected()) {
                    btn_offline_timeout.setSelected(false);
                } else {
                    btn_offline_timeout.setSelected(true);
                }
            }
            break;
            case R.id.satebtn_polling: {
                worktype = "3";
                if (satebtn_polling.isSelected()) {
                    satebtn_polling.setSelected(false);
                } else {
                    satebtn_polling.setSelected(true);
                }
            }
            break;
            case R.id.state_btn_washcar: {
                worktype = "4";
                if (state_btn_washcar.isSelected()) {
                    state_btn_washcar.setSelected(false);
                } else {
                    state_btn_washcar.setSelected(true);
                }
            }
            break;
            case R.id.state_btn_chargecar: {
                worktype = "5";
                if (state_btn_chargecar.isSelected()) {
                    state_btn_chargecar.setSelected(false);
                } else {
                    state_btn_chargecar.setSelected(true);
                }
            }
            break;
            case R.id.state_btn_cardamage: {
                worktype = "6";
                if (state_btn_cardamage.isSelected()) {
                    state_btn_cardamage.setSelected(false);
                } else {
                    state_btn_cardamage.setSelected(true);
                }

            }
            break;
            case R.id.state_btn_servicecar: {
                worktype = "7";
                if (state_btn_servicecar.isSelected()) {
                    state_btn_servicecar.setSelected(false);
                } else {
                    state_btn_servicecar.setSelected(true);
                }
            }
            break;
            case R.id.state_btn_schedu: {
                worktype = "8";
                if (state_btn_schedu.isSelected()) {
                    state_btn_schedu.setSelected(false);
                } else {
                    state_btn_schedu.setSelected(true);
                }
            }
            break;
            case R.id.state_btn_nuoche: {
                worktype = "9";
                if (state_btn_nuoche.isSelected()) {
                    state_btn_nuoche.setSelected(false);
                } else {
                    state_btn_nuoche.setSelected(true);
                }
            }
            break;
            case R.id.state_btn_dingdanjiuyuan: {
                worktype = "10";
                if (state_btn_dingdanjiuyuan.isSelected()) {
                    state_btn_dingdanjiuyuan.setSelected(false);
                } else {
                    state_btn_dingdanjiuyuan.setSelected(true);
                }
            }
            break;
            case R.id.state_btn_changzusongche: {
                worktype = "11";
                if (state_btn_changzusongche.isSelected()) {
                    state_btn_changzusongche.setSelected(false);
                } else {
                    state_btn_changzusongche.setSelected(true);
                }
            }
            break;

        }
    }

    //根据权限过滤任务类型
    private String isHavePower(StringBuffer type) {
        // The result stays "" when the button list is empty or when no selected type passes.
        // Otherwise it is the kept codes joined by commas, with no trailing comma.
        String selecttype = "";
        // The buffer is split before it is cleared, because it is reused as the output. "0,4,"
        // gives ["0","4"], and an empty buffer gives [""], which matches no code.
        String[] types = type.toString().split(",");
        type.setLength(0);
        // The user data is stored as JSON under "UserInfo", and Gson maps it back to UserInfoBean
        // so its menus can be read.
        String string =  SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(string, UserInfoBean.class);
        // checkListData receives the menus and mButtonBeanList. The loop below works on whatever
        // entries the list holds after this call.
        new TaskListPresenter(this).checkListData(loginBean.getMenus(),mButtonBeanList);

        if(mButtonBeanList!= null && mButtonBeanList.size() > 0 ){
            TaskListPresenter.ButtonBean bean ;
            // The outer loop runs over buttons and the inner loop over selected codes. Output
            // order therefore follows the button list, and a code is appended once per matching
            // visible button. With types ["0","4"] and visible buttons P2N6 then P2N4, the buffer
            // becomes "4,0,".
            for (int i = 0; i <mButtonBeanList.size() ; i++) {//获取按钮列表
                bean = mButtonBeanList.get(i);
                for (int j = 0; j < types.length; j++) {
                    // Each branch pairs one menu button code with one work-type code. A selected
                    // type is kept only when its paired button is present with a non-empty code
                    // and is visible; otherwise that type is dropped.
                    if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P2N4") &&"0".equals(types[j])){//0：低油提醒
                        if(bean.isVisiable()){
                            type.append("0");//0：低油提醒
                            type.append(",");
                        }
                    }else if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P2N8") &&"1".equals(types[j])){//1：超时离线
                        if(bean.isVisiable()){
                            type.append("1");
                            type.append(",");
                        }
                    }else if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P2N9") &&"2".equals(types[j])){//2：超时未完成
                        if(bean.isVisiable()){
                            type.append("2");
                            type.append(",");
                        }
                    }else if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P2N1") &&"3".equals(types[j])){//3: 巡检保洁
                        if(bean.isVisiable()){
                            type.append("3");
                            type.append(",");
                        }
                    }else if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P2N6") &&"4".equals(types[j])){//4：污损车
                        if(bean.isVisiable()){
                            type.append("4");
                            type.append(",");
                        }
                    }else if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P2N5") &&"5".equals(types[j])){//5：充电桩
                        if(bean.isVisiable()){
                            type.append("5");
                            type.append(",");
                        }
                    }else if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P2N3") &&"6".equals(types[j])){//6：车辆损坏
                        if(bean.isVisiable()){
                            type.append("6");
                            type.append(",");
                        }
                    }else if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P2N7") &&"7".equals(types[j])){//7：车辆维修/服务
                        if(bean.isVisiable()){
                            type.append("7");
                            type.append(",");
                        }
                    }else if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P2N2") &&"8".equals(types[j])){//8：调度中
                        if(bean.isVisiable()){
                            type.append("8");
                            type.append(",");
                        }
                    }else if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P2N10") &&"9".equals(types[j])){// 9：挪车
                        if(bean.isVisiable()){
                            type.append("9");
                            type.append(",");
                        }
                    }else if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P2N11") &&"10".equals(types[j])){//10：订单救援
                        if(bean.isVisiable()){
                            type.append("10");
                            type.append(",");
                        }
                    }else if(!TextUtils.isEmpty(bean.getButtonCode()) &&bean.getButtonCode().equals("P3N18") &&"11".equals(types[j])){//11：长租送车
                        if(bean.isVisiable()){
                            type.append("11");
                            type.append(",");
                        }
                    }
                }
            }
            // Cuts the final comma, so "4,0," becomes "4,0". This only runs when at least one type
            // was kept.
            if (type.length() > 0) {
                selecttype = type.toString().substring(0, type.toString().length() - 1);
            }
        }
        return selecttype;
    }


    /**
     * Adds nothing to the base class's teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
