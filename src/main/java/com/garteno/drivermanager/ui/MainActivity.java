/*
 * Hosts the main screen: a four-tab bar whose selection shows one of four lazily created fragments
 * in fl_body and hides the rest in the same transaction. Every tab needs a logged-in user; without
 * one, selecting a tab opens LoginActivity and leaves the current tab and fragments as they were.
 * The tab bar's natural height is measured once, so events on the "MENU_SHOW_HIDE" channel can
 * animate the bar in or out. onResume refreshes the stored user info from the server, and the back
 * key must be pressed twice within a second to exit.
 */
package com.garteno.drivermanager.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.app.AppApplication;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.TabEntity;
import com.garteno.drivermanager.bean.UserBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.presenter.MainPresenter;
import com.garteno.drivermanager.ui.apply.fragment.ApplyMainFragment;
import com.garteno.drivermanager.ui.district.fragment.DistrictMainFragment;
import com.garteno.drivermanager.ui.task.fragment.TaskListMainFragment;
import com.garteno.drivermanager.ui.userinfo.fragment.UserInfoMainFragment;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.LocationService;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.UserInfoUtils;

import java.util.ArrayList;

import rx.functions.Action1;

public class MainActivity extends BasePhotoActivity<MainPresenter> implements BasePhotoActivity.PermissionCallback {
    private final static String TAG = MainActivity.class.getSimpleName();
    CommonTabLayout tabLayout;
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    long pressOnce = 0;


    private DistrictMainFragment districtMainFragment;
    private TaskListMainFragment mTaskListMainFragment;
    private ApplyMainFragment applyMainFragment;
    private UserInfoMainFragment userInfoMainFragment;

    /**
     * Static, so it is shared by every MainActivity instance and keeps its value across recreation
     * until initmap measures it again.
     */
    private static int tabLayoutHeight;


