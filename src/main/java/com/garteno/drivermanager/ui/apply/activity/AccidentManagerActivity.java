/*
 * Shows and drives one accident work order. initView reads the order id, car number, work group
 * id, car id and the IsMyself flag from the Intent, and closes the screen when the order id is
 * empty. Every onResume reloads the order through the presenter; initUI then fills the detail rows
 * and the step list, and car info is fetched afterwards. Which action buttons appear depends on
 * the logged-in user's stored menu permissions combined with the order state. onClick routes taps
 * to a phone call, map navigation, the follow-up screens, or receive/close requests. EventBus
 * subscriptions, registered in initView and released in onDestroy, reload the order, update the
 * car state or close the screen.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.Manifest;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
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
import com.garteno.drivermanager.bean.AccidentBean;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.Gps;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.presenter.AccidentManagerPresenter;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.GpsUtil;
import com.garteno.drivermanager.utils.MapUtil;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;
import com.garteno.drivermanager.utils.widgetview.zoom.ItemAccidentStepView;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Name:事故工单
 */
public class AccidentManagerActivity extends BaseActivity<AccidentManagerPresenter> implements ChooseNaviDialog.OnPhotoOperaListener {

    /**
     * These view fields are assigned by the ViewBinder and are null until it has bound them.
     */
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    /**
     * Despite its name, this view shows the customer name (see initUI).
     */
    TextView tvBeforeChargeMileage;
    /**
     * Shows the car order number.
     */
    TextView tvBeforeSoc;
    /**
     * Shows the time the accident happened.
     */
    TextView tvUseState;
    /**
     * Shows the place the accident happened. Tapping it offers map navigation to the order's
     * coordinates.
     */
    TextView tvPointName;
    /**
     * Shows whether anyone was hurt.
     */
    TextView tvLastOrderTime;
    TextView tvComplete;
    TextView tvPass;
    TextView tvClose;
    LinearLayout llBeforeChargeMileageLayout;
    /**
     * Shows the customer's mobile number. Tapping it opens the call dialog.
     */
    TextView tvAfterChargeMileage;
    LinearLayout llAfterChargeMileageLayout;
    LinearLayout llBeforeSocLayout;
    /**
     * Shows the order priority as text.
     */
    TextView tvAfterSoc;
    LinearLayout llAfterSocLayout;
    LinearLayout llUseStateLayout;
    LinearLayout llPointNameLayout;
    LinearLayout llLastOrderTimeLayout;
    /**
     * Shows the accident type.
     */
    TextView tvChargeMoney;
    LinearLayout llChargeMoneyLayout;
    TextView tvAllocation;
    TextView tvGet;
    TextView tvDispose;
    LinearLayout llStepLayout;
    LinearLayout curgoup_layout;
    TextView tv_group;

    /**
     * 车牌号
     */
    private String carnum="";
    /**
     * Required: initView closes the screen when this is empty. It is used to load the order and is
     * passed on to the follow-up screens.
     */
    private String workOrderId;
    /**
     * Only passed on to the transfer screen.
     */
    private String workGroupId;
    /**
     * Taken from the Intent, not from the loaded order. It is used to fetch car info and is passed
     * to the dispose and complete screens.
     */
    private String carid = "";
    /**
     * Starts as an empty bean, so a tap before the first load reads empty values rather than null.
     * It is replaced on each successful reload.
     */
    private AccidentBean mEntity = new AccidentBean();
    /**
     * Null until queryCarInfo succeeds. A tap on the toolbar right text only re-fetches it while
     * it is null, and onCarState updates its state.
     */
    private CarInfoBean carinfo;
    /**
     * Cleared and refilled on each successful reload. Each step view receives this same list
     * together with its own index.
     */
    private List<AccidentBean.WorkOrderStateVoBean> mData = new ArrayList<>();
    /**
     * The true default is always overwritten in initView by the extra, which defaults to false, so
     * a missing extra means false. The flag gates the key text, every action button and the
     * toolbar right tap.
     */
    private boolean isMySelf=true;
    @Override
    public int getLayoutId() {
        return R.layout.module_activity_accidentmanager;
    }

