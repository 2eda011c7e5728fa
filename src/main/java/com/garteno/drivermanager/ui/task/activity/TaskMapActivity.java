/*
 * Hosts a four-tab home screen made of a CommonTabLayout and four fragments, shown one at a time
 * in fl_body. Selecting a tab and restoring state both go through SwitchTo, which hides every
 * existing fragment, adds or shows the chosen one under a fixed tag, and then syncs the tab bar.
 * The tags let the fragments be found again after recreation, and the current tab is saved in
 * onSaveInstanceState. A "MENU_SHOW_HIDE" event animates the tab bar's height and alpha. On each
 * resume with cached user info, the profile is fetched again and merged into that cached JSON.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.TabEntity;
import com.garteno.drivermanager.bean.UserBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.presenter.MainPresenter;
import com.garteno.drivermanager.ui.LoginActivity;
import com.garteno.drivermanager.ui.MainActivity;
import com.garteno.drivermanager.ui.apply.fragment.ApplyMainFragment;
import com.garteno.drivermanager.ui.task.fragment.TaskListMainFragment;
import com.garteno.drivermanager.ui.task.fragment.TaskMapFragment;
import com.garteno.drivermanager.ui.userinfo.fragment.UserInfoMainFragment;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.UserInfoUtils;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * ================================================================
 * 主页面
 * ================================================================
 */
public class TaskMapActivity extends BasePhotoActivity<MainPresenter> implements BasePhotoActivity.PermissionCallback{
    /**
     * The log tag is taken from MainActivity, so KLog output from this screen carries that class's
     * name.
     */
    private static final String TAG =MainActivity.class.getSimpleName();

    /**
     * Package-private so the view binder can assign it; it is null before bind and after unbind.
     */
    CommonTabLayout tabLayout;

    /**
     * Each fragment field stays null until its tab is first shown or until initFragment recovers
     * it by tag after recreation.
     */
    private TaskMapFragment districtMainFragment;
    private TaskListMainFragment taskMainFragment;
    private ApplyMainFragment applyMainFragment;
    private UserInfoMainFragment userInfoMainFragment;

    long pressOnce = 0;

    /**
     * Index i of mTitles, mIconSelectIds and mIconUnselectIds together describe one tab, so all
     * three must keep the same length and order, and that order must match the cases 0–3 in
     * SwitchTo.
     */
    private String[] mTitles = {"区域", "任务", "应用", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_district_normal, R.mipmap.ic_task_normal,
            R.mipmap.ic_apply_normal, R.mipmap.ic_userinfo_normal};
    private int[] mIconSelectIds = {
            R.mipmap.ic_district_selected, R.mipmap.ic_task_selected,
            R.mipmap.ic_apply_selected, R.mipmap.ic_userinfo_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * overridePendingTransition must come right after startActivity so the fade animations apply
     * to this transition.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, TaskMapActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_activity_task_map;
    }

    @Override
    public void initView() {
        // Asks for permissions with request code 0; both permission callbacks are empty, so the
        // result does not change this screen.
        requestPermissionBySelf(this, 0);

    }