    /**
     * Parallel arrays indexed by tab position: entry i gives the title, selected icon and
     * unselected icon of tab i. All three must keep the same length and the same order as the
     * positions handled in SwitchTo.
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
     * Starts this activity from another one with fade-in and fade-out transitions.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_mainlayout;
    }

    @Override
    public void initView() {
        // Requests permissions with tag 0. Both permission callbacks below are empty, so the
        // result changes nothing on this screen.
        requestPermissionBySelf(this, 0);
        // The logged-in shell reports the user's position every five minutes.
        if (UserInfoUtils.isSharedLogin()) {
            startService(new Intent(this, LocationService.class));
        }
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
        initTab();
        initFragment(savedInstanceState);
        // Measuring with 0 for both specs (UNSPECIFIED) gives the bar's natural height before
        // layout, which startAnimation uses as the full height.
        tabLayout.measure(0, 0);
        tabLayoutHeight = tabLayout.getMeasuredHeight();
        // true expands the bar and fades it in; false collapses it and fades it out.
        mRxManager.on("MENU_SHOW_HIDE", new Action1<Boolean>() {
            @Override
            public void call(Boolean hideOrShow) {
                startAnimation(hideOrShow);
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
        // Selecting a tab goes straight to SwitchTo, and reselecting the current tab does nothing.
        tabLayout.setTabData(mTabEntities);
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

    private void initFragment(Bundle savedInstanceState) {
        // Without saved state the screen opens on tab 0. On restore, the fragments are looked up
        // by the same tags SwitchTo adds them with, so they are shown rather than added a second
        // time.
        int currentTabPosition = 0;
        if (savedInstanceState != null) {
            // 恢复已添加的fragment
            districtMainFragment = (DistrictMainFragment) getSupportFragmentManager().findFragmentByTag("districtMainFragment");
            mTaskListMainFragment = (TaskListMainFragment) getSupportFragmentManager().findFragmentByTag("mTaskListMainFragment");
            applyMainFragment = (ApplyMainFragment) getSupportFragmentManager().findFragmentByTag("applyMainFragment");
            userInfoMainFragment = (UserInfoMainFragment) getSupportFragmentManager().findFragmentByTag("userInfoMainFragment");
            // getInt returns 0 when the key is missing, which falls back to the first tab.
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        }
        SwitchTo(currentTabPosition);
    }


    /**
     * Adds the fragment on its first selection and only shows it afterwards. The commit and the
     * tab update happen only when the user is logged in.
     */
    private void SwitchTo(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //将所有fragment隐藏，避免重叠替换
        hideFragment(transaction);

        switch (position) {
            case 0:
                // Returning here skips the commit, so the queued hide calls never apply and the
                // visible fragment stays on screen.
                if (!UserInfoUtils.isSharedLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                if (districtMainFragment == null) {
                    districtMainFragment = new DistrictMainFragment();
                    transaction.add(R.id.fl_body, districtMainFragment, "districtMainFragment");
                } else {
                    // Re-showing the district fragment reloads its cars, work group and points,
                    // sets up the map and reruns its two checks. A newly added fragment does not
                    // get these calls here.
                    transaction.show(districtMainFragment);
                    districtMainFragment.getCarList();
                    districtMainFragment.getWorkGroup();
                    districtMainFragment.getPointList();
                    districtMainFragment.setUpMap();
                    districtMainFragment.checkIsNeedShowMembers();
                    districtMainFragment.checkIsStealAway();

                }
                break;
            case 1:
                if (!UserInfoUtils.isSharedLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (mTaskListMainFragment == null) {
                    mTaskListMainFragment = new TaskListMainFragment();
                    transaction.add(R.id.fl_body, mTaskListMainFragment, "mTaskListMainFragment");
                } else {
                    transaction.show(mTaskListMainFragment);

                }
                break;
            case 2:
                if (!UserInfoUtils.isSharedLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (applyMainFragment == null) {
                    applyMainFragment = new ApplyMainFragment();
                    transaction.add(R.id.fl_body, applyMainFragment, "applyMainFragment");
                } else {
                    transaction.show(applyMainFragment);
                }
                break;
            case 3:
                if (!UserInfoUtils.isSharedLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (userInfoMainFragment == null) {
                    userInfoMainFragment = new UserInfoMainFragment();
                    transaction.add(R.id.fl_body, userInfoMainFragment, "userInfoMainFragment");
                } else {
                    // Re-showing the user tab refreshes the profile and the messages.
                    transaction.show(userInfoMainFragment);
                    userInfoMainFragment.getUserInfo();
                    userInfoMainFragment.getMessage();
                }
                break;
        }


        // Committing and then calling setCurrentTab keeps the bar in step with the shown fragment;
        // onSaveInstanceState reads this tab back.
        transaction.commit();
        tabLayout.setCurrentTab(position);
    }

    /**
     * Hides every fragment created so far. Null ones are skipped because they were never added.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mTaskListMainFragment != null) {
            transaction.hide(mTaskListMainFragment);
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
     * Animates height and alpha together for 500 ms, writing each height frame back through
     * setLayoutParams so the layout reflows. Example: with a measured height of 120 px, showing
     * runs the height from 0 to 120 and alpha from 0 to 1.
     */
    private void startAnimation(boolean showOrHide) {
        final ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
        ValueAnimator mAnimator;
        ObjectAnimator objectAnimator;
        if (showOrHide) {
            mAnimator = ValueAnimator.ofInt(0, tabLayoutHeight);
            objectAnimator = ObjectAnimator.ofFloat(tabLayout, "alpha", 0f, 1f);
        } else {
            mAnimator = ValueAnimator.ofInt(tabLayoutHeight, 0);
            objectAnimator = ObjectAnimator.ofFloat(tabLayout, "alpha", 1f, 0f);
        }
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                tabLayout.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(mAnimator, objectAnimator);
        set.start();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 10800 ms is
        // within 1000 ms and exits. A press at 11200 ms would instead show the toast again and
        // restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - pressOnce > 1000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                pressOnce = secondTime;
                // Returning true consumes the first press, so the default back handling does not
                // close the activity.
                return true;
            } else {
                // On the second press the app exits, and the event still falls through to the
                // default handling.
                AppApplication.getInstance()
                        .exitApp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabLayout != null) {
            // Saves the tab index that initFragment reads back; skipped when the bar was never
            // bound.
            outState.putInt("HOME_CURRENT_TAB_POSITION", tabLayout.getCurrentTab());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences mSharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        String userinfo = mSharedPreferences.getString("UserInfo", "");
        // Refreshes from the server only when user info is already stored.
        if (!TextUtils.isEmpty(userinfo)) {
            String memberId = CacheInfo.getUserID();

            getPresenter().getMyUserInfo(memberId, 71, new ResultCallback<UserBean>() {
                @Override
                public void onSuccess(UserBean bean, int tag) {
                    // Re-reads the stored JSON when the response arrives. Gson returns null for an
                    // empty string, and that ends the update.
                    SharedPreferences userinfoSharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
                    String userinfojson = userinfoSharedPreferences.getString("UserInfo", "");
                    UserInfoBean userinfoBeans = new Gson().fromJson(userinfojson, UserInfoBean.class);
                    if (userinfoBeans == null) {
                        return;
                    }
                    // Null server values become empty strings so the stored fields stay non-null.
                    // Id and department name are turned into strings by concatenation, and all
                    // other stored fields are kept.
                    userinfoBeans.setAvatar(bean.getAvatar() == null ? "" : bean.getAvatar());  //头像

                    userinfoBeans.setRealName(bean.getRealName() == null ? "" : bean.getRealName());   //真实姓名
                    userinfoBeans.setMobile(bean.getMobile() == null ? "" : bean.getMobile());         //手机号
                    userinfoBeans.setId(bean.getId() == null ? "" : bean.getId() + "");                 //用户ID
                    userinfoBeans.setDepartmentName(bean.getDepartmentName() == null ? "" : bean.getDepartmentName() + "");  //部门名称
                    // The merged object replaces the stored UserInfo JSON.
                    userinfoSharedPreferences.edit().putString("UserInfo", new Gson().
                            toJson(userinfoBeans)).commit();
                }

                @Override
                public void onError(String error, int tag) {
                    new DialogUtil().showToastNormal(MainActivity.this, error);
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

    @Override
    public void onPermissionCallbackSuccess(int tag) {

    }

    @Override
    public void onPermissionCallbackFail(int tag) {

    }
}
