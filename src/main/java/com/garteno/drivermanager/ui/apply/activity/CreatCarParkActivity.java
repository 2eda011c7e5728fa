/*
 * Shows one car-moving work order and the actions the current user may take on it. initView reads
 * the order, car and group ids from the launching Intent and registers with EventBus. onResume
 * then loads the order detail through the presenter and the car record through a CarInfoPresenter.
 * A successful detail load fills the rows, rebuilds the step list, and sets the complete, pass and
 * close buttons from the cached user's P4 menu rights and the order state. onClick turns those
 * buttons into the key dialog, follow-up screens or a close request, and EventBus events refresh
 * the order, update the car state or finish the screen.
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
import com.garteno.drivermanager.bean.CarParkCreatBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.apply.presenter.CarParkManagerPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ItemCarParkStepView;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreatCarParkActivity extends BasePhotoActivity<CarParkManagerPresenter> {

    /**
     * These view fields are assigned and cleared by CreatCarParkActivity$$ViewBinder, which writes
     * them directly, so they must stay package-visible and keep these names.
     */
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    AppCompatImageButton toolbar_return_iv;
    Toolbar toolbar;
    TextView tv_subtitle;

    TextView toolbar_right_tv;

    TextView tvLastWash;

    RelativeLayout llLastWashLayout;
    TextView tvThisWash;

    RelativeLayout llThisWashLayout;

    RelativeLayout way_wash_layout;//救援原因
    TextView tv_wash_way;//救援原因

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
     * Holds the step records from the latest detail response; it is cleared and refilled on each
     * success and read by the step views built in initUI.
     */
    private List<CarParkCreatBean.RecordsBean> mData = new ArrayList<>();
    private String workOrderId;
    /**
     * Holds the last detail response. It is assigned before the null check, so after a failed
     * lookup it can be null or an order without an id; onClick reads its number when completing.
     */
    private CarParkCreatBean mEntity;
    private String workGroupId;
    /**
     * The true default is overwritten in initView, where a missing IsMyself extra yields false.
     */
    private boolean isMySelf = true;
    /**
     * Filled asynchronously by queryCarInfo; it stays null until a car query succeeds, and the key
     * dialog is skipped while it is null.
     */
    private CarInfoBean carInfoBean;
    /**
     * Starts empty but is replaced in initView by the carId extra, which is null if the caller
     * sent none.
     */
    private String carId = "";

    private String orderId = "";

    @Override
    public int getLayoutId() {
        return R.layout.module_activity_creat_car_park;
    }

    /**
     * 初始化布局控件
     */
    @Override
    public void initView() {
        // The isRegistered check keeps a repeated initView call from registering twice, which
        // EventBus rejects with an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        workOrderId = getIntent().getStringExtra("workOrderId");
        orderId = getIntent().getStringExtra("orderId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        // The key is spelled IsMyself, unlike the field, and callers must use exactly this
        // spelling.
        isMySelf = getIntent().getBooleanExtra("IsMyself", false);
        carId = getIntent().getStringExtra("carId");

        if (isMySelf) {
            toolbar_right_tv.setText("电子钥匙");
        }
        ExtensionsKt.initToolbar(
                this,
                app_bar,
                collapsing_toolbar_layout,
                tv_subtitle,
                toolbar_return_iv,
                "挪车工单详情",
                "挪车工单详情"
        );

        // Without a work order id the detail query has nothing to ask for, so the screen is closed
        // right after setup.
        if (TextUtils.isEmpty(workOrderId)) {

            finish();
        }
    }

    /**
     * 刷新页面
     */
    @Override
    protected void onResume() {
        // Both queries run on every resume, so returning from the complete or pass screens reloads
        // both the order and the car.
        super.onResume();
        queryHelp();
        queryCarInfo();

    }


    /**
     * 查询挪车工单详情
     */
    private void queryHelp() {

        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putStringParam("workOrderId", workOrderId);


        // The detail query's success path both draws the UI and starts a second car query. After a
        // resume the car record is therefore requested twice, and carInfoBean holds whichever
        // response arrives last.
        getPresenter().getCarParkWorkOrder(baseParamMap, 118, new ResultCallback<CarParkCreatBean>() {
            @Override
            public void onSuccess(CarParkCreatBean entity, int state) {
                mEntity = entity;
                // A null body or one without workOrderId counts as not found. A toast is shown and
                // the screen finishes 2000 ms later, with the previous rows left in place
                // meanwhile.
                if (mEntity == null || TextUtils.isEmpty(mEntity.getWorkOrderId())) {
                    new DialogUtil().showToastNormal(CreatCarParkActivity.this, "查询不到该救援工单详情");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                } else {
                    // mData is cleared before adding so that repeated refreshes do not duplicate
                    // steps. getRecords must not return null, since addAll rejects null.
                    mData.clear();
                    mData.addAll(entity.getRecords());
                    initUI(entity);
                    queryCarInfo();
                }
            }


            @Override
            public void onError(String errorMsg, int errorCode) {
                new DialogUtil().showToastNormal(CreatCarParkActivity.this, errorMsg);
            }
        });
    }

    public void queryCarInfo() {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("id", carId);
        CarInfoPresenter presenter = new CarInfoPresenter(this);
        // Errors are ignored, so a failed car lookup leaves the previous carInfoBean in place.
        presenter.GetCarInfo(paramMap.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean result, int tag) {
                carInfoBean = result;
            }

            @Override
            public void onError(String errorMsg, int tag) {

            }
        });
    }

    /**
     * Each optional row is shown only when its text is non-empty, so a field that comes back empty
     * hides the row instead of showing a blank value.
     */
    private void initUI(CarParkCreatBean entity) {
        if (!TextUtils.isEmpty(entity.getNumber())) {
            llLastWashLayout.setVisibility(View.VISIBLE);
            tvLastWash.setText(entity.getNumber());
        } else {
            llLastWashLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(entity.getPoint())) {
            llThisWashLayout.setVisibility(View.GONE);
        } else {
            llThisWashLayout.setVisibility(View.VISIBLE);
            tvThisWash.setText(entity.getPoint());
        }

        if (TextUtils.isEmpty(entity.getReason())) {
            way_wash_layout.setVisibility(View.GONE);
        } else {
            way_wash_layout.setVisibility(View.VISIBLE);
            tv_wash_way.setText(entity.getReason());
        }

        // The step container is emptied before rebuilding, keeping one ItemCarParkStepView per
        // record; each view receives the whole list plus its own index.
        llStepLayout.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            ItemCarParkStepView itemWashStepView = new ItemCarParkStepView(this, mData, i);
            llStepLayout.addView(itemWashStepView.getContentView());
        }


        // Menu rights come from the UserInfo JSON cached in shared preferences and parsed with
        // Gson. The stored value must parse to a user object with a menu list for the loops below.
        String userInfoStr = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean userInfoBean = new Gson().fromJson(userInfoStr, UserInfoBean.class);


        // This local mData shadows the step-record field for the rest of the method, so the loops
        // below walk menus, not steps.
        List<UserInfoBean.MenusBean> mData = userInfoBean.getMenus();

        // Every action button starts hidden, and only the menu rights below can turn complete,
        // pass or close back on. When isMySelf is false they all stay hidden and the cost row is
        // left as it was.
        hideAllButton();
        if (isMySelf) {
            for (int i = 0; i < mData.size(); i++) {
                UserInfoBean.MenusBean menusBean = mData.get(i);
                // Only the first menu whose parent code is P4 is read, because the break after its
                // button loop ends the search. Button codes are matched exactly, and codes not
                // listed here are ignored.
                if (menusBean.getParentCode().equals("P4")) {
                    List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBean.getButtons();
                    for (int i1 = 0; i1 < buttons.size(); i1++) {
                        UserInfoBean.MenusBean.ButtonsBean buttonsBean = buttons.get(i1);
                        // P4N1, P4N2 and P4N4 show no button here
                        if (buttonsBean.getButtonCode().equals("P4N1")
                                || buttonsBean.getButtonCode().equals("P4N2")
                                || buttonsBean.getButtonCode().equals("P4N4")) {
                            continue;
                        }
                        if (buttonsBean.getButtonCode().equals("P4N5")) {//完成
                            tvComplete.setVisibility(View.VISIBLE);
                            continue;
                        }

                        if (buttonsBean.getButtonCode().equals("P4N6")) {//传阅
                            tvPass.setVisibility(View.VISIBLE);
                            continue;
                        }
                        if (buttonsBean.getButtonCode().equals("P4N7")) {//关闭
                            tvClose.setVisibility(View.VISIBLE);
                            continue;
                        }

                    }
                    break;
                }
            }

            // state must be numeric text, since Integer.valueOf throws NumberFormatException
            // otherwise. This switch runs after the menu rights. States 1 and 3 keep the complete,
            // pass and close buttons that the rights allowed; every other state hides them and the
            // cost row.
            int state = Integer.valueOf(entity.getState());
            // Example: rights P4N5 and P4N7 with state 1 leave complete and close visible and pass
            // hidden; the same rights with state 2 hide all three buttons and the cost row.
            if (state == 1) {
                if (isMySelf) {
                    // complete, pass and close keep what the menu rights allowed
                } else {
                    cost_wash_layout.setVisibility(View.GONE);
                    tvClose.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    tvPass.setVisibility(View.GONE);
                }
            } else if (state == 3) {
                if (isMySelf) {
                    // complete, pass and close keep what the menu rights allowed
                } else {
                    cost_wash_layout.setVisibility(View.GONE);
                    tvClose.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    tvPass.setVisibility(View.GONE);
                }
            } else if (state == 2) {
                cost_wash_layout.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);
                tvPass.setVisibility(View.GONE);
            } else if (state == 0) {
                tvClose.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);
                tvPass.setVisibility(View.GONE);
                cost_wash_layout.setVisibility(View.GONE);
            }
            else
            {
                cost_wash_layout.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);
                tvPass.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides all six action buttons; the cost row is handled separately in initUI.
     */
    private void hideAllButton() {
        tvAllocation.setVisibility(View.GONE);
        tvGet.setVisibility(View.GONE);
        tvDispose.setVisibility(View.GONE);
        tvComplete.setVisibility(View.GONE);
        tvPass.setVisibility(View.GONE);
        tvClose.setVisibility(View.GONE);
    }

    /**
     * 初始化地图
     */
    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    /**
     * 绑定Presenter
     */
    @Override
    public CarParkManagerPresenter bindPresenter() {
        return new CarParkManagerPresenter(this);
    }

    /**
     * Receives the debounced clicks forwarded by the binder and dispatches them by view id; ids
     * without a case fall to default and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_tv://获取钥匙
                // The key dialog opens only for the order's own user and only after the car record
                // has loaded; earlier taps do nothing.
                if (isMySelf) {
                    if (carInfoBean != null) {
                        CarOperationAlertDialog carOperationAlertDialog = new CarOperationAlertDialog.Builder(this, workOrderId, carInfoBean, toolbar, true).create();
                        carOperationAlertDialog.show();
                    }

                }

                break;
            case R.id.tv_complete://完成
                Intent intentComplete = new Intent(this, FinishCarParkActivity.class);
                intentComplete.putExtra("workOrderId", workOrderId);
                intentComplete.putExtra("carId", carId);
                // Reads mEntity, so this relies on a detail load having succeeded. CarInfo may
                // still be null if the car query has not answered.
                intentComplete.putExtra("carNumber", mEntity.getNumber());
                // Passing CarInfoBean as an extra requires it to be Serializable or Parcelable.
                intentComplete.putExtra("CarInfo", carInfoBean);
                startActivity(intentComplete);

                break;
            case R.id.tv_pass:
                Intent workIntent = new Intent(CreatCarParkActivity.this, WorkGroupMemberActivity.class);
                workIntent.putExtra("type", 1);
                workIntent.putExtra("workGroupId", workGroupId);
                workIntent.putExtra("workOrderId", workOrderId);
                startActivity(workIntent);
                break;
            case R.id.tv_close:
                NormalDialog normalDialog = new NormalDialog();

                // Closing asks for confirmation first. Both buttons dismiss the dialog, and only
                // the confirm path sends a request.
                normalDialog.setTitle("关闭工单")
                        .setMessage("确定要关闭该工单吗？")
                        .setCancelListener("取消", (view, dialogFragment) -> dialogFragment.dismiss())
                        .setSubmitListener("确定", (view, dialogFragment) -> {
                            dialogFragment.dismiss();
                            // The close request carries the cached longitude and latitude, so it
                            // is refused locally with a toast when either is empty.
                            if (TextUtils.isEmpty(CacheInfo.getLongitude()) || TextUtils.isEmpty(CacheInfo.getLatitude()))
                                new DialogUtil().showToastNormal(this, "经纬度为空");
                            else {
                                BaseParamMap paramMap = new BaseParamMap();
                                paramMap.putStringParam("workOrderId", workOrderId);
                                paramMap.putStringParam("longitude", CacheInfo.getLongitude());
                                paramMap.putStringParam("latitude", CacheInfo.getLatitude());
                                // On success CloseCarParkOrderCallback toasts, posts
                                // OperateNotifyEvent and closes this screen.
                                getPresenter().closeWorkOrder(paramMap, 34, new CloseCarParkOrderCallback(this));
                            }
                        }).show(getFragmentManager(), NormalDialog.class.getSimpleName());


                break;
            default:
                break;
        }
    }

    /**
     * 通知消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent event) {
        // Refreshes only for events whose class name equals CreatHelpActivity's simple name; other
        // ObjectNotifyEvents are ignored.
        if (event != null && !TextUtils.isEmpty(event.getClassName()) && event.getClassName().equals(CreatHelpActivity.class.getSimpleName())) {
            queryHelp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        // The event's class name field carries the new car state as numeric text, and
        // Integer.valueOf throws on anything else. The update is dropped while carInfoBean is
        // still null.
        if (event != null && !TextUtils.isEmpty(event.getClassName()) && carInfoBean != null) {
            carInfoBean.state = Integer.valueOf(event.getClassName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent event) {
        // Any TransmitEvent closes this screen, whatever its contents.
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView, so the bus stops delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
