/*
 * Shows the details of one rescue work order and lets the user act on it. Each onResume fetches
 * the order through the presenter and the car record through a CarInfoPresenter. The order
 * response fills mEntity and mData and drives initUI, which reveals rows for non-empty values,
 * rebuilds the step list, and shows the action buttons allowed both by the stored user's P4 menu
 * buttons and by the order state. Taps arrive in onClick from the view binder and open navigation,
 * a call dialog or other screens, or send receive and close requests. EventBus subscriptions,
 * registered in initView and removed in onDestroy, reload the order, close the screen or update
 * the cached car state.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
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
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.Gps;
import com.garteno.drivermanager.bean.RescueBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.apply.presenter.RescueManagerPresenter;
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.GpsUtil;
import com.garteno.drivermanager.utils.MapUtil;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog;
import com.garteno.drivermanager.utils.widgetview.ItemResuceStepView;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:救援工单详情界面
 */
public class RescueManagerActivity extends BaseActivity<RescueManagerPresenter> implements ChooseNaviDialog.OnPhotoOperaListener {
    /**
     * The view binder in this package assigns these fields, so they stay package-private. They are
     * null before bind and after unbind.
     */
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;

    /**
     * Several rows show other data than their names suggest. initUI puts the customer name in
     * tvBeforeChargeMileage, the mobile in tvAfterChargeMileage, the car order number in
     * tvBeforeSoc, the priority in tvAfterSoc, the happen time in tvUseState and the happen place
     * in tvPointName.
     */
    TextView tvBeforeChargeMileage;
    TextView tvBeforeSoc;
    TextView tvUseState;
    TextView tvPointName;
    TextView tvLastOrderTime;
    TextView tvComplete;
    TextView tvPass;
    TextView tvClose;
    LinearLayout llBeforeChargeMileageLayout;
    TextView tvAfterChargeMileage;
    LinearLayout llAfterChargeMileageLayout;
    LinearLayout llBeforeSocLayout;
    TextView tvAfterSoc;
    LinearLayout llAfterSocLayout;
    LinearLayout llUseStateLayout;
    LinearLayout llPointNameLayout;
    LinearLayout llLastOrderTimeLayout;
    TextView tvChargeMoney;
    LinearLayout llChargeMoneyLayout;
    TextView tvAllocation;
    TextView tvGet;
    TextView tvDispose;
    LinearLayout llStepLayout;
    LinearLayout curgoup_layout;
    TextView tv_group;
    /**
     * Used only for the toolbar title built in initView.
     */
    private String carnumber = "";
    private String workOrderId;// 工单主键
    private String workGroupId;// 工作组id
    /**
     * Starts as an empty bean, so click handlers read a non-null object before the first response.
     * queryRescue replaces it on each success.
     */
    private RescueBean mEntity = new RescueBean();
    /**
     * Cleared and refilled on each order response. The same list object is handed to every step
     * view.
     */
    private List<RescueBean.WorkOrderStateVoBean> mData = new ArrayList<>();
    /**
     * The initial true never survives initView, which reads the IsMyself extra with a default of
     * false. An intent without that extra therefore yields false.
     */
    private boolean isMySelf = true;
    private String carId;
    /**
     * Null until queryCarInfo first succeeds, and a later error keeps the last value. Both the key
     * button and onCarState check it.
     */
    private CarInfoBean carInfo;//车辆信息
    @Override
    public int getLayoutId() {
        return R.layout.module_activity_accidentmanager;
    }

