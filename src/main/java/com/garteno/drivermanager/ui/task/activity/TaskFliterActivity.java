/*
 * Lets the user pick task filters and returns them to the caller as comma-joined id strings.
 * initView reads the current selection from intent extras and preselects the work-type and
 * rental-status buttons. It also builds a three-column grid of groups from the cached group list,
 * led by an "all" entry whose id is -1. onClick toggles buttons, keeps the rental-status buttons
 * mutually exclusive, or resets everything. On confirm it collects the selection, keeps only work
 * types whose menu button is visible (isHavePower), and finishes with result code 1. The group
 * check marks live in filterSectionEntities, which the adapter, the item listener, reset and
 * confirm all share.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.FilterItemEntity;
import com.garteno.drivermanager.bean.FilterSectionEntity;
import com.garteno.drivermanager.bean.GroupNameBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.apply.adapter.CommonFilterAdapter;
import com.garteno.drivermanager.ui.task.presenter.GiveTaskListPresenter;
import com.garteno.drivermanager.ui.task.presenter.TaskListPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The view binder sets this activity as the click listener of every button, so all button clicks
 * arrive in onClick(View).
 */
public class TaskFliterActivity extends BaseActivity<GiveTaskListPresenter> implements View.OnClickListener {


    /**
     * These package-private view fields are filled by TaskFliterActivity$$ViewBinder and are null
     * before its bind and after its unbind.
     */
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;

    /**
     * Work types 0 to 2. Confirm reads the buttons' selected state, not the worktype field, to
     * decide what is chosen.
     */
    Button btn_low_oil_tram;
    Button btn_offline_timeout;
    Button btn_timeout_has_not_returned;

    /**
     * Work types 3 to 10. state_btn_changzusongche, declared further down, is type 11.
     */
    Button satebtn_polling;
    Button state_btn_washcar;
    Button state_btn_chargecar;
    Button state_btn_cardamage;
    Button state_btn_servicecar;
    Button state_btn_schedu;
    Button state_btn_parkcar;
    Button state_btn_orderhelp;

    /**
     * Rental status: priority 0, 1 and 2. After any click, at most one of these is selected.
     */
    Button btn_renting;
    Button btn_to_be_rented;
    Button btn_Offline;

    Button btn_reset;
    Button btn_confirm_filter;

    RecyclerView recyclerView;
    Button state_btn_changzusongche;//长租送车

