/*
 * Builds the application tab's two grids of menu buttons, one for creating items and one for
 * querying them, from the menus in the cached user info, and opens a screen by button code when
 * one is tapped. initView registers for EventBus and builds the grids if logged in; an
 * ActivityNotifyEvent naming this class rebuilds them. onResume and onHiddenChanged ask the
 * presenter for a pending count for the cached city code and show it on one query button. Both
 * adapters receive the same myApplyBeanList and a different ApplyType, and both report taps to
 * onApplyItemClick. EventBus registration ends in onDestroy.
 */
package com.garteno.drivermanager.ui.apply.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseFragment;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.ActivityNotifyEvent;
import com.garteno.drivermanager.presenter.ApplyMainPresenter;
import com.garteno.drivermanager.ui.apply.activity.AccidentListActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListActivity;
import com.garteno.drivermanager.ui.apply.activity.GMCollaborationActivity;
import com.garteno.drivermanager.ui.apply.activity.GarageListActivity;
import com.garteno.drivermanager.ui.apply.activity.LongRentGiveListActivity;
import com.garteno.drivermanager.ui.apply.activity.LongRentMatchActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkListActivity;
import com.garteno.drivermanager.ui.apply.activity.OrderListActivity;
import com.garteno.drivermanager.ui.apply.activity.SetCarDamageStepOneActivity;
import com.garteno.drivermanager.ui.apply.activity.SetCarWashActivity;
import com.garteno.drivermanager.ui.apply.activity.SetChargingActivity;
import com.garteno.drivermanager.ui.apply.activity.SetPollingActivity;
import com.garteno.drivermanager.ui.apply.activity.SetRePairActivity;
import com.garteno.drivermanager.ui.apply.adapter.ApplyMainAdapter;
import com.garteno.drivermanager.ui.district.activity.SearGourpActivity;
import com.garteno.drivermanager.ui.task.activity.AddSearchCarActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 应用
 * </pre>
 */
public class ApplyMainFragment extends BaseFragment<ApplyMainPresenter> implements ApplyMainAdapter.OnApplyItemListener {
    private static final String TAG = ApplyMainFragment.class.getSimpleName();
    TextView iv_title;
    ImageView ivGoback;
    GridView createGridView;
    GridView queryGridView;
    private ApplyMainAdapter adapterCreate;
    private ApplyMainAdapter adapterQuery;
    /**
     * Shared by both adapters and by the count update, which writes nums into its beans in place.
     */
    private List<ApplyMainPresenter.MyApplyBean> myApplyBeanList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.moudle_fragment_apply_mainlayout;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ApplyMainPresenter(getActivity());
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; the subscriber must be registered before
        // eventCome can receive rebuild events.
        EventBus.getDefault().register(this);
        iv_title.setText("应用");
        ivGoback.setVisibility(View.GONE);
        // Without a shared login there is no cached user info to build menus from, so the grids
        // stay empty.
        if (UserInfoUtils.isSharedLogin()) {
            refreshUI();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the pending count each time the fragment resumes.
        if (UserInfoUtils.isSharedLogin()) {
            KLog.d("测试 lazyLoad");
            getCoordinateNumber();
        }
    }

    /**
     * 当Fragment show或者hide时候，该方法会被回调
     *
     * @param hidden false，表示Fragment没有被隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not trigger onResume, so the count is refreshed here too
        // when it becomes visible.
        if (!hidden) {
            //加载代码
            if (UserInfoUtils.isSharedLogin()) {
                KLog.d("测试 onHiddenChanged");
                getCoordinateNumber();
            }
        }
    }

    /**
     * 获取待协调个数
     */
    private void getCoordinateNumber() {
        mPresenter.postCoordinateNumber(CacheInfo.getCityCode(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String str, int tag) {
                // Only the QUERY bean with code P3N17 gets the count; every other bean's nums is
                // blanked. For str "3", that button shows "3" and all others show nothing. An
                // empty str changes nothing, so earlier values remain.
                if (myApplyBeanList != null && myApplyBeanList.size() > 0) {
                    if (!TextUtils.isEmpty(str)) {
                        for (ApplyMainPresenter.MyApplyBean bean : myApplyBeanList) {
                            if (ApplyMainPresenter.ApplyType.QUERY == bean.getType()
                                    && TextUtils.equals("P3N17", bean.getButtonCode())) {
                                bean.setNums(str);
                            } else {
                                bean.setNums("");
                            }
                        }
                    }
                }
                // Only the query grid is redrawn, since only a QUERY bean receives a count;
                // adapterQuery stays null until refreshUI has run.
                if (adapterQuery != null) {
                    adapterQuery.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error, int tag) {

            }
        });
    }