    /**
     * initTab must run before initFragment, because SwitchTo ends with tabLayout.setCurrentTab,
     * which needs the tab data to be set already.
     */
    @Override
    public void initmap(Bundle savedInstanceState) {
        // 初始化标签栏
        initTab();
        // 初始化Fragme
        initFragment(savedInstanceState);


        // 测量标签栏高度
        tabLayout.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so this is the bar's natural
        // height before layout; startAnimation uses it as the full height to grow to.
        tabLayoutHeight = tabLayout.getMeasuredHeight();
        // A true payload grows and fades in the tab bar; false shrinks and fades it out.
        mRxManager.on("MENU_SHOW_HIDE", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                TaskMapActivity.this.startAnimation(aBoolean);
            }
        });



    }

    @Override
    public MainPresenter bindPresenter() {
        return new MainPresenter(this);
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        // Reselecting the current tab does nothing; only a new selection switches fragments.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SwitchTo(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * After recreation the FragmentManager restores the fragments itself, but these fields start
     * out null. Looking the fragments up by tag lets hideFragment hide them and stops SwitchTo
     * from adding duplicates. A fresh start opens tab 0.
     */
    private void initFragment(Bundle savedInstanceState) {
        int currentTabPosition = 0;
        if (savedInstanceState != null) {
            districtMainFragment = (TaskMapFragment) getSupportFragmentManager().findFragmentByTag("districtMainFragment");
            taskMainFragment = (TaskListMainFragment) getSupportFragmentManager().findFragmentByTag("taskMainFragment");
            applyMainFragment = (ApplyMainFragment) getSupportFragmentManager().findFragmentByTag("applyMainFragment");
            userInfoMainFragment = (UserInfoMainFragment) getSupportFragmentManager().findFragmentByTag("userInfoMainFragment");

            // Defaults to 0 when the key is absent, which happens if tabLayout was null when the
            // state was saved.
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        }
        SwitchTo(currentTabPosition);
    }

    /**
     * Builds one transaction: it hides every known fragment, then adds the chosen fragment if it
     * is new or shows it if it exists. A position outside 0–3 hides everything and shows nothing.
     */
    private void SwitchTo(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:

                // Without a shared login, this opens LoginActivity and returns before commit, so
                // the pending hides are discarded and the current fragment stays visible. For
                // example, tapping tab 0 while on tab 2 while logged out leaves fragment 2 on
                // screen.
                if (!UserInfoUtils.isSharedLogin()) {
                    Intent intent=new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (districtMainFragment == null) {
                    districtMainFragment = new TaskMapFragment();
                    transaction.add(R.id.fl_body, districtMainFragment, "districtMainFragment");
                } else {
                    transaction.show(districtMainFragment);
                    // The map's car list is reloaded each time the map tab is shown again; a newly
                    // created fragment is not asked here.
                    districtMainFragment.getTaskMapCarList();
                }
                break;
            case 1:
                if (taskMainFragment == null) {
                    taskMainFragment = new TaskListMainFragment();
                    transaction.add(R.id.fl_body, taskMainFragment, "taskMainFragment");
                } else {
                    transaction.show(taskMainFragment);
                }
                break;
            case 2:
                if (applyMainFragment == null) {
                    applyMainFragment = new ApplyMainFragment();
                    transaction.add(R.id.fl_body, applyMainFragment, "applyMainFragment");
                } else {
                    transaction.show(applyMainFragment);
                }
                break;
            case 3:
                if (userInfoMainFragment == null) {
                    userInfoMainFragment = new UserInfoMainFragment();
                    transaction.add(R.id.fl_body, userInfoMainFragment, "userInfoMainFragment");
                } else {
                    transaction.show(userInfoMainFragment);
                }
                break;
        }
        // commit schedules the transaction instead of running it at once, so the fragment changes
        // appear after this method returns.
        transaction.commit();
        tabLayout.setCurrentTab(position);
    }

    /**
     * This also hides the fragment about to be shown; the later show in the same transaction
     * overrides that, so it ends up visible.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (taskMainFragment != null) {
            transaction.hide(taskMainFragment);
        }
        if (applyMainFragment != null) {
            transaction.hide(applyMainFragment);
        }
        if (userInfoMainFragment != null) {
            transaction.hide(userInfoMainFragment);
        }
        if (districtMainFragment != null) {
            transaction.hide(districtMainFragment);
        }
    }

    /**
     * Static, so every instance shares one value, and each run of initmap overwrites it.
     */
    private static int tabLayoutHeight;

    /**
     * Height and alpha run together over 500 ms. The height is driven through layout params each
     * frame. For example, with a measured height of 120 px, hiding goes from 120 to 0; under the
     * default accelerate-decelerate interpolator it is at 60 px and alpha 0.5 after 250 ms.
     */
    private void startAnimation(final boolean isShown) {
        final ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
        ValueAnimator valueAnimator;
        ObjectAnimator alphaAnimator;
        if (!isShown) {
            valueAnimator = ValueAnimator.ofInt(tabLayoutHeight, 0);
            alphaAnimator = ObjectAnimator.ofFloat(tabLayout, "alpha", 1.0F, 0.0F);
        } else {
            valueAnimator = ValueAnimator.ofInt(0, tabLayoutHeight);
            alphaAnimator = ObjectAnimator.ofFloat(tabLayout, "alpha", 0.0F, 1.0F);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt supplies Integer values; setLayoutParams is called again so the new height
                // takes effect on the next layout.
                layoutParams.height = (Integer) animation.getAnimatedValue();
                tabLayout.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500L);
        animatorSet.playTogether(valueAnimator, alphaAnimator);
        animatorSet.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guards against the bar not being bound yet; in that case no tab is saved, and restore
        // falls back to 0.
        if (tabLayout != null) {
            outState.putInt("HOME_CURRENT_TAB_POSITION", tabLayout.getCurrentTab());
        }
    }


    /**
     * Runs on every resume, including after returning from LoginActivity, but only fetches when a
     * non-empty "UserInfo" string is cached. Request code 71 is passed through to the callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences sp = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        String UserInfo = sp.getString("UserInfo", "");
        if (!TextUtils.isEmpty(UserInfo)) {
            String memberID = CacheInfo.getUserID();
            getPresenter().getMyUserInfo(memberID,71, new ResultCallback<UserBean>() {
                @Override
                public void onSuccess(UserBean userInfo, int requestCode) {

                    KLog.e(TAG, "UserBean:" + userInfo.toString());

                    // Reads the stored JSON again inside the callback, so the response is merged
                    // into whatever is stored when it arrives. If that parses to null, nothing is
                    // written.
                    SharedPreferences sp = SharedPreferencesManager.getInstance().getUserInfoPreferences();
                    String UserInfo = sp.getString("UserInfo", "");
                    UserInfoBean userInfoBean = new Gson().fromJson(UserInfo, UserInfoBean.class);
                    if (userInfoBean == null) {
                        return;
                    }
                    // Null fields from the response are stored as "", so the saved JSON always has
                    // text for these five fields. The id is turned into text with + "", so 42
                    // becomes "42".
                    userInfoBean.setAvatar(userInfo.getAvatar() == null ? "" : userInfo.getAvatar());
                    userInfoBean.setRealName(userInfo.getRealName() == null ? "" : userInfo.getRealName());
                    userInfoBean.setMobile(userInfo.getMobile() == null ? "" : userInfo.getMobile());
                    userInfoBean.setId(userInfo.getId() == null ? "" : userInfo.getId() + "");
                    userInfoBean.setDepartmentName(userInfo.getDepartmentName() != null ? userInfo.getDepartmentName() + "" : "");
                    String Info = new Gson().toJson(userInfoBean);
                    // commit() writes to disk synchronously before returning, unlike apply().
                    sp.edit().putString("UserInfo", Info).commit();
                }

                @Override
                public void onError(String msg, int requestCode) {
                    // On failure the message is shown as a toast and the cached user info is left
                    // unchanged.
                    DialogUtil dialogUtil=new DialogUtil();
                    dialogUtil.showToastNormal(TaskMapActivity.this,msg);
                }
            });
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both permission callbacks are empty, so granting or denying request 0 leaves this screen's
     * state unchanged.
     */
    @Override
    public void onPermissionCallbackSuccess(int requestCode) {

    }

    @Override
    public void onPermissionCallbackFail(int requestCode) {

    }
}
