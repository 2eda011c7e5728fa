/*
 * Shows one car-wash work order and the actions the logged-in user may take on it. Each onResume
 * calls queryWash, which loads the order through the presenter into mEntity and mData, fills the
 * screen via initUI, then calls queryCarInfo to cache the car's details in carInfoBean. initUI
 * shows each optional row only when its value is non-empty and rebuilds the step list. It then
 * enables buttons from the cached user's menu codes and hides some again according to the order
 * state. onClick sends each button to another screen or to a presenter call, and EventBus
 * subscribers registered in initView and removed in onDestroy reload the order, update the car
 * state or close the screen.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.CarWashBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.apply.presenter.WashManagerPresenter;
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ItemWashStepView;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc :洗车工单详情
 */
public class WashManagerActivity extends BasePhotoActivity<WashManagerPresenter> {
    // Views are bound by WashManagerActivity$$ViewBinder
    AppBarLayout app_bar;

    /**
     * These view fields are filled by the companion binder, so they are null before binding and
     * after unbinding.
     */
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;

    TextView tvLastWash;
    RelativeLayout llLastWashLayout;
    TextView tvThisWash;
    RelativeLayout llThisWashLayout;
    RelativeLayout way_wash_layout;
    TextView tv_wash_way;
    RelativeLayout way_business_layout;
    TextView tv_wash_business;
    RelativeLayout cost_wash_layout;
    TextView tv_wash_cost;

    TextView tvAllocation;
    TextView tvGet;
    TextView tvComplete;
    TextView tvDispose;
    TextView tvPass;
    TextView tvClose;
    LinearLayout llStepLayout;
    RelativeLayout curgoup_layout;
    TextView tv_group;

    /**
     * Step records of the current order, cleared and refilled on each successful load and passed
     * whole to every ItemWashStepView.
     */
    private List<CarWashBean.RecordsBean> mData = new ArrayList<>();
    /**
     * Null until the first successful load, and the onClick branches read it for the order id, car
     * id, number, fee and state.
     */
    private CarWashBean mEntity;
    //is_my_self不为true,说明只能查看，不能做操作
    private boolean isMySelf = true;
    /**
     * Car id from the launching intent, sent as the "id" parameter of the car-info query.
     */
    private String carid = "";
    /**
     * Filled by queryCarInfo and kept current by onCarState, then handed to the finish and dispose
     * screens and the electronic-key dialog.
     */
    private CarInfoBean carInfoBean;

    @Override
    public int getLayoutId() {
        // Layout that the base activity inflates and that the binder's ids must match.
        return R.layout.moudle_activity_wash_manager;
    }

    /**
     * Order id from the intent, needed by every query and action, so initView closes the screen
     * when it is empty.
     */
    private String workOrderId;
    /**
     * Group id from the intent, used only to open the group-member screen for the pass action.
     */
    private String workGroupId;

    @Override
    public void initView() {
        // The guard matters because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        workOrderId = getIntent().getStringExtra("workOrderId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        // With the extra missing, this defaults to false, so the screen is view-only.
        isMySelf = getIntent().getBooleanExtra("IsMyself", false);
        carid = getIntent().getStringExtra("carId");
        if (isMySelf) {
            // Only the user's own orders relabel the right toolbar action as the electronic key.
            toolbar_right_tv.setText("电子钥匙");
        }
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "洗车工单详情", "洗车工单详情");
        // With no order id there is nothing to load, so the screen closes.
        if (TextUtils.isEmpty(workOrderId)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means results from child screens such as finish, dispose or
        // reimbursement appear on return.
        queryWash();
    }