    /**
     * Shows filterSectionEntities in the grid; it is redrawn with notifyDataSetChanged after every
     * change to the check marks.
     */
    private CommonFilterAdapter adapter;
    /**
     * Comma-joined work-type ids. initView replaces it with curselecttype; on confirm it becomes
     * the permission-filtered list sent back as the "worktype" extra.
     */
    private String worktype = "";
    /**
     * Either "" or a single id "0", "1" or "2"; onClick keeps it in step with the rental-status
     * buttons.
     */
    private String prioritytype = "";
    /**
     * All selected work types before permission filtering. On the way in it decides which buttons
     * start selected; on confirm it is rebuilt and returned as its own extra.
     */
    private String curselecttype = "";
    /**
     * Comma-joined group ids from the "grouptype" extra. When it is empty or missing, the all
     * entry starts checked.
     */
    private String group = "";//小组id
    private List<GroupNameBean> grouplist = new ArrayList<>();
    /**
     * Index 0 is the header, index 1 the all entry, and group k of grouplist sits at index k + 2.
     * The adapter positions used by the item listener index this list directly.
     */
    private ArrayList<FilterSectionEntity> filterSectionEntities = new ArrayList<FilterSectionEntity>();

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_taskfliter_layout;
    }

    @Override
    public void initView() {
        // A missing extra gives null. TextUtils.isEmpty treats null like "", so initWorktype,
        // initLevel and the group check accept it.
        worktype = getIntent().getStringExtra("worktype");
        prioritytype = getIntent().getStringExtra("priority");
        curselecttype = getIntent().getStringExtra("curselecttype");
        group = getIntent().getStringExtra("grouptype");
        ExtensionsKt.initToolbar(TaskFliterActivity.this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "任务筛选", "任务筛选");//初始化titlebar
        // Which work-type buttons start selected is taken from curselecttype, the unfiltered list.
        // The "worktype" extra read above is overwritten here and not used.
        worktype = curselecttype;//备用
        // Both init calls call setSelected on the bound button fields, so they must run after
        // binding.
        initWorktype();
        initLevel();
        //总列表
        Gson gson = new Gson();
        // CacheInfo.getGroupList() has to hold a JSON array of GroupNameBean; the loop below uses
        // the parsed list as it is.
        grouplist = gson.fromJson(CacheInfo.getGroupList(), new TypeToken<List<GroupNameBean>>() {
        }.getType());

        FilterSectionEntity filterSectionEntity = new FilterSectionEntity(true, "小组筛选");
        filterSectionEntities.add(filterSectionEntity);//加入头部
        //组织列表数据
        for (int i = 0; i < grouplist.size() + 1; i++) {
            //第一个全部
            if (i == 0) {
                // Loop index 0 adds the all entry with id "-1", and each index i > 0 adds
                // grouplist[i-1], so the loop runs grouplist.size() + 1 times.
                boolean ischeck = false;//默认全未选
                // The all entry starts checked only when no group ids were passed in.
                if (TextUtils.isEmpty(group)) {
                    ischeck = true;
                }
                filterSectionEntities.add(new FilterSectionEntity(new FilterItemEntity("全部", ischeck, "3", "-1", "1")));
            } else {
                boolean ischeck = false;//默认全未选
                if (!TextUtils.isEmpty(group)) {
                    // group is split again for each group. For example, "12,15" checks the groups
                    // with ids 12 and 15 and leaves the all entry unchecked. Ids are compared as
                    // exact strings, so a token with a space would not match.
                    String[] selects = group.split(",");
                    for (int j = 0; j < selects.length; j++) {
                        if (selects[j].equals(grouplist.get(i - 1).groupId)) {
                            ischeck = true;
                        }
                    }
                    // The group id is stored as the item's area id, which the item listener, reset
                    // and confirm read back through getAreaId().
                    filterSectionEntities.add(new FilterSectionEntity(new FilterItemEntity(grouplist.get(i - 1).groupName, ischeck, "3", grouplist.get(i - 1).groupId, "1")));
                } else {
                    // With no group ids passed in, every group item starts unchecked.
                    filterSectionEntities.add(new FilterSectionEntity(new FilterItemEntity(grouplist.get(i - 1).groupName, ischeck, "3", grouplist.get(i - 1).groupId, "1")));
                }
            }
        }

        // The adapter is created with an empty list (its Kotlin constructor takes no null); the
        // list is supplied by setNewData below.
        adapter = new CommonFilterAdapter(R.layout.moudle_item_section_content, R.layout.moudle_item_section_header, new ArrayList<>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter receives filterSectionEntities itself. The listener below indexes that list
        // by adapter position, so the two must stay in the same order.
        adapter.setNewData(filterSectionEntities);
        // Only clicks on a child whose id is state_btn are handled; any other child id falls
        // through the switch.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.state_btn:
                        // position counts the header at 0, matching the layout of
                        // filterSectionEntities.
                        FilterSectionEntity data = filterSectionEntities.get(position);
                        FilterItemEntity itemEntity = data.t;
                        if (itemEntity != null) {
                            // The all entry and the group entries exclude each other: touching all
                            // clears every group, and touching a group clears all. The touched
                            // entry then flips. For example, with groups 12 and 15 checked,
                            // tapping all clears both and checks all. Tapping all again leaves
                            // nothing checked, which confirm returns as no grouptype.
                            if ("-1".equals(itemEntity.getAreaId())) {//这是全部
                                for (int i = 0; i < filterSectionEntities.size(); i++) {
                                    FilterSectionEntity sectionEntity = filterSectionEntities.get(i);
                                    FilterItemEntity Entity = sectionEntity.t;
                                    if (Entity != null) {
                                        if (!"-1".equals(Entity.getAreaId())) {
                                            Entity.setChecked(false);
                                        }
                                    }
                                }
                            } else {//这是其他
                                for (int i = 0; i < filterSectionEntities.size(); i++) {
                                    FilterSectionEntity sectionEntity = filterSectionEntities.get(i);
                                    FilterItemEntity Entity = sectionEntity.t;
                                    if (Entity != null) {
                                        if ("-1".equals(Entity.getAreaId())) {
                                            Entity.setChecked(false);
                                        }
                                    }
                                }
                            }
                            if (itemEntity.isChecked()) {
                                itemEntity.setChecked(false);
                            } else {
                                itemEntity.setChecked(true);
                            }
                        }
                        // Redraws the whole grid because several entries may have changed.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public GiveTaskListPresenter bindPresenter() {
        return new GiveTaskListPresenter(this);
    }

    /*初始化worktype*/
    private void initWorktype() {
        // Each comma-separated id selects its button; for example, "0,4" selects low battery and
        // car wash. Ids outside 0 to 11 match no case and are skipped. A non-numeric token makes
        // Integer.valueOf throw NumberFormatException. Buttons not listed keep whatever state they
        // already had.
        if (!TextUtils.isEmpty(worktype)) {
            String[] s = worktype.split(",");
            for (int i = 0; i < s.length; i++) {
                switch (Integer.valueOf(s[i])) {
                    case 0://电量不足
                        btn_low_oil_tram.setSelected(true);
                        break;
                    case 1://离线超时
                        btn_offline_timeout.setSelected(true);
                        break;
                    case 2://超时未还
                        btn_timeout_has_not_returned.setSelected(true);
                        break;
                    case 3://轮询隐患
                        satebtn_polling.setSelected(true);
                        break;
                    case 4://洗车
                        state_btn_washcar.setSelected(true);
                        break;
                    case 5://充电/换电
                        state_btn_chargecar.setSelected(true);
                        break;
                    case 6://车损
                        state_btn_cardamage.setSelected(true);
                        break;
                    case 7://维修
                        state_btn_servicecar.setSelected(true);
                        break;
                    case 8://调度
                        state_btn_schedu.setSelected(true);
                        break;
                    case 9://停车
                        state_btn_parkcar.setSelected(true);
                        break;
                    case 10://救援
                        state_btn_orderhelp.setSelected(true);
                        break;
                    case 11://长租送车
                        state_btn_changzusongche.setSelected(true);
                        break;
                }
            }
        }
    }

    /*初始化prioritytype*/
    private void initLevel() {
        // prioritytype holds one id, not a list. For example, "1" selects only btn_to_be_rented. A
        // number other than 0, 1 or 2 selects nothing.
        if (!TextUtils.isEmpty(prioritytype)) {
            switch (Integer.valueOf(prioritytype)) {
                case 0://可租车
                    btn_renting.setSelected(true);
                    break;
                case 1://待租车
                    btn_to_be_rented.setSelected(true);
                    break;
                case 2://脱管车
                    btn_Offline.setSelected(true);
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Work-type buttons toggle on their own. The worktype value set in each of these cases is
        // overwritten on confirm by isHavePower, so only the buttons' selected states count.
        switch (v.getId()) {
            case R.id.btn_low_oil_tram://电量不足
                worktype = "0";
                if (btn_low_oil_tram.isSelected()) {
                    btn_low_oil_tram.setSelected(false);
                } else {
                    btn_low_oil_tram.setSelected(true);
                }
                break;
            case R.id.btn_offline_timeout://离线超时
                worktype = "1";
                if (btn_offline_timeout.isSelected()) {
                    btn_offline_timeout.setSelected(false);
                } else {
                    btn_offline_timeout.setSelected(true);
                }
                break;
            case R.id.btn_timeout_has_not_returned://超时未还
                worktype = "2";
                if (btn_timeout_has_not_returned.isSelected()) {
                    btn_timeout_has_not_returned.setSelected(false);
                } else {
                    btn_timeout_has_not_returned.setSelected(true);
                }
                break;
            case R.id.satebtn_polling://轮询隐患
                worktype = "3";
                if (satebtn_polling.isSelected()) {
                    satebtn_polling.setSelected(false);
                } else {
                    satebtn_polling.setSelected(true);
                }
                break;
            case R.id.state_btn_washcar://洗车
                worktype = "4";
                if (state_btn_washcar.isSelected()) {
                    state_btn_washcar.setSelected(false);
                } else {
                    state_btn_washcar.setSelected(true);
                }
                break;
            case R.id.state_btn_chargecar://充电/换电
                worktype = "5";
                if (state_btn_chargecar.isSelected()) {
                    state_btn_chargecar.setSelected(false);
                } else {
                    state_btn_chargecar.setSelected(true);
                }
                break;
            case R.id.state_btn_cardamage://车损
                worktype = "6";
                if (state_btn_cardamage.isSelected()) {
                    state_btn_cardamage.setSelected(false);
                } else {
                    state_btn_cardamage.setSelected(true);
                }
                break;
            case R.id.state_btn_servicecar://维修
                worktype = "7";
                if (state_btn_servicecar.isSelected()) {
                    state_btn_servicecar.setSelected(false);
                } else {
                    state_btn_servicecar.setSelected(true);
                }
                break;
            case R.id.state_btn_schedu://调度
                worktype = "8";
                if (state_btn_schedu.isSelected()) {
                    state_btn_schedu.setSelected(false);
                } else {
                    state_btn_schedu.setSelected(true);
                }
                break;
            case R.id.state_btn_parkcar://停车
                worktype = "9";
                if (state_btn_parkcar.isSelected()) {
                    state_btn_parkcar.setSelected(false);
                } else {
                    state_btn_parkcar.setSelected(true);
                }
                break;
            case R.id.state_btn_orderhelp://救援
                worktype = "10";
                if (state_btn_orderhelp.isSelected()) {
                    state_btn_orderhelp.setSelected(false);
                } else {
                    state_btn_orderhelp.setSelected(true);
                }
                break;
            case R.id.state_btn_changzusongche://长租送车
                worktype = "11";
                if (state_btn_changzusongche.isSelected()) {
                    state_btn_changzusongche.setSelected(false);
                } else {
                    state_btn_changzusongche.setSelected(true);
                }
                break;
            // The three rental-status buttons act as a radio group that can also be emptied.
            // Selecting one clears the other two and sets prioritytype to its id. Tapping the
            // selected one again clears it and sets prioritytype to "".
            case R.id.btn_renting://可租车
                if (btn_renting.isSelected()) {
                    btn_renting.setSelected(false);
                    prioritytype = "";
                } else {
                    btn_renting.setSelected(true);
                    //取消其他
                    btn_to_be_rented.setSelected(false);
                    btn_Offline.setSelected(false);
                    prioritytype = "0";
                }
                break;
            case R.id.btn_to_be_rented://待租车
                if (btn_to_be_rented.isSelected()) {
                    btn_to_be_rented.setSelected(false);
                    prioritytype = "";
                } else {
                    btn_to_be_rented.setSelected(true);
                    //取消其他
                    btn_renting.setSelected(false);
                    btn_Offline.setSelected(false);
                    prioritytype = "1";
                }
                break;
            case R.id.btn_Offline://脱管车
                if (btn_Offline.isSelected()) {
                    btn_Offline.setSelected(false);
                    prioritytype = "";
                } else {
                    btn_Offline.setSelected(true);
                    //取消其他
                    btn_renting.setSelected(false);
                    btn_to_be_rented.setSelected(false);
                    prioritytype = "2";
                }
                break;
            // Reset clears every button and both type strings, then checks only the group entry
            // with id "-1". curselecttype keeps its old value until confirm rebuilds it.
            case R.id.btn_reset://重置
                worktype = "";
                prioritytype = "";
                btn_low_oil_tram.setSelected(false);//电量不足
                btn_offline_timeout.setSelected(false);//离线超时
                btn_timeout_has_not_returned.setSelected(false);//超时未还

                satebtn_polling.setSelected(false);//轮询隐患
                state_btn_washcar.setSelected(false);//洗车
                state_btn_chargecar.setSelected(false);//充电/换电
                state_btn_cardamage.setSelected(false);//车损
                state_btn_servicecar.setSelected(false);//维修
                state_btn_schedu.setSelected(false);//调度
                state_btn_parkcar.setSelected(false);//停车
                state_btn_orderhelp.setSelected(false);//救援
                state_btn_changzusongche.setSelected(false);//长租送车

                btn_renting.setSelected(false);//可租车
                btn_to_be_rented.setSelected(false);//待租车
                btn_Offline.setSelected(false);//脱管车

                // The all entry is the only item with id "-1", so after this loop exactly it is
                // checked.
                for (int i = 0; i < filterSectionEntities.size(); i++) {
                    FilterSectionEntity sectionEntity = filterSectionEntities.get(i);
                    FilterItemEntity Entity = sectionEntity.t;
                    if (Entity != null) {
                        if ("-1".equals(Entity.getAreaId())) {
                            Entity.setChecked(true);
                        } else {
                            Entity.setChecked(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_confirm_filter://确定
                // Collects work ids in fixed button order, each followed by a comma. For example,
                // low battery plus car wash gives "0,4,".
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
                if (state_btn_parkcar.isSelected()) {
                    workTypebuffer.append("9");
                    workTypebuffer.append(",");
                }
                if (state_btn_orderhelp.isSelected()) {
                    workTypebuffer.append("10");
                    workTypebuffer.append(",");
                }
                if (state_btn_changzusongche.isSelected()) {
                    workTypebuffer.append("11");
                    workTypebuffer.append(",");
                }
                //小组
                StringBuffer groupbuffer = new StringBuffer();
                // Collects the area id of every checked item; for example, groups 12 and 15 give
                // "12,15,".
                for (int i = 0; i < filterSectionEntities.size(); i++) {
                    FilterItemEntity item = filterSectionEntities.get(i).t;
                    if (item != null) {
                        if (item.isChecked()) {
                            groupbuffer.append(item.getAreaId());
                            groupbuffer.append(",");
                        }
                    }
                }
                // When the all entry is checked, its "-1" is in the buffer, and the buffer is
                // emptied so that no grouptype extra is sent.
                if (groupbuffer.toString().contains("-1")) {
                    groupbuffer.setLength(0);
                }
                // curselecttype is read before isHavePower because that call empties and rewrites
                // the same buffer.
                curselecttype = workTypebuffer.toString();
                worktype = isHavePower(workTypebuffer);
                Intent intent = new Intent();
                // Each extra is added only when non-empty, so an empty choice reaches the caller
                // as a missing extra.
                if (!TextUtils.isEmpty(worktype)) {
                    intent.putExtra("worktype", worktype);
                }
                if (!TextUtils.isEmpty(prioritytype)) {
                    intent.putExtra("priority", prioritytype);
                }
                if (!TextUtils.isEmpty(curselecttype)) {
                    // The curselecttype and group strings still end in a comma, which substring
                    // drops: "0,4," becomes "0,4". worktype comes back from isHavePower already
                    // trimmed.
                    intent.putExtra("curselecttype", curselecttype.substring(0, curselecttype.length() - 1));
                }
                if (!TextUtils.isEmpty(groupbuffer.toString())) {
                    intent.putExtra("grouptype", groupbuffer.toString().substring(0, groupbuffer.toString().length() - 1));
                }
                // Returns result code 1 with the chosen extras; finish closes the screen right
                // after.
                setResult(1, intent);
                finish();
                break;
        }
    }

    //返回的是合法checked
    private String isHavePower(StringBuffer type) {
        // Returns the selected work ids that the user's menu allows, comma-joined with no trailing
        // comma, or "" when none qualify or no button entries exist. Each id maps to one button
        // code (0 to P2N4, 1 to P2N8, and so on up to 11 to P3N18), and an id is kept only if that
        // button is visible.
        String selecttype = "";
        // Java's split drops trailing empty strings, so "0,4," gives ["0", "4"]. An empty buffer
        // gives [""], which matches no code.
        String[] types = type.toString().split(",");
        // The caller's buffer is cleared and reused for the output, so its old content is gone
        // after this call.
        type.setLength(0);
        //获取按钮
        String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(userInfo, UserInfoBean.class);
        new TaskListPresenter(this).checkListData(loginBean.getMenus(), mButtonBeanList);
        if (mButtonBeanList != null && mButtonBeanList.size() > 0) {
            // The output follows the order of mButtonBeanList, not the order of selection. For
            // example, if the P2N6 entry comes before the P2N4 entry and both are visible, "0,4,"
            // yields "4,0".
            for (int i = 0; i < mButtonBeanList.size(); i++) {
                TaskListPresenter.ButtonBean bean = mButtonBeanList.get(i);
                for (int j = 0; j < types.length; j++) {
                    if (TextUtils.isEmpty(bean.getButtonCode())) {
                        continue;
                    }
                    // Each branch needs both the matching code and the matching id. A duplicate
                    // visible entry for the same code would append its id again.
                    if (bean.getButtonCode().equals("P2N4") && "0".equals(types[j])) {//电量不足
                        if (bean.isVisiable()) {
                            type.append("0");
                            type.append(",");
                        }
                    } else if (bean.getButtonCode().equals("P2N8") && "1".equals(types[j])) {//离线超时
                        if (bean.isVisiable()) {
                            type.append("1");
                            type.append(",");
                        }
                    } else if (bean.getButtonCode().equals("P2N9") && "2".equals(types[j])) {//超时未还
                        if (bean.isVisiable()) {
                            type.append("2");
                            type.append(",");
                        }
                    } else if (bean.getButtonCode().equals("P2N1") && "3".equals(types[j])) {//轮询隐患
                        if (bean.isVisiable()) {
                            type.append("3");
                            type.append(",");
                        }
                    } else if (bean.getButtonCode().equals("P2N6") && "4".equals(types[j])) {//洗车
                        if (bean.isVisiable()) {
                            type.append("4");
                            type.append(",");
                        }
                    } else if (bean.getButtonCode().equals("P2N5") && "5".equals(types[j])) {//充电/换电
                        if (bean.isVisiable()) {
                            type.append("5");
                            type.append(",");
                        }
                    } else if (bean.getButtonCode().equals("P2N3") && "6".equals(types[j])) {//车损
                        if (bean.isVisiable()) {
                            type.append("6");
                            type.append(",");
                        }
                    } else if (bean.getButtonCode().equals("P2N7") && "7".equals(types[j])) {//维修
                        if (bean.isVisiable()) {
                            type.append("7");
                            type.append(",");
                        }
                    } else if (bean.getButtonCode().equals("P2N2") && "8".equals(types[j])) {//调度
                        if (bean.isVisiable()) {
                            type.append("8");
                            type.append(",");
                        }
                    } else if (bean.getButtonCode().equals("P2N10") && "9".equals(types[j])) {//停车
                        if (bean.isVisiable()) {
                            type.append("9");
                            type.append(",");
                        }
                    } else if (bean.getButtonCode().equals("P2N11") && "10".equals(types[j])) {//救援
                        if (bean.isVisiable()) {
                            type.append("10");
                            type.append(",");
                        }
                    } else if (bean.getButtonCode().equals("P3N18") && "11".equals(types[j])) {//长租送车
                        if (bean.isVisiable()) {
                            type.append("11");
                            type.append(",");
                        }
                    }
                }
            }
            // Only the final comma is removed; for example, "0,8," becomes "0,8".
            if (type.length() > 0) {
                selecttype = type.toString().substring(0, type.toString().length() - 1);
            }
        }
        return selecttype;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Though declared last, this field is initialized with the other field initializers before any
     * method runs, so it is non-null when isHavePower uses it.
     */
    private List<TaskListPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();
}
