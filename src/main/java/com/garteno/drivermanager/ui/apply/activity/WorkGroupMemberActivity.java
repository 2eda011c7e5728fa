/*
 * Switches one container between two fragments, chosen by a two-button radio group, and opens a
 * search screen that matches the current tab. initView reads the workOrderId, workGroupId and type
 * extras, registers the listeners and checks the group-member tab. That check reaches
 * onCheckedChanged, which records the tab in returnto and calls select. select hides whichever
 * fragments exist and then adds or shows the chosen one in a single transaction.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.ui.apply.fragment.GroupMemberFragment;
import com.garteno.drivermanager.ui.apply.fragment.OtherGroupFragment;
import com.garteno.drivermanager.ui.apply.presenter.WorkGroupPresenter;

/**
 * desc  : 班组成员、其他班组 页面切换
 */
public class WorkGroupMemberActivity extends BaseActivity<WorkGroupPresenter> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    ImageView login_iv_back;

    RadioGroup id_rg_tab;

    RadioButton id_btn_waittask;

    RadioButton id_btn_grouptask;

    ImageView iv_goupsearch;

    FrameLayout idFragmentContainer;

    private OtherGroupFragment otherGroupFragment;
    private GroupMemberFragment groupMemberFragment;
    private int type;
    /**
     * returnto is 1 while the id_btn_grouptask tab is checked and 0 for id_btn_waittask; it starts
     * at 1 to match the tab that initView checks.
     */
    private int returnto = 1;
    private String workOrderId = "";//工单id
    private String workGroupId = "";
    @Override
    public int getLayoutId() {
        return R.layout.moudle_groupsearch_layout;
    }

    @Override
    public void initView() {
        // A missing extra gives null here, replacing the "" default.
        workOrderId = getIntent().getStringExtra("workOrderId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        type = getIntent().getIntExtra("type", 0);
        login_iv_back.setOnClickListener(this);
        iv_goupsearch.setVisibility(View.GONE);
        iv_goupsearch.setOnClickListener(this);
        id_rg_tab.setOnCheckedChangeListener(this);
        // Checking the tab in code fires onCheckedChanged, which adds the first fragment; without
        // this call the container would stay empty.
        id_rg_tab.check(R.id.id_btn_grouptask);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public WorkGroupPresenter bindPresenter() {
        return new WorkGroupPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_iv_back:
                finish();
                break;
            case R.id.iv_goupsearch:
                // On the first tab the search screen receives both ids; on the other tab it
                // receives only workOrderId.
                if(returnto==1){
                    Intent intent = new Intent(WorkGroupMemberActivity.this, SearchGroupMemberActivity.class);
                    intent.putExtra("workOrderId", workOrderId);
                    intent.putExtra("workGroupId", workGroupId);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(WorkGroupMemberActivity.this, SearchWorkGroupActivity.class);
                    intent.putExtra("workOrderId", workOrderId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // id_btn_grouptask leads to index 1 (GroupMemberFragment) and id_btn_waittask leads to
        // index 0 (OtherGroupFragment).
        switch (checkedId) {
            case R.id.id_btn_grouptask:
                returnto = 1;
                select(1);
                break;
            case R.id.id_btn_waittask:
                returnto = 0;
                select(0);
                break;
            default:
                break;
        }
    }

    private void select(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When a field is still null, the fragment is looked up by the tag it was added with, so
        // one already held by the fragment manager is reused rather than added a second time.
        if (otherGroupFragment == null) {
            otherGroupFragment = (OtherGroupFragment) fragmentManager.findFragmentByTag("otherGroupFragment");
        }
        if (groupMemberFragment == null) {
            groupMemberFragment = (GroupMemberFragment) fragmentManager.findFragmentByTag("groupMemberFragment");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //将所有的Fragment都置为隐藏状态。
        hideFragment(transaction);
        // Index 0 shows OtherGroupFragment and 1 shows GroupMemberFragment; any other index only
        // hides both.
        switch (index) {
            case 0:
                if (otherGroupFragment == null) {
                    otherGroupFragment = new OtherGroupFragment();
                    // The tag given here is the one that the findFragmentByTag lookups above
                    // search for.
                    transaction.add(R.id.id_fragment_container, otherGroupFragment, "otherGroupFragment");
                } else {
                    //如果不为空，直接显示
                    transaction.show(otherGroupFragment);
                }
                break;
            case 1:
                if (groupMemberFragment == null) {
                    groupMemberFragment = new GroupMemberFragment();
                    transaction.add(R.id.id_fragment_container, groupMemberFragment, "groupMemberFragment");
                } else {
                    transaction.show(groupMemberFragment);
                }
                break;
            default:
                break;
        }
        //一定要记得提交事务
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        // Only fragments that already exist are hidden, so on the first selection the hide step
        // does nothing.
        if (otherGroupFragment != null) {
            transaction.hide(otherGroupFragment);
        }
        if (groupMemberFragment != null) {
            transaction.hide(groupMemberFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