    @Override
    public void initView() {
        // Registering only when not already registered keeps a repeated initView from registering
        // twice. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        carnum = getIntent().getStringExtra("carNumber");
        workOrderId = getIntent().getStringExtra("workOrderId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        carid = getIntent().getStringExtra("carId");
        isMySelf=getIntent().getBooleanExtra("IsMyself",false);
        // finish only schedules the close, so the remaining lines of initView still run.
        if (TextUtils.isEmpty(workOrderId)) {
            finish();
        }
        // When the flag is false, the text set by the layout is kept.
        if(isMySelf){
            toolbar_right_tv.setText("电子钥匙");
        }

        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "事故工单-"+carnum ,"事故工单-"+carnum);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public AccidentManagerPresenter bindPresenter() {
        return new AccidentManagerPresenter(this);
    }

    /**
     * Reloading here on every resume means changes made in the dispose, complete or transfer
     * screens show up when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryAccident();
    }

    private void queryAccident() {
        // On success the order replaces mEntity, refills the step list and redraws the screen. Car
        // info is requested only after that, so the two requests run in sequence. On error only a
        // toast is shown, and the previous screen content stays.
        getPresenter().queryAccidentOrderById(workOrderId, new ResultCallback<AccidentBean>() {
            @Override
            public void onSuccess(AccidentBean entity, int Tag) {
                mEntity = entity;
                mData.clear();
                mData.addAll(entity.getWorkOrderStateVo());
                initUI(entity);
                queryCarInfo();
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(AccidentManagerActivity.this,error);
            }
        });
    }

    /**
     * Tag 49 is passed through to the callback unchanged. A success stores the car info; an error
     * shows a toast and leaves carinfo as it was.
     */
    public void queryCarInfo(){
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("id", carid);
        new CarInfoPresenter(this).GetCarInfo(map.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean s, int tag) {
                carinfo=s;
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(AccidentManagerActivity.this, error);
            }
        });
    }
    /**
     * Each detail row is made visible only when its value is non-empty. This method never hides
     * those rows again, so a row shown once stays shown.
     */
    private void initUI(AccidentBean entity) {
        if (!TextUtils.isEmpty(entity.getCustomerName())) {
            tvBeforeChargeMileage.setText(entity.getCustomerName());
            llBeforeChargeMileageLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(entity.getCustomerMobile())) {
            tvAfterChargeMileage.setText(entity.getCustomerMobile());
            llAfterChargeMileageLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(entity.getCarOrderNumber())) {
            tvBeforeSoc.setText(entity.getCarOrderNumber());
            llBeforeSocLayout.setVisibility(View.VISIBLE);
        }
        // The string built from the priority is never empty, so this block always runs. For
        // example, priority 1 shows 一般, while 0 and 2 show 高 and 低. Any other value leaves the old
        // text, but the row is still shown.
        if (!TextUtils.isEmpty("" + entity.getPriority())) {
            if ("0".equals("" + entity.getPriority()))
                tvAfterSoc.setText("高");
            else if ("1".equals("" + entity.getPriority())) {
                tvAfterSoc.setText("一般");
            }else if ("2".equals("" + entity.getPriority())) {
                tvAfterSoc.setText("低");
            }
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

        // This check also always passes. Type 0 is single-party and 1 is multi-party; other values
        // leave the text unchanged. This branch never changes the row's visibility.
        if (!TextUtils.isEmpty("" + entity.getAccidentType())) {
            switch (entity.getAccidentType()) {
                case 0:
                    tvChargeMoney.setText("单方事故");
                    break;
                case 1:
                    tvChargeMoney.setText("多方事故");
                    break;
            }
        }
        // The injury flag is a string: "1" shows 有 and "0" shows 无. Any other value leaves the
        // text unchanged.
        if (!TextUtils.isEmpty(entity.getIsHurt())) {
            switch (entity.getIsHurt()) {//是否有伤
                case "1":
                    tvLastOrderTime.setText("有");
                    break;
                case "0":
                    tvLastOrderTime.setText("无");
                    break;
            }
        }
        // Old step views are removed before rebuilding so that reloads do not stack them. When the
        // list is empty the container is hidden, and it is shown again once steps exist.
        if (mData.size() > 0) {
            llStepLayout.removeAllViews();
            llStepLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mData.size(); i++) {
                // Each step view gets the full list plus its position, so it can render itself
                // relative to its neighbours.
                ItemAccidentStepView itemChargeStepView = new ItemAccidentStepView(this, mData, i);
                llStepLayout.addView(itemChargeStepView.getContentView());
            }
        } else
            llStepLayout.setVisibility(View.GONE);

        // Unlike the detail rows, the group row is switched both ways on every redraw.
        if(!TextUtils.isEmpty(entity.getGroupName())){
            curgoup_layout.setVisibility(View.VISIBLE);
            tv_group.setText(entity.getGroupName());
        }else{
            curgoup_layout.setVisibility(View.GONE);
        }
        // The logged-in user is parsed from the JSON stored under "UserInfo" in preferences each
        // time the screen redraws.
        String userInfo=SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean=new Gson().fromJson(userInfo,UserInfoBean.class);
        List<UserInfoBean.MenusBean> menus=loginBean.getMenus();
        // Hiding everything first means a button appears only if the permission loop below turns
        // it on. When isMySelf is false, all of them stay hidden.
        hideAllButton();
        if(isMySelf){
            // Only the first menu with parent code P4 is used, and each of its button codes
            // switches on one button. For example, codes P4N2 and P4N7 show tvGet and tvClose.
            for(int i=0;i<menus.size();i++){
                UserInfoBean.MenusBean bean=menus.get(i);
                if(bean.getParentCode().equals("P4")){
                    List<UserInfoBean.MenusBean.ButtonsBean> buttons=bean.getButtons();
                    for(int j=0;j<buttons.size();j++){
                        UserInfoBean.MenusBean.ButtonsBean buttonsBean=buttons.get(j);
                        if(buttonsBean.getButtonCode().equals("P4N1")){
                            tvAllocation.setVisibility(View.VISIBLE);
                        }else if(buttonsBean.getButtonCode().equals("P4N2")){
                            tvGet.setVisibility(View.VISIBLE);
                        }else if(buttonsBean.getButtonCode().equals("P4N4")){
                            tvDispose.setVisibility(View.VISIBLE);
                        }else if(buttonsBean.getButtonCode().equals("P4N5")){
                            tvComplete.setVisibility(View.VISIBLE);
                        }else if(buttonsBean.getButtonCode().equals("P4N6")){
                            tvPass.setVisibility(View.VISIBLE);
                        }else if(buttonsBean.getButtonCode().equals("P4N7")){
                            tvClose.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
            }
            // The state then hides some of the buttons the permissions allowed. Example with every
            // permission: state 0 keeps allocation, get and close; state 1 keeps dispose, pass and
            // close. States 4 and 5 hide all of them. Other states keep the permission result
            // unchanged.
            switch (entity.getState()) {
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
                    // This line sits inside the isMySelf branch, so the condition is true here and
                    // the text is made visible.
                    toolbar_right_tv.setVisibility(isMySelf?View.VISIBLE:View.GONE);
                    break;
                case 3:
                    tvAllocation.setVisibility(View.GONE);
                    tvGet.setVisibility(View.GONE);
                    tvDispose.setVisibility(View.GONE);
                    toolbar_right_tv.setVisibility(isMySelf?View.VISIBLE:View.GONE);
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
     * Does not touch toolbar_right_tv; each state case sets that view on its own.
     */
    private void hideAllButton(){
        tvAllocation.setVisibility(View.GONE);
        tvGet.setVisibility(View.GONE);
        tvDispose.setVisibility(View.GONE);
        tvComplete.setVisibility(View.GONE);
        tvPass.setVisibility(View.GONE);
        tvClose.setVisibility(View.GONE);
    }

    /**
     * A single handler for every tappable view wired by the ViewBinder, chosen by view id.
     */
    public void onClick(View v){
        Intent intent;
        switch (v.getId()){
            case R.id.tv_afterChargeMileage:
                // The number shown in the dialog and the number dialled are both read from mEntity
                // at tap time.
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("打电话给 " + mEntity.getCustomerMobile());
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + mEntity.getCustomerMobile());
                        intent.setData(data);
                        // Without the CALL_PHONE grant the dialer is opened with the number
                        // instead.
                        if (ActivityCompat.checkSelfPermission(AccidentManagerActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            intent.setAction(Intent.ACTION_DIAL);
                        }
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.tv_allocation:
                //分配
                intent=new Intent(this, GetTaskActivity.class);
                // This screen takes the order id under the key "orderid", not "workOrderId".
                intent.putExtra("type",1);
                intent.putExtra("orderid",workOrderId);
                startActivity(intent);
                break;
            // Receive sends the order id from the loaded bean, the fixed values "" and "4", and
            // the cached current location. On success the order is reloaded so that the buttons
            // follow the new state.
            case R.id.tv_get:
                //领取
                getPresenter().receiveOrderById("", "4", "" + mEntity.getWorkOrderId(), CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String flag, int Tag) {
                        queryAccident();
                    }

                    @Override
                    public void onError(String error, int tag) {
                        new DialogUtil().showToastNormal(AccidentManagerActivity.this,error);
                    }
                });
                break;
            // carinfo is passed as it stands, so it is null if the car info request has not
            // completed yet.
            case R.id.tv_dispose:
                //处理
                intent=new Intent(this,DisposeAccidentActivity.class);
                intent.putExtra("workOrderId",workOrderId);
                intent.putExtra("carNumber",mEntity.getCarNum());
                intent.putExtra("carInfo",carinfo);
                intent.putExtra("carId",carid);
                startActivity(intent);
                break;
            case R.id.tv_complete:
                //完成
                intent=new Intent(this,FinishAccidentActivity.class);
                intent.putExtra("workOrderId",workOrderId);
                intent.putExtra("carNumber",mEntity.getCarNum());
                intent.putExtra("carInfo",carinfo);
                intent.putExtra("carId",carid);
                startActivity(intent);
                break;
            // Transfer opens the work group member screen with type 1, the order id and the work
            // group id.
            case R.id.tv_pass:
                //转交
                intent=new Intent(this,WorkGroupMemberActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("workOrderId",workOrderId);
                intent.putExtra("workGroupId",workGroupId);
                startActivity(intent);
                break;
            case R.id.tv_pointName:
                // A coordinate of 0 is rejected; other values go on to the navigation dialog.
                if (mEntity.getLatitude() == 0 || mEntity.getLongitude() == 0) {
                    new DialogUtil().showToastNormal(AccidentManagerActivity.this, "地点经纬度异常");
                    return;
                }
                // This activity is the dialog's listener: onTakePhoto opens the first map choice
                // and onGallery the second.
                ChooseNaviDialog dialog = new ChooseNaviDialog(this, 0);
                dialog.show(getFragmentManager(), "ChooseNaviDialog");
                break;
            case R.id.tv_close:
                new NormalDialog().setTitle("关闭工单").setMessage("确定要关闭该工单吗？")
                        .setCancelListener("取消", new NormalDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelCallback(View view, DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                            }
                        })
                        .setSubmitListener("确定", new NormalDialog.OnSubmitClickListener() {
                            @Override
                            public void onSubmitCallback(View view, DialogFragment dialogFragment) {
                                // The confirm dialog is dismissed before the close request is
                                // sent, so a failure appears only as a toast.
                                dialogFragment.dismiss();
                                getPresenter().closeWorkOrder(mEntity.getWorkOrderId(), CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String s, int tag) {
                                        new DialogUtil().showToastNormal(AccidentManagerActivity.this,"关闭成功");
                                        // Other subscribers are notified of the closed order
                                        // before this screen finishes.
                                        EventBus.getDefault().post(new OperateNotifyEvent());
                                        finish();
                                    }

                                    @Override
                                    public void onError(String error, int tag) {
                                        new DialogUtil().showToastNormal(AccidentManagerActivity.this,error);
                                    }
                                });
                            }
                        })
                        .show(getFragmentManager(), NormalDialog.class.getSimpleName());
                break;
            case R.id.toolbar_right_tv:
                if(isMySelf){
                    // When car info is not loaded yet, the tap only starts a fetch, and the user
                    // must tap again to get the dialog.
                    if(carinfo != null){
                        CarOperationAlertDialog.Builder builder1 = new CarOperationAlertDialog.Builder(this, workOrderId, carinfo, toolbar, true);
                        builder1.create().show();
                    }else{
                        queryCarInfo();
                    }
                }
                break;
        }
    }

    /**
     * The order is reloaded only when the event names PollingManagerActivity by its simple class
     * name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getClassName())) {
            if(event.getClassName().equals(PollingManagerActivity.class.getSimpleName())){
                queryAccident();
            }
        }
    }

    /**
     * The event's class name field carries the new car state as a number. It is parsed and written
     * into carinfo, and ignored while carinfo is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event != null && carinfo != null && !TextUtils.isEmpty(event.getClassName())) {
            carinfo.state=Integer.valueOf(event.getClassName());
        }
    }

    /**
     * Any non-null TransmitEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens navigation in the app checked by isHaveGaodeMap, or shows a toast asking the user to
     * install it.
     */
    @Override
    public void onTakePhoto(View view, int flag) {
        if (MapUtil.isHaveGaodeMap(mContext))
            openGaoDeMap( "" + mEntity.getLatitude(),  "" + mEntity.getLongitude());
        else
            new DialogUtil().showToastNormal(this,"请先安装高德地图");
    }

    @Override
    public void onGallery(View view, int flag) {
        // Same pattern for the app checked by isHaveBaiduMap.
        if (MapUtil.isHaveBaiduMap(mContext))
            openBaiduMap("" + mEntity.getLatitude(), "" + mEntity.getLongitude());
        else
            new DialogUtil().showToastNormal(this,"请先安装百度地图");
    }

    //调起高德地图
    public void openGaoDeMap(String gotoLatitude, String gotoLongitude) {
        try {
            // Both arguments come from concatenating a double with "", so they are never empty in
            // this class.
            if (TextUtils.isEmpty(gotoLatitude) || TextUtils.isEmpty(gotoLongitude))
                return;
            // The stored coordinates are passed through GpsUtil.gps84_To_Gcj02 before being put
            // into the route URI.
            Gps gotoLang = GpsUtil.gps84_To_Gcj02(Double.parseDouble(gotoLatitude), Double.parseDouble(gotoLongitude));
            String url = "androidamap://route/plan/?sid=BGVIS1&sname=我的位置&did=BGVIS2&dname=车的位置&dlat=" + gotoLang.getWgLat() + "&dlon=" + gotoLang.getWgLon() + "&dev=0&t=0";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Setting the package sends the intent to that one app. Any exception, such as no
            // matching activity, is caught and ignored, so the tap then does nothing.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (Exception e) {
        }

    }

    //调起百度地图
    public void openBaiduMap(String gotoLatitude, String gotoLongitude) {
        try {
            // The "" prefix means a null argument becomes the text null rather than empty, so this
            // check passes it and the parse below throws into the empty catch.
            if (TextUtils.isEmpty("" + gotoLatitude) || TextUtils.isEmpty("" + gotoLongitude))
                return;
            Gps gotoLang = GpsUtil.gps84_To_Gcj02(Double.parseDouble(gotoLatitude), Double.parseDouble(gotoLongitude));
            // This app gets a second conversion step, gcj02_To_Bd09, applied to the first result
            // before the destination is written.
            Gps endgps = GpsUtil.gcj02_To_Bd09(gotoLang.getWgLat(), gotoLang.getWgLon());
            String url_map = "intent://map/direction?destination=latlng:" + endgps.getWgLat() + "," + endgps.getWgLon() + "|name:车的位置" +//终点，latnlng终点坐标
                    "&mode=driving" +//导航路线方式
                    "&region=我的位置" +//区域
                    "&src=我的位置" +
                    "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            // Intent.getIntent parses the intent: URI, taking the scheme and target package from
            // its #Intent section.
            Intent intent = Intent.getIntent(url_map);
            startActivity(intent);
        } catch (Exception e) {
        }

    }
}