    private void refreshUI() {
        if (UserInfoUtils.isSharedLogin()) {
            KLog.d("测试 refreshUI");
            // User info is stored as JSON under the "UserInfo" key and parsed with Gson into
            // UserInfoBean.
            String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
            Gson gson = new Gson();
            UserInfoBean loginBean = gson.fromJson(userInfo, UserInfoBean.class);
            // The presenter fills myApplyBeanList from the user's menus before the adapters read
            // it.
            mPresenter.checkListData(loginBean.getMenus(), myApplyBeanList);
            // Each rebuild creates fresh adapters over the same list, so the grids show whatever
            // checkListData left in it.
            adapterCreate = new ApplyMainAdapter(getActivity(), myApplyBeanList, ApplyMainPresenter.ApplyType.CREATE);
            adapterQuery = new ApplyMainAdapter(getActivity(), myApplyBeanList, ApplyMainPresenter.ApplyType.QUERY);
            createGridView.setAdapter(adapterCreate);
            queryGridView.setAdapter(adapterQuery);
            // Grid heights are computed from their children after setAdapter, since the children
            // only exist once an adapter is set.
            mPresenter.setGridViewHeightByChildren(getActivity(), createGridView, 4);
            mPresenter.setGridViewHeightByChildren(getActivity(), queryGridView, 4);

            adapterCreate.setOnApplyItemListener(this);
            adapterQuery.setOnApplyItemListener(this);
        }
    }

    @Override
    public void onApplyItemClick(View view, ApplyMainPresenter.MyApplyBean bean) {
        // No group ID means no screen opens; the user is told to join a work group first.
        if (TextUtils.isEmpty(CacheInfo.getGroupID())) {
            new DialogUtil().showToastNormal(getActivity(), "请先加入工作组");
            return;
        }
        if (bean != null) {
            // CREATE buttons open creation screens and every other type goes to the query branch;
            // a code with no match in its branch does nothing.
            if (bean.getType() == ApplyMainPresenter.ApplyType.CREATE) {
                if (bean.getButtonCode().equals("P3N1")) {
                    startActivity(SetChargingActivity.class);
                } else if (bean.getButtonCode().equals("P3N2")) { //车辆损坏
                    startActivity(SetCarDamageStepOneActivity.class);
                } else if (bean.getButtonCode().equals("P3N3")) { //报修申请
                    startActivity(SetRePairActivity.class);
                } else if (bean.getButtonCode().equals("P3N4")) {
                    //新增寻车工单
                    Intent searchintent = new Intent(getActivity(), AddSearchCarActivity.class);
                    searchintent.putExtra("Tasktype", 31);
                    startActivity(searchintent);
                } else if (bean.getButtonCode().equals("P3N5")) {//洗车申请
                    startActivity(SetCarWashActivity.class);
                } else if (bean.getButtonCode().equals("P3N6")) {
                    startActivity(SetPollingActivity.class);
                } else if (bean.getButtonCode().equals("P3N14")) {// 调度司机
                    Intent searchintent = new Intent(getActivity(), AddSearchCarActivity.class);
                    searchintent.putExtra("Tasktype", 34);
                    searchintent.putExtra("title", "调度司机工单");
                    startActivity(searchintent);
                } else if (bean.getButtonCode().equals("P3N15")) {// 挪车
                    Intent searchintent = new Intent(getActivity(), AddSearchCarActivity.class);
                    searchintent.putExtra("Tasktype", 35);
                    searchintent.putExtra("title", "挪车工单");
                    startActivity(searchintent);
                }
            } else {
                if (bean.getButtonCode().equals("P3N7")) {
                    // Passes the current title text, "应用" as set in initView, and 0 to the car
                    // list.
                    CarListActivity.Companion.newInstance(getActivity(),iv_title.getText().toString(),0);
                } else if (bean.getButtonCode().equals("P3N8")) {
                    NetWorkListActivity.Companion.newInstance(getActivity(), iv_title.getText().toString());
                } else if (bean.getButtonCode().equals("P3N9")) {
                    /**
                     * 查看工单
                     */
                    startActivity(OrderListActivity.class);
                } else if (bean.getButtonCode().equals("P3N10")) {
                    Intent intent = new Intent(getActivity(), SearGourpActivity.class);
                    startActivity(intent);
                } else if (bean.getButtonCode().equals("P3N11")) {//交通事故
                    Intent intent = new Intent(getActivity(), AccidentListActivity.class);
                    // P3N11 and P3N12 open the same list, told apart by the string extra "1" or
                    // "0".
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else if (bean.getButtonCode().equals("P3N12")) {//非交通事故

                    Intent intent = new Intent(getActivity(), AccidentListActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else if (bean.getButtonCode().equals("P3N13")) {// 修理厂
                    GarageListActivity.Companion.newInstance(getActivity(), iv_title.getText().toString());
                } else if (bean.getButtonCode().equals("P3N16")) {// 长租车匹配
                    startActivity(LongRentMatchActivity.class);
                } else if (bean.getButtonCode().equals("P3N17")) {// 协同
                    // This is the button whose badge getCoordinateNumber fills.
                    startActivity(GMCollaborationActivity.class);
                } else if (bean.getButtonCode().equals("P3N18")) {// 长租车安排
                    startActivity(LongRentGiveListActivity.class);
                }
            }
        }
    }

    /**
     * Runs on the main thread because refreshUI touches views; events aimed at other classes are
     * ignored by comparing against this class's simple name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventCome(final ActivityNotifyEvent activityNotifyEvent) {
        if (activityNotifyEvent != null) {
            if (activityNotifyEvent.getClassName().equals(ApplyMainFragment.class.getSimpleName())) {
                refreshUI();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment is torn down so no later event reaches it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