    /**
     * The isRegistered check prevents a second registration, which EventBus rejects with an
     * exception. onDestroy undoes this registration.
     */
    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        carnumber = getIntent().getStringExtra("carNumber");
        workOrderId = getIntent().getStringExtra("workOrderId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        carId = getIntent().getStringExtra("carId");
        isMySelf = getIntent().getBooleanExtra("IsMyself",false);
        // finish only schedules the close, so the toolbar setup below still runs for an empty
        // order id.
        if (TextUtils.isEmpty(workOrderId))
            finish();
        // The right toolbar text becomes the key label only for the user's own order; initUI later
        // decides its visibility per state.
        if (isMySelf){
            toolbar_right_tv.setText("电子钥匙");
        }
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "救援工单-" + carnumber, "救援工单-" + carnumber);

    }

    /**
     * Both queries run on every resume, so coming back from the dispose, complete or transfer
     * screens shows fresh data. The two responses can arrive in either order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryRescue();
        queryCarInfo();
    }


    /**
     * 救援工单详情
     */
    private void queryRescue() {
        // On success, mEntity and mData are replaced before initUI runs, because initUI builds the
        // step views from mData and the click handlers read mEntity. An error only shows a toast
        // and keeps the old data.
        getPresenter().queryRescueOrderById(workOrderId, new ResultCallback<RescueBean>() {
            @Override
            public void onSuccess(RescueBean entity, int tag) {
                mEntity = entity;
                mData.clear();
                mData.addAll(entity.getWorkOrderStateVo());
                initUI(entity);
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(RescueManagerActivity.this, error);
            }
        });
    }


    /**
     * 查询车辆详情
     */
    public void queryCarInfo() {
        // Sends carId as the id parameter. The result only lands in carInfo, and nothing on screen
        // changes. A new CarInfoPresenter is built on each call.
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("id", carId);
        new CarInfoPresenter(this).GetCarInfo(map.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean info, int tag) {
                carInfo = info;
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(RescueManagerActivity.this, error);
            }

        });
    }


    /**
     * Rows for the six order fields are only ever made visible here, never hidden. A row revealed
     * by an earlier response therefore stays up with its old text if a later response leaves that
     * field empty.
     */
    private void initUI(RescueBean entity) {
        if (!TextUtils.isEmpty(entity.getCustomerName())) {
            tvBeforeChargeMileage.setText(entity.getCustomerName());
            llBeforeChargeMileageLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty((entity.getCustomerMobile()))) {
            tvAfterChargeMileage.setText(entity.getCustomerMobile());
            llAfterChargeMileageLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(entity.getCarOrderNumber())) {
            tvBeforeSoc.setText(entity.getCarOrderNumber());
            llBeforeSocLayout.setVisibility(View.VISIBLE);
        }
        // A non-empty priority outside "0", "1" and "2" still reveals the row but leaves
        // tvAfterSoc with whatever text it had.
        if (!TextUtils.isEmpty(entity.getPriority())) {
            //0高，1一般，2低
            if ("0".equals(entity.getPriority()))
            tvAfterSoc.setText("高");
            if ("1".equals(entity.getPriority()))
            tvAfterSoc.setText("一般");
            if ("2".equals(entity.getPriority()))
            tvAfterSoc.setText("低");
            llAfterSocLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(entity.getHappenTime())) {
            tvUseState.setText(entity.getHappenTime());
            llUseStateLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(entity.getHappenPlace())) {
            tvPointName.setText(entity.getHappenPlace());
            llPointNameLayout.setVisibility(View.VISIBLE);
        }
        // These two rows are hidden on every call, whatever the order holds.
        llLastOrderTimeLayout.setVisibility(View.GONE);
        llChargeMoneyLayout.setVisibility(View.GONE);
        // The step list is rebuilt from scratch; removeAllViews first keeps repeated resumes from
        // stacking copies. With three states, three ItemResuceStepView objects are created with
        // indices 0, 1 and 2, each given the whole list.
        if (mData.size() > 0) {
            llStepLayout.setVisibility(View.VISIBLE);
            llStepLayout.removeAllViews();
            for (int i = 0; i < mData.size(); i++) {
                ItemResuceStepView itemChargeStepView = new ItemResuceStepView(this, mData, i);
                llStepLayout.addView(itemChargeStepView.getContentView());
            }
        } else
            llStepLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(entity.getGroupName())) {
            curgoup_layout.setVisibility(View.VISIBLE);
            tv_group.setText(entity.getGroupName());
        } else {
            curgoup_layout.setVisibility(View.GONE);
        }
        // The logged-in user's data is read as JSON from shared preferences and parsed with Gson
        // on every call, so permission data stored there is picked up on the next reload.
        String string = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(string, UserInfoBean.class);
        List<UserInfoBean.MenusBean> menus = loginBean.getMenus();
        // Clearing all six action buttons first means a button is shown only if this call grants
        // it; toolbar_right_tv is not part of that reset.
        hideAllButton();
        // For someone else's order, the six buttons stay hidden and toolbar_right_tv keeps the
        // visibility it had.
        if (isMySelf){
            // Only the first menu whose parent code is P4 counts: its button codes turn on
            // matching buttons, and the break skips any later P4 menu. Codes without a branch
            // here, such as P4N3, change nothing.
            for (int i = 0; i < menus.size(); i++) {
                UserInfoBean.MenusBean menusBean = menus.get(i);
                if (menusBean.getParentCode().equals("P4")) {
                    List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBean.getButtons();
                    for (int j = 0; j < buttons.size(); j++) {
                        UserInfoBean.MenusBean.ButtonsBean buttonsBean = buttons.get(j);
                        if (buttonsBean.getButtonCode().equals("P4N1")) {
                            tvAllocation.setVisibility(View.VISIBLE);//分配
                        } else if (buttonsBean.getButtonCode().equals("P4N2")) {
                            tvGet.setVisibility(View.VISIBLE);//接收
                        } else if (buttonsBean.getButtonCode().equals("P4N4")) {
                            tvDispose.setVisibility(View.VISIBLE);//救援处置
                        } else if (buttonsBean.getButtonCode().equals("P4N5")) {
                            tvComplete.setVisibility(View.VISIBLE);//救援完成
                        } else if (buttonsBean.getButtonCode().equals("P4N6")) {
                            tvPass.setVisibility(View.VISIBLE);//转单
                        } else if (buttonsBean.getButtonCode().equals("P4N7")) {
                            tvClose.setVisibility(View.VISIBLE);//关闭
                        }
                    }
                    break;
                }
            }
            // The state then removes buttons the permission loop turned on. For example, a user
            // granted P4N1, P4N2 and P4N7 viewing state 1 keeps only the close button, since
            // allocation and receive are hidden. A state with no case here, such as 2, leaves the
            // permission result as it is and toolbar_right_tv untouched.
            switch (Integer.valueOf(entity.getState())) {
                case 0:
                    tvDispose.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    tvPass.setVisibility(View.GONE);
                    toolbar_right_tv.setVisibility(View.GONE);
                    break;
                case 1://处理中
                    tvAllocation.setVisibility(View.GONE);
                    tvGet.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    // This branch sits inside the isMySelf check, so the condition always yields
                    // VISIBLE.
                    toolbar_right_tv.setVisibility(isMySelf == true?View.VISIBLE:View.GONE);
                    break;
                case 3://已接收
                    tvAllocation.setVisibility(View.GONE);
                    tvGet.setVisibility(View.GONE);
                    tvDispose.setVisibility(View.GONE);
                    toolbar_right_tv.setVisibility(isMySelf == true?View.VISIBLE:View.GONE);
                    break;
                case 4://已完成
                    hideAllButton();
                    toolbar_right_tv.setVisibility(View.GONE);
                    break;
                case 5://已关闭
                    hideAllButton();
                    toolbar_right_tv.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * Resets only the six action buttons; initUI sets toolbar_right_tv separately.
     */
    private void hideAllButton() {//所有按钮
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
    public RescueManagerPresenter bindPresenter() {
        return new RescueManagerPresenter(this);
    }


    /**
     * Reached through the view binder's debounced listeners for nine views. The view id picks the
     * action, and ids without a case are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                if (isMySelf) {
                    // Until the car's info has arrived, only a new car lookup starts and no dialog
                    // opens on this tap.
                    if (carInfo != null)//不为空打开电子钥匙界面
                        new CarOperationAlertDialog.Builder(this, workOrderId, carInfo, toolbar, true).create().show();
                    else
                        queryCarInfo();
                }
                break;
            case R.id.tv_pointName://点击打开导航
                // A coordinate of 0 counts as missing; any other value goes on to the navigation
                // dialog.
                if (mEntity.getLatitude() != 0 && mEntity.getLongitude() != 0) {
                        // onTakePhoto and onGallery below are this activity's ChooseNaviDialog
                        // listener methods and open the Gaode and Baidu routes.
                        ChooseNaviDialog dialog = new ChooseNaviDialog(this, 0);
                        dialog.show(getFragmentManager(),"ChooseNaviDialog");
                }else {
                    new DialogUtil().showToastNormal(this, "地点经纬度异常");
                }
                break;
            // The number is read from mEntity when the dialog is built and again when the call is
            // placed. ACTION_CALL needs the call permission; if startActivity throws
            // SecurityException, ACTION_DIAL opens the dialer with the number filled in so the
            // user places the call.
            case R.id.tv_afterChargeMileage:
                CustomAlertDialog.Builder mBuilder = new CustomAlertDialog.Builder(this);
                mBuilder.setTitle("提示");
                mBuilder.setMessage("打电话给 " + mEntity.getCustomerMobile());
                mBuilder.setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss());
                mBuilder.setPositiveButton("拨打", (dialog12, which) -> {
                    Intent mIntent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mEntity.getCustomerMobile());
                    mIntent.setData(data);
                    try {
                        startActivity(mIntent);
                    } catch (SecurityException e) {
                        startActivity(new Intent(Intent.ACTION_DIAL, data));
                    }
                    dialog12.dismiss();
                });
                // 生成并显示对话框
                mBuilder.create().show();
                break;
            // GetTaskActivity gets the order id under the key orderid, unlike the workOrderId key
            // the other screens use.
            case R.id.tv_allocation://分配 1
                Intent intent = new Intent(this, GetTaskActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("orderid", workOrderId);
                startActivity(intent);
                break;
            case R.id.tv_get://接收
                // Sends the cached longitude and latitude with the order id. On success the order
                // is reloaded so initUI recomputes the buttons for the new state; on failure only
                // a toast shows.
                getPresenter().receiveOrderById("", "4", mEntity.getWorkOrderId() + "", CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String flag, int tag) {
                        queryRescue();
                    }

                    @Override
                    public void onError(String error, int tag) {
                        new DialogUtil().showToastNormal(RescueManagerActivity.this, error);
                    }
                });

                break;
            // carInfo is passed as it stands, so it is null if the car query has not succeeded
            // yet. The complete screen below gets the same four extras.
            case R.id.tv_dispose://救援处置
                intent = new Intent(this, DisposeRescueActivity.class);
                intent.putExtra("workOrderId", workOrderId);
                intent.putExtra("carNumber", mEntity.getCarNum());
                intent.putExtra("carInfo", carInfo);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            case R.id.tv_complete://救援完成
                intent = new Intent(this, FinishRescueActivity.class);
                intent.putExtra("workOrderId", workOrderId);
                intent.putExtra("carNumber", mEntity.getCarNum());
                intent.putExtra("carInfo", carInfo);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            // The transfer screen gets type 1 plus the order and work group ids taken from this
            // activity's intent.
            case R.id.tv_pass: //转单
                intent = new Intent(this, WorkGroupMemberActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("workOrderId", workOrderId);
                intent.putExtra("workGroupId", workGroupId);
                startActivity(intent);

                break;
            // Closing needs a confirmation first, and the request is sent only from the submit
            // button, after the dialog is dismissed. On success an OperateNotifyEvent is posted so
            // other subscribers can refresh, and this screen finishes.
            case R.id.tv_close://关闭
                NormalDialog normalDialog = new NormalDialog();
                normalDialog.setTitle("关闭工单")
                        .setMessage("确定要关闭该工单吗？")
                        .setCancelListener("取消", new NormalDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelCallback(View view, DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                            }
                        })
                        .setSubmitListener("确定", new NormalDialog.OnSubmitClickListener() {
                            @Override
                            public void onSubmitCallback(View view, DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                getPresenter().closeWorkOrder(Integer.valueOf(mEntity.getWorkOrderId()), CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String result, int tag) {
                                        new DialogUtil().showToastNormal(RescueManagerActivity.this, "关闭成功");
                                        EventBus.getDefault().post(new OperateNotifyEvent());
                                        finish();
                                    }

                                    @Override
                                    public void onError(String error, int tag) {
                                        new DialogUtil().showToastNormal(RescueManagerActivity.this, error);
                                    }
                                });
                            }
                        }).show(getFragmentManager(), NormalDialog.class.getSimpleName());
                break;
        }
    }

    /**
     * Reloads the order only for events whose class name equals PollingManagerActivity's simple
     * name. Null events, empty names and other names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent event) {
        if (event == null || TextUtils.isEmpty(event.getClassName()))
            return;
        if (event.getClassName().equals(PollingManagerActivity.class.getSimpleName())) {
            queryRescue();
        }
    }

    /**
     * Any non-null TransmitEvent closes this screen, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent event) {
        if (event != null)
            finish();
    }

    /**
     * 车辆开锁/关锁状态刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        // A state event that arrives before carInfo has loaded is dropped, and the next
        // queryCarInfo result replaces whatever state was set here.
        if (event == null || carInfo == null || TextUtils.isEmpty(event.getClassName()))
            return;
        // The event's class-name field carries the lock state as integer text.
        carInfo.state = Integer.valueOf(event.getClassName());
    }

    /**
     * Pairs with the registration in initView so EventBus stops delivering events to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the Gaode route to the order's position when that app is installed, otherwise shows a
     * toast. view and flag are not read.
     */
    @Override
    public void onTakePhoto(View view, int flag) {
        if (MapUtil.isHaveGaodeMap(mContext))
            openGaoDeMap(mEntity.getLatitude()+"", mEntity.getLongitude() + "");
        else
            new DialogUtil().showToastNormal(this,"请先安装高德地图");
    }

    /**
     * Works like onTakePhoto, but for the Baidu app.
     */
    @Override
    public void onGallery(View view, int flag) {
        if (MapUtil.isHaveBaiduMap(mContext))
            openBaiduMap(mEntity.getLatitude() + "", mEntity.getLongitude() + "");
        else
            new DialogUtil().showToastNormal(this,"请先安装百度地图");
    }
    /**
     * The coordinates are parsed back to doubles and passed through GpsUtil.gps84_To_Gcj02. The
     * result's getWgLat and getWgLon become dlat and dlon in an androidamap route URI from the
     * user's position to the car. setPackage limits the intent to the Gaode app, and any
     * exception, such as a bad number or no matching activity, is caught with nothing shown.
     */
    public void openGaoDeMap(String gotoLatitude, String gotoLongitude) {
        try {
            if (!TextUtils.isEmpty(gotoLatitude) && !TextUtils.isEmpty(gotoLongitude)) {
                StringBuilder urlStringBuilder = new StringBuilder();

                Gps gotoLang = GpsUtil.gps84_To_Gcj02(Double.parseDouble(gotoLatitude), Double.parseDouble(gotoLongitude));

                urlStringBuilder.append("androidamap://route/plan/?sid=BGVIS1&sname=我的位置&did=BGVIS2");
                urlStringBuilder.append("&dname=");
                urlStringBuilder.append("车的位置");//终点位置信息
                urlStringBuilder.append("&dlat=");
                urlStringBuilder.append(gotoLang.getWgLat());
                urlStringBuilder.append("&dlon=");
                urlStringBuilder.append(gotoLang.getWgLon());

                urlStringBuilder.append("&dev=0&t=0");

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStringBuilder.toString()));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Converts twice, through gps84_To_Gcj02 and then gcj02_To_Bd09, and puts the final pair into
     * an intent URI with the bdapp scheme and the Baidu package. Intent.getIntent parses that URI
     * into the launch intent. Failures are caught with nothing shown, as in openGaoDeMap.
     */
    public void openBaiduMap(String gotoLatitude, String gotoLongitude) {
        try {
            if (!TextUtils.isEmpty(gotoLatitude) && !TextUtils.isEmpty(gotoLongitude)) {

                Gps gotoLang = GpsUtil.gps84_To_Gcj02(Double.parseDouble(gotoLatitude), Double.parseDouble(gotoLongitude));

                Gps endgps = GpsUtil.gcj02_To_Bd09(gotoLang.getWgLat(), gotoLang.getWgLon());

                String url_map = "intent://map/direction?destination=latlng:" + endgps.getWgLat() + "," + endgps.getWgLon() + "|name:" + "车的位置" + "&mode=driving&region=" + "我的位置" + "&src=" + "我的位置" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                Intent intent = Intent.getIntent(url_map);
                startActivity(intent);

            }
        } catch (Exception e) {
        }
    }

}