    private void queryWash() {
        getPresenter().queryWashOrderById(workOrderId, new ResultCallback<CarWashBean>() {
            @Override
            public void onSuccess(CarWashBean entity, int tag) {
                // Assigned even on a failed lookup, so later reads see the null or empty result.
                mEntity = entity;
                // A response without a work-order id counts as not found, the same as a null
                // entity.
                if (mEntity != null && !TextUtils.isEmpty(mEntity.getWorkOrderId())) {
                    mData.clear();
                    mData.addAll(entity.getRecords());
                    initUI(entity);
                    // Chained after a successful order load so carInfoBean is refreshed each time
                    // the order is reloaded.
                    queryCarInfo();
                } else {
                    new DialogUtil().showToastNormal(WashManagerActivity.this, "查询不到该洗车工单详情");
                    // The 1000 ms delay keeps the not-found toast visible briefly before the
                    // screen closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }


            }

            @Override
            public void onError(String error, int tag) {
                // On error only a toast is shown, and the screen keeps whatever it displayed
                // before.
                new DialogUtil().showToastNormal(WashManagerActivity.this, error);
            }
        });
    }

    /**
     * 根据车id,请求车辆信息
     */
    public void queryCarInfo() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("id", carid);
        // A new CarInfoPresenter is built for each call, and the number passed is the callback
        // tag.
        new CarInfoPresenter(this).GetCarInfo(map.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean carInfo, int tag) {
                // Only cached, with no UI change, and read later when a button needs the car
                // details.
                carInfoBean = carInfo;
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(WashManagerActivity.this, error);
            }
        });
    }

    private void initUI(CarWashBean entity) {
        // Each optional row below follows one rule: hidden when its value is empty, otherwise
        // shown with the value.
        if (!TextUtils.isEmpty(entity.getGroup())) {
            curgoup_layout.setVisibility(View.VISIBLE);
            tv_group.setText(entity.getGroup());
        } else {
            curgoup_layout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(entity.getLastWashTime())) {
            llLastWashLayout.setVisibility(View.GONE);
        } else {
            llLastWashLayout.setVisibility(View.VISIBLE);
            tvLastWash.setText(entity.getLastWashTime());
        }
        if (TextUtils.isEmpty(entity.getThisWashTime())) {
            llThisWashLayout.setVisibility(View.GONE);
        } else {
            llThisWashLayout.setVisibility(View.VISIBLE);
            tvThisWash.setText(entity.getThisWashTime());
        }
        if (TextUtils.isEmpty(entity.getType())) {
            way_wash_layout.setVisibility(View.GONE);
        } else {
            way_wash_layout.setVisibility(View.VISIBLE);
            tv_wash_way.setText(entity.getType());
        }
        if (TextUtils.isEmpty(entity.getWm())) {
            way_business_layout.setVisibility(View.GONE);
        } else {
            way_business_layout.setVisibility(View.VISIBLE);
            tv_wash_business.setText(entity.getWm());
        }
        if (TextUtils.isEmpty(entity.getFee())) {
            cost_wash_layout.setVisibility(View.GONE);
        } else {
            cost_wash_layout.setVisibility(View.VISIBLE);
            tv_wash_cost.setText(entity.getFee());
        }
        // Old step rows are removed first, so repeated loads on resume do not stack duplicate
        // rows.
        llStepLayout.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {

            // Each row gets the whole record list plus its own index, for example index 2 of a
            // 4-record list.
            ItemWashStepView itemWashStepView = new ItemWashStepView(this, mData, i);
            llStepLayout.addView(itemWashStepView.getContentView());
        }
        // The user profile is stored as JSON under "UserInfo", and its menus decide which actions
        // may appear.
        String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(userInfo, UserInfoBean.class);
        List<UserInfoBean.MenusBean> menus = loginBean.getMenus();
        // Every action starts hidden, so if the order is not the user's own, none of them is ever
        // shown.
        hideAllButton();
        if (isMySelf) {
            // Only the first menu whose parent code is "P4" is used, because the loop breaks after
            // handling it.
            for (int m = 0; m < menus.size(); m++) {
                UserInfoBean.MenusBean bean = menus.get(m);
                if (bean.getParentCode().equals("P4")) {
                    List<UserInfoBean.MenusBean.ButtonsBean> buttons = bean.getButtons();
                    for (int i = 0; i < buttons.size(); i++) {
                        UserInfoBean.MenusBean.ButtonsBean buttonsBean = buttons.get(i);
                        // Each button code unlocks one action, for example codes P4N2 and P4N7
                        // make only tvGet and tvClose visible.
                        if (buttonsBean.getButtonCode().equals("P4N1")) {
                            tvAllocation.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N2")) {
                            tvGet.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N4")) {
                            tvDispose.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N5")) {
                            tvComplete.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N6")) {
                            tvPass.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N7")) {
                            tvClose.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }

            }
            //再根据状态,显示不同界面
            switch (Integer.valueOf(entity.getState())) {
                case 0:
                    tvDispose.setVisibility(View.GONE);//处理
                    tvComplete.setVisibility(View.GONE);//完成
                    tvPass.setVisibility(View.GONE);
                    toolbar_right_tv.setVisibility(View.GONE);//电子钥匙
                    break;
                case 1:
                    tvAllocation.setVisibility(View.GONE);//分派
                    tvGet.setVisibility(View.GONE);//领取
                    tvComplete.setVisibility(View.GONE);//完成
                    toolbar_right_tv.setVisibility(isMySelf ? View.VISIBLE : View.GONE);//电子钥匙
                    break;
                case 3:
                    tvAllocation.setVisibility(View.GONE);//分派
                    tvGet.setVisibility(View.GONE);//领取
                    tvDispose.setVisibility(View.GONE);//处理
                    toolbar_right_tv.setVisibility((isMySelf ? View.VISIBLE : View.GONE));//电子钥匙
                    break;
                case 4:
                    //待审核
                    //当前状态待审核，处理按钮不可见
                    hideAllButton();
                    if (isMySelf) {
                        toolbar_right_tv.setVisibility(View.VISIBLE);
                        // In the pending-review state the right action becomes expense
                        // reimbursement, and onClick checks for state "4" to route it.
                        toolbar_right_tv.setText("费用报销");
                    } else {
                        toolbar_right_tv.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    // A state-5 order shows no actions at all, including the toolbar one.
                    hideAllButton();
                    toolbar_right_tv.setVisibility(View.GONE);
                    break;

            }
        }
    }

    /**
     * Hides the six order actions but leaves toolbar_right_tv untouched, so callers set that one
     * separately.
     */
    private void hideAllButton() {
        tvAllocation.setVisibility(View.GONE);
        tvGet.setVisibility(View.GONE);
        tvDispose.setVisibility(View.GONE);
        tvComplete.setVisibility(View.GONE);
        tvPass.setVisibility(View.GONE);
        tvClose.setVisibility(View.GONE);
    }


    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public WashManagerPresenter bindPresenter() {
        // Called by the base activity to create the presenter that getPresenter returns.
        return new WashManagerPresenter(this);
    }

    /**
     * Called by the binder's listeners, and the branch is chosen by the tapped view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_allocation://分派
                Intent intent = new Intent(this, GetTaskActivity.class);
                intent.putExtra("orderid", workOrderId);
                intent.putExtra("type", 1);//1表示分派
                startActivity(intent);
                break;
            case R.id.tv_get:
                // Receiving the order sends the current longitude and latitude, and on success the
                // order is reloaded so the new state's buttons appear.
                getPresenter().receiveOrderById("", "4", "" + mEntity.getWorkOrderId(), CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String flag, int tag) {
                        queryWash();
                    }

                    @Override
                    public void onError(String error, int tag) {
                        new DialogUtil().showToastNormal(WashManagerActivity.this, error);
                    }
                });
                break;
            case R.id.tv_complete://完成
                // carInfoBean may still be null here if the car query has not returned or failed.
                Intent finishIntent = new Intent(this, FinishWashActivity.class);
                finishIntent.putExtra("workOrderId", workOrderId);
                finishIntent.putExtra("carNumber", mEntity.getNumber());
                finishIntent.putExtra("carId", mEntity.getCarId());
                finishIntent.putExtra("CarInfo", carInfoBean);
                startActivity(finishIntent);
                break;
            case R.id.tv_dispose:
                //处理
                Intent intent1 = new Intent(this, DisposeWashActivity.class);
                intent1.putExtra("workOrderId", workOrderId);
                intent1.putExtra("carId", mEntity.getCarId());
                intent1.putExtra("carNumber", mEntity.getNumber());
                intent1.putExtra("CarInfo", carInfoBean);
                startActivity(intent1);
                break;
            case R.id.tv_pass:
                // Type 1 and the group id open the member list for passing this order to another
                // member.
                Intent intent2 = new Intent(this, WorkGroupMemberActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("workGroupId", workGroupId);
                intent2.putExtra("workOrderId", "" + mEntity.getWorkOrderId());
                startActivity(intent2);

                break;
            case R.id.tv_close:
                //关闭
                NormalDialog dialog = new NormalDialog();
                // Closing asks for confirmation, and only the submit action calls the presenter.
                dialog.setTitle("关闭工单")
                        .setMessage("确定要关闭该工单吗？")
                        .setCancelListener("取消", (v, d) -> d.dismiss())
                        .setSubmitListener("确定", (v, d) -> {
                            d.dismiss();
                            getPresenter().closeWorkOrder(mEntity.getWorkOrderId(), CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String s, int tag) {
                                    new DialogUtil().showToastNormal(WashManagerActivity.this, "关闭成功");
                                    // OperateNotifyEvent lets other subscribed screens refresh
                                    // before this one finishes.
                                    EventBus.getDefault().post(new OperateNotifyEvent());
                                    finish();
                                }

                                @Override
                                public void onError(String error, int tag) {
                                    new DialogUtil().showToastNormal(WashManagerActivity.this, error);
                                }
                            });

                        }).show(getFragmentManager(), NormalDialog.class.getSimpleName());
                break;
            case R.id.toolbar_right_tv:
                // The right toolbar action does nothing unless the order is the user's own.
                if (isMySelf) {
                    //如果当前订单状态是待审核状态，右侧按钮变形费用报销
                    if ("4".equals(mEntity.getState())) {
                        Intent intent3 = new Intent(WashManagerActivity.this, WashReimbursementActivity.class);
                        intent3.putExtra("carNumber", mEntity.getNumber());
                        intent3.putExtra("cost", mEntity.getFee());
                        intent3.putExtra("workOrderId", workOrderId);
                        intent3.putExtra("wm", mEntity.getWm());
                        startActivity(intent3);
                    } else {
                        //电子钥匙
                        if (carInfoBean != null) {
                            new CarOperationAlertDialog.Builder(WashManagerActivity.this, workOrderId, carInfoBean, toolbar, true).create().show();
                        } else {
                            queryCarInfo();
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent event) {
        // Only events naming PollingManagerActivity trigger a reload.
        if (event != null && !TextUtils.isEmpty(event.getClassName()) && event.getClassName().equals(PollingManagerActivity.class.getSimpleName())) {
            queryWash();
        }
    }

    /**
     * 钥匙操作以后,同步车辆状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event != null && carInfoBean != null && !TextUtils.isEmpty(event.getClassName())) {
            // The event's class-name field carries the new numeric state as text, and it is
            // written into the cached car so the key dialog sees it.
            carInfoBean.state = Integer.valueOf(event.getClassName());
        }
    }

    /**
     * 转单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent event) {
        if (event != null) {
            // Any transmit event closes this screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initView, so no event reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
