/*
 * Shows one dispatch work order, chosen by ids passed in the launching Intent, and lets the
 * current user act on it. Every onResume fetches the order through the presenter and the car
 * record through a CarInfoPresenter; notifyUI then fills the detail rows and step list and picks
 * which action buttons to show, first from the stored user's P4 menu permissions and then narrowed
 * by the order state. onClick uses the last fetched order (mScheduBean) and car record (carinfo)
 * to open follow-up screens, accept or close the order, or open the car key dialog. EventBus
 * subscriptions, registered in initView and removed in onDestroy, trigger a re-query, update the
 * cached car state or finish the screen.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.ScheduBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.apply.presenter.ScheduManagerPresenter;
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ItemScheduStepView;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are package-private so the companion binder can assign them in bind and null
 * them in unbind.
 */
public class ScheduManagerActivity extends BaseActivity<ScheduManagerPresenter> {
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    TextView tvNumber;
    LinearLayout llNumberLayout;
    TextView tvTake;
    LinearLayout llTakeLayout;
    TextView tvPut;
    LinearLayout llPutLayout;
    TextView tvTime;
    LinearLayout llTimeLayout;
    TextView tvCarNumber;
    LinearLayout llCarNumberLayout;
    TextView tvAllocation;
    TextView tvGet;
    TextView tvComplete;
    TextView tvDispose;
    TextView tvPass;
    TextView tvClose;
    LinearLayout llStepLayout;
    LinearLayout curgoup_layout;
    TextView tv_group;
    /**
     * These ids and carNumber are overwritten in initView by getStringExtra, which yields null
     * rather than these empty defaults when an extra is missing.
     */
    private String workOrderId = "";//工单ID
    private String workGroupId = "";//班组ID
    private String carid = "";//车辆id
    /**
     * Whether the order is the current user's own; initView replaces this default with the
     * IsMyself extra, which falls back to false, and only when it is true are the action buttons
     * and the key button enabled.
     */
    private boolean isMySelf = true;
    private String carNumber = "";
    private String curpoiId = "";
    /**
     * Latest order returned by querySchedu, null until the first success; the accept, handle,
     * complete and close handlers read ids and names from it.
     */
    private ScheduBean mScheduBean;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_shedu_manager;
    }

    @Override
    public void initView() {
        // The isRegistered guard stops a second registration, which EventBus rejects with an
        // exception; onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        workOrderId = getIntent().getStringExtra("workOrderId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        carNumber = getIntent().getStringExtra("carNumber");
        carid = getIntent().getStringExtra("carId");
        isMySelf = getIntent().getBooleanExtra("IsMyself", false);
        if (isMySelf) {
            // Only an own order gets the key label on the right toolbar text.
            toolbar_right_tv.setText("电子钥匙");
        }
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "调度工单", "调度工单");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on every resume refreshes the order after returning from the dispatch,
        // handling or transfer screens opened by onClick.
        querySchedu();
        queryCarInfo();
    }

    private void querySchedu() {
        // On error only a toast is shown, so the current contents and mScheduBean stay as they
        // were.
        getPresenter().queryScheduOrder(workOrderId, new ResultCallback<ScheduBean>() {
            @Override
            public void onSuccess(ScheduBean data, int tag) {
                notifyUI(data);
            }

            @Override
            public void onError(String err, int tag) {
                new DialogUtil().showToastNormal(ScheduManagerActivity.this, err);
            }
        });
    }

    /**
     * Car record for carid, null until GetCarInfo succeeds; the key button reads it and onCarState
     * updates its state in place.
     */
    private CarInfoBean carinfo;

    public void queryCarInfo() {
        BaseParamMap baseParamMap = new BaseParamMap();
        // The request sends the car id under the key id together with tag 49; the success callback
        // only caches the result and changes nothing on screen.
        baseParamMap.putStringParam("id", carid);
        new CarInfoPresenter(this).GetCarInfo(baseParamMap.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean data, int tag) {
                carinfo = data;
            }

            @Override
            public void onError(String err, int tag) {
                new DialogUtil().showToastNormal(ScheduManagerActivity.this, err);
            }
        });
    }

    /**
     * Renders one fetched order: optional rows are hidden when their value is missing, the step
     * list is rebuilt, and the action buttons are reset and then re-shown from permissions and
     * state.
     */
    private void notifyUI(ScheduBean scheduBean) {
        if (!TextUtils.isEmpty(scheduBean.getGroupName())) {
            curgoup_layout.setVisibility(View.VISIBLE);
            tv_group.setText(scheduBean.getGroupName());
        } else {
            curgoup_layout.setVisibility(View.GONE);
        }
        mScheduBean = scheduBean;
        // dispatchNum is checked for null rather than for emptiness and turned into text by
        // concatenation, so a value of 3 shows as 3.
        if (scheduBean.getDispatchNum() == null) {
            llNumberLayout.setVisibility(View.GONE);
        } else {
            llNumberLayout.setVisibility(View.VISIBLE);
            tvNumber.setText(scheduBean.getDispatchNum() + "");
        }
        if (TextUtils.isEmpty(scheduBean.getSourceName())) {
            llTakeLayout.setVisibility(View.GONE);
        } else {
            llTakeLayout.setVisibility(View.VISIBLE);
            tvTake.setText(scheduBean.getSourceName());
        }
        if (TextUtils.isEmpty(scheduBean.getTargetName())) {
            llPutLayout.setVisibility(View.GONE);
        } else {
            llPutLayout.setVisibility(View.VISIBLE);
            tvPut.setText(scheduBean.getTargetName());
        }
        if (TextUtils.isEmpty(scheduBean.getEndTime())) {
            llTimeLayout.setVisibility(View.GONE);
        } else {
            llTimeLayout.setVisibility(View.VISIBLE);
            tvTime.setText(scheduBean.getEndTime());
        }
        // The car number shown comes from the launching Intent, not from the fetched order.
        tvCarNumber.setText(carNumber);
        // Clearing first keeps repeated refreshes from stacking duplicate step rows; each
        // ItemScheduStepView receives the whole state list plus its own index.
        llStepLayout.removeAllViews();
        for (int i = 0; i < scheduBean.getWorkOrderStateVo().size(); i++) {
            ItemScheduStepView itemScheduStepView = new ItemScheduStepView(this, scheduBean.getWorkOrderStateVo(), i);
            llStepLayout.addView(itemScheduStepView.getContentView());
        }
        // Permissions come from the user record stored as JSON under UserInfo in the user-info
        // preferences.
        SharedPreferences sharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        String str = sharedPreferences.getString("UserInfo", "");
        Gson gson = new Gson();
        UserInfoBean basebean = gson.fromJson(str, UserInfoBean.class);
        List<UserInfoBean.MenusBean> menus = basebean.getMenus();
        // Hiding the six action buttons first clears visibility left by an earlier refresh, so
        // only buttons granted now reappear; when isMySelf is false they all stay hidden.
        hideAllButton();
        if (isMySelf) {
            // Only the first menu whose parent code is P4 is read, because of the break; button
            // codes without a branch here leave their buttons hidden.
            for (int j = 0; j < menus.size(); j++) {
                UserInfoBean.MenusBean menusBean = menus.get(j);
                if (menusBean.getParentCode().equals("P4")) {
                    List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBean.getButtons();
                    for (int i = 0; i < buttons.size(); i++) {
                        UserInfoBean.MenusBean.ButtonsBean buttonsBean = buttons.get(i);
                        if (buttonsBean.getButtonCode().equals("P4N1")) {
                            //调度
                            tvAllocation.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N2")) {
                            //接单
                            tvGet.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N4")) {
                            //处理
                            tvDispose.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N5")) {
                            //完成
                            tvComplete.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N6")) {
                            //转交
                            tvPass.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N7")) {
                            //关闭
                            tvClose.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
            }
            // The order state then hides buttons that do not apply. Example: a user granted P4N1,
            // P4N2 and P4N4 on an order in state 1 first gets allocation, accept and handle shown,
            // then state 1 hides allocation and accept, leaving only handle. States 4 and 5 hide
            // every action button; any other state, such as 2, keeps the permission result and
            // leaves the key button as it was.
            switch (scheduBean.getState()) {
                case 0:
                    tvDispose.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    tvPass.setVisibility(View.GONE);
                    toolbar_right_tv.setVisibility(View.GONE);
                    break;
                case 1:
                    tvAllocation.setVisibility(View.GONE);
                    tvGet.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    // isMySelf is always true inside this block, so the key button is shown in
                    // states 1 and 3.
                    toolbar_right_tv.setVisibility(isMySelf ? View.VISIBLE : View.GONE);
                    break;
                case 3:
                    tvAllocation.setVisibility(View.GONE);
                    tvGet.setVisibility(View.GONE);
                    tvDispose.setVisibility(View.GONE);
                    toolbar_right_tv.setVisibility(isMySelf ? View.VISIBLE : View.GONE);
                    break;
                case 4:
                    hideAllButton();
                    toolbar_right_tv.setVisibility(View.GONE);
                    break;
                case 5:
                    hideAllButton();
                    toolbar_right_tv.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Covers only the six action buttons; the toolbar key button is set separately in notifyUI's
     * state switch.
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
    public void initmap(Bundle map) {

    }

    @Override
    public ScheduManagerPresenter bindPresenter() {
        return new ScheduManagerPresenter(this);
    }

    /**
     * Shared click target for the seven bound clickable views, chosen by view id; the accept,
     * handle, complete and close branches read mScheduBean, so they need a finished querySchedu,
     * and the key branch needs carinfo.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_allocation:
                //调度
                Intent intent = new Intent(this, GetTaskActivity.class);
                // GetTaskActivity receives this order id under orderid, with type 1.
                intent.putExtra("orderid", workOrderId);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            // Accepting sends an empty first argument, the fixed code 4, the order id as text and
            // the cached location; on success the order is re-fetched so the buttons follow the
            // new state.
            case R.id.tv_get:
                //接单
                getPresenter().receiveOrderById("", "4", mScheduBean.getWorkOrderId() + "", CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data, int tag) {
                        querySchedu();
                    }

                    @Override
                    public void onError(String err, int tag) {
                        new DialogUtil().showToastNormal(ScheduManagerActivity.this, err);
                    }
                });
                break;
            // Handle and complete both open DealDispatchActivity with mostly the same extras;
            // handle also passes the shown pickup name as getPoint.
            case R.id.tv_dispose:
                //处理
                Intent disp = new Intent(this, DealDispatchActivity.class);
                disp.putExtra("car_id", carid);
                disp.putExtra("car_number", carNumber);
                disp.putExtra("workOrderId", workOrderId);
                disp.putExtra("getPoint", tvTake.getText().toString().trim());
                disp.putExtra("workOrderId", workOrderId);
                disp.putExtra("TargetPointId", mScheduBean.getTargetPointId());
                disp.putExtra("type", mScheduBean.getTargetType());
                // The current location is the point when the order has a point id, otherwise the
                // garage, and both cases use the same NowId and NowName keys.
                if (TextUtils.isEmpty(mScheduBean.getNowPointId())) {
                    disp.putExtra("NowId", mScheduBean.getNowGargeId());
                    disp.putExtra("NowName", mScheduBean.getNowGargeName());
                } else {
                    disp.putExtra("NowId", mScheduBean.getNowPointId());
                    disp.putExtra("NowName", mScheduBean.getNowPointName());
                }

                disp.putExtra("targetName", mScheduBean.getTargetName());
                disp.putExtra("dispatchId", mScheduBean.getDispatchId() + "");
                startActivity(disp);
                break;
            // Same target screen and extras as handle, without getPoint.
            case R.id.tv_complete:
                Intent intent1 = new Intent(this, DealDispatchActivity.class);
                intent1.putExtra("car_id", carid);
                intent1.putExtra("car_number", carNumber);
                intent1.putExtra("workOrderId", workOrderId);
                intent1.putExtra("dispatchId", mScheduBean.getDispatchId() + "");
                intent1.putExtra("type", mScheduBean.getTargetType());
                intent1.putExtra("TargetPointId", mScheduBean.getTargetPointId());
                if (TextUtils.isEmpty(mScheduBean.getNowPointId())) {
                    intent1.putExtra("NowId", mScheduBean.getNowGargeId());
                    intent1.putExtra("NowName", mScheduBean.getNowGargeName());
                } else {
                    intent1.putExtra("NowId", mScheduBean.getNowPointId());
                    intent1.putExtra("NowName", mScheduBean.getNowPointName());
                }
                intent1.putExtra("targetName", mScheduBean.getTargetName());
                startActivity(intent1);
                break;
            case R.id.tv_pass:
                // Transfer opens the work group member list with type 1 and both the order id and
                // the group id.
                Intent intent2 = new Intent(this, WorkGroupMemberActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("workOrderId", workOrderId);
                intent2.putExtra("workGroupId", workGroupId);
                startActivity(intent2);
                break;
            case R.id.tv_close:
                // Closing asks for confirmation first; only the confirm button calls
                // closeWorkOrder with the order id and the cached location.
                new NormalDialog().setTitle("关闭工单")
                        .setMessage("确定要关闭该工单吗？")
                        .setCancelListener("取消", new NormalDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelCallback(View view, DialogFragment dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setSubmitListener("确定", new NormalDialog.OnSubmitClickListener() {
                            @Override
                            public void onSubmitCallback(View view, DialogFragment dialog) {
                                dialog.dismiss();
                                //关闭工单
                                getPresenter().closeWorkOrder(mScheduBean.getWorkOrderId(), CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String data, int tag) {
                                        new DialogUtil().showToastNormal(ScheduManagerActivity.this, "关闭成功");
                                        // On success OperateNotifyEvent lets other subscribers
                                        // refresh before this screen finishes; on failure the
                                        // screen stays open and shows a toast.
                                        EventBus.getDefault().post(new OperateNotifyEvent());
                                        finish();
                                    }

                                    @Override
                                    public void onError(String err, int tag) {
                                        new DialogUtil().showToastNormal(ScheduManagerActivity.this, err);
                                    }
                                });
                            }
                        })
                        .show(getFragmentManager(), NormalDialog.class.getSimpleName());
                break;
            case R.id.toolbar_right_tv:
                //电子钥匙
                if (isMySelf) {
                    // The car record must already be loaded; otherwise this tap only re-requests
                    // it and a later tap opens the dialog.
                    if (carinfo != null) {
                        if (!TextUtils.isEmpty(carinfo.pointId)) {
                            curpoiId = carinfo.pointId;
                        } else {
                            curpoiId = carinfo.garageId;
                        }
                        new CarOperationAlertDialog.Builder(ScheduManagerActivity.this, workOrderId, carinfo, toolbar, true).create().show();
                    } else {
                        queryCarInfo();
                    }
                }
                break;
        }
    }

    /**
     * Re-queries only when the event's class name equals PollingManagerActivity's simple name;
     * ThreadMode.MAIN delivers on the UI thread, so notifyUI may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent objectNotifyEvent) {
        if (objectNotifyEvent != null && !TextUtils.isEmpty(objectNotifyEvent.getClassName())
                && objectNotifyEvent.getClassName().equals(PollingManagerActivity.class.getSimpleName())) {
            querySchedu();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent objectNotifyEvent) {
        // This event carries the new car state as a decimal string in its class name field, so "2"
        // sets carinfo.state to 2; the event is ignored until the car record has loaded.
        if (carinfo != null && objectNotifyEvent != null && !TextUtils.isEmpty(objectNotifyEvent.getClassName())) {
            carinfo.state = Integer.valueOf(objectNotifyEvent.getClassName());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent objectNotifyEvent) {
        // Any non-null TransmitEvent finishes this screen.
        if (objectNotifyEvent != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the guarded register in initView, so EventBus stops delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
