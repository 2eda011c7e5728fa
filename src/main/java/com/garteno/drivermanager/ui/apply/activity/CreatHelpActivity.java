/*
 * Shows one rescue work order and lets a user with rights act on it. initView reads the ids from
 * the launching Intent, registers for EventBus events and sets up the toolbar. Every onResume then
 * requests the order through HelpManagerPresenter and the car through CarInfoPresenter; a
 * successful order reply fills mEntity, mData and orderId before initUI redraws the rows, the step
 * list and the action buttons. onClick dispatches on the view id, either to confirmation dialogs
 * that call the presenter or to other activities that receive the ids and loaded beans. Three
 * EventBus subscribers refresh the order, update the cached car state or close the screen, and
 * onDestroy unregisters.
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

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.CarHelpcreatBean;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.apply.presenter.HelpManagerPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ItemHelpStepView;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Typed with HelpManagerPresenter, so getPresenter() yields the presenter whose
 * queryHelpOrderById, peopleCloseWorkOrder and closeWorkOrder are called below.
 */
public class CreatHelpActivity extends BasePhotoActivity<HelpManagerPresenter> {

    @Bind(R.id.app_bar)
    AppBarLayout app_bar;
    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsing_toolbar_layout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_return_iv)
    AppCompatImageButton toolbar_return_iv;
    @Bind(R.id.tv_subtitle)
    TextView tv_subtitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbar_right_tv;
    @Bind(R.id.tv_last_wash)
    TextView tvLastWash;
    @Bind(R.id.ll_last_wash_layout)
    RelativeLayout llLastWashLayout;
    @Bind(R.id.tv_this_wash)
    TextView tvThisWash;
    @Bind(R.id.ll_this_wash_layout)
    RelativeLayout llThisWashLayout;
    @Bind(R.id.way_wash_layout)
    RelativeLayout way_wash_layout;
    @Bind(R.id.tv_wash_way)
    TextView tv_wash_way;
    @Bind(R.id.way_business_layout)
    RelativeLayout way_business_layout;
    @Bind(R.id.tv_wash_business)
    TextView tv_wash_business;
    @Bind(R.id.cost_wash_layout)
    RelativeLayout cost_wash_layout;
    @Bind(R.id.tv_wash_cost)
    TextView tv_wash_cost;
    @Bind(R.id.tv_allocation)
    TextView tvAllocation;
    @Bind(R.id.tv_get)
    TextView tvGet;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.tv_dispose)
    TextView tvDispose;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    @Bind(R.id.tv_close)
    TextView tvClose;
    @Bind(R.id.ll_step_layout)
    LinearLayout llStepLayout;
    @Bind(R.id.curgoup_layout)
    RelativeLayout curgoup_layout;
    @Bind(R.id.tv_group)
    TextView tv_group;
    /**
     * 数据Bean
     */
    private CarHelpcreatBean mEntity;

    /**
     * 工单状态步骤List
     */
    private List<CarHelpcreatBean.WorkOrderStateVoBean> mData = new ArrayList();

    /**
     * Taken only from the Intent, never from the order reply, and passed on to
     * WorkGroupMemberActivity by the tv_pass action.
     */
    private String workGroupId;// 工作组Id
    /**
     * Key of every order request here; initView finishes the screen when the extra is empty.
     */
    private String workOrderId;// 工单标识
    /**
     * The true default is always replaced in initView by the IsMyself extra, which defaults to
     * false. When false, the toolbar text is not set, the key dialog does not open and initUI
     * leaves every action button hidden.
     */
    private boolean isMySelf = true;//是否权限处理
    /**
     * Filled asynchronously by queryCarInfo and kept as it is on failure, so it is null until the
     * first car reply arrives; onCarState edits its state in place.
     */
    private CarInfoBean carInfoBean;
    /**
     * Replaced in initView by the carId extra, which is null when that extra is absent; used as
     * the car query id and passed to FinishHelpWorkOrderActivity.
     */
    private String carid = "";
    /**
     * Starts from the orderId extra and is overwritten by the order reply's getOrderId(); the
     * manual car return request sends this value.
     */
    private String orderId = "";


    /**
     * The layout must contain every id that the ViewBinder looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.module_activity_creat_help;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber is registered twice, so this check keeps a
        // repeated initView call from failing; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        workOrderId = getIntent().getStringExtra("workOrderId");
        orderId = getIntent().getStringExtra("orderId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        isMySelf = getIntent().getBooleanExtra("IsMyself", false);
        carid = getIntent().getStringExtra("carId");
        if (isMySelf)
            toolbar_right_tv.setText("电子钥匙");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "订单救援工单详情", "订单救援工单详情");
        // An empty workOrderId ends the screen, since every order request keys on it. The lines
        // above still run first.
        if (TextUtils.isEmpty(workOrderId)) {
            finish();
        }

    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    /**
     * Creates the presenter that queryHelp and the two close actions reach through getPresenter().
     */
    @Override
    public HelpManagerPresenter bindPresenter() {
        return new HelpManagerPresenter(this);
    }

    /**
     * Refreshes on every return to the screen, for example after FinishHelpWorkOrderActivity or
     * WorkGroupMemberActivity closes. The two requests are independent and may complete in either
     * order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryHelp();
        queryCarInfo();
    }

    /**
     * 查询救援工单详情
     */
    final void queryHelp() {
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putStringParam("workOrderId", workOrderId);
        // 113 is the request type handed back as type in the callback; neither branch reads it.
        getPresenter().queryHelpOrderById(baseParamMap, 113, new ResultCallback<CarHelpcreatBean>() {
            @Override
            public void onSuccess(CarHelpcreatBean carHelpcreatBean, int type) {
                mEntity = carHelpcreatBean;
                // A reply counts as found only if it is non-null and has a non-empty works order
                // id. Otherwise the user sees a toast and the screen closes 2000 ms later.
                if (mEntity != null && !TextUtils.isEmpty(mEntity.getWorksOrderId())) {
                    // Clearing first keeps the step list from doubling, because the same list is
                    // refilled on every onResume and every event-driven refresh.
                    mData.clear();
                    mData.addAll(carHelpcreatBean.getWorkOrderStateVo());
                    orderId = mEntity.getOrderId();
                    initUI(carHelpcreatBean);
                    // Asks for the car again once the order arrives, so one onResume issues two
                    // car requests, and whichever reply lands last sets carInfoBean.
                    queryCarInfo();
                } else {
                    new DialogUtil().showToastNormal(CreatHelpActivity.this, "查询不到该救援工单详情");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onError(String msg, int type) {
                // On failure only the message is shown; mEntity, mData and the screen keep their
                // previous content.
                new DialogUtil().showToastNormal(CreatHelpActivity.this, msg);
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initUI(CarHelpcreatBean carHelpcreatBean) {
        // Each info row is shown only when its value is non-empty. For example, a blank customer
        // mobile hides way_wash_layout entirely instead of showing an empty field.
        if (!TextUtils.isEmpty(carHelpcreatBean.getCarNumber())) {
            llLastWashLayout.setVisibility(View.VISIBLE);
            tvLastWash.setText(carHelpcreatBean.getCarNumber());
        } else {
            llLastWashLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(carHelpcreatBean.getCustomerName())) {
            llThisWashLayout.setVisibility(View.GONE);
        } else {
            llThisWashLayout.setVisibility(View.VISIBLE);
            tvThisWash.setText(carHelpcreatBean.getCustomerName());
        }
        if (TextUtils.isEmpty(carHelpcreatBean.getCustomerMobile())) {
            way_wash_layout.setVisibility(View.GONE);
        } else {
            way_wash_layout.setVisibility(View.VISIBLE);
            tv_wash_way.setText(carHelpcreatBean.getCustomerMobile());
        }
        if (TextUtils.isEmpty(carHelpcreatBean.getOrderCode())) {
            way_business_layout.setVisibility(View.GONE);
        } else {
            way_business_layout.setVisibility(View.VISIBLE);
            tv_wash_business.setText(carHelpcreatBean.getOrderCode());
        }
        // Removes the previous rows, then adds one ItemHelpStepView per entry of mData, each given
        // the whole list and its index; three state entries give three rows.
        llStepLayout.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            ItemHelpStepView itemWashStepView = new ItemHelpStepView(this, mData, i);
            llStepLayout.addView(itemWashStepView.getContentView());
        }
        //控制按钮显示
        String mUserInfoOld = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        //字符串转实体
        Gson gson = new Gson();
        UserInfoBean loginBean = gson.fromJson(mUserInfoOld, UserInfoBean.class);

        List<UserInfoBean.MenusBean> menus = loginBean.getMenus();

        // Hiding all six buttons first means only those granted below reappear; tvAllocation,
        // tvGet and tvDispose are not made visible again anywhere in this method.
        hideAllButton();

        // Without own rights the buttons stay hidden, and cost_wash_layout keeps whatever
        // visibility it had before.
        if (isMySelf) {
            for (int i = 0; i < menus.size(); i++) {
                UserInfoBean.MenusBean menusBean = menus.get(i);
                // Only the first menu whose parent code is "P4" is scanned; the break after its
                // buttons stops the outer loop.
                if (menusBean.getParentCode().equals("P4")) {
                    List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBean.getButtons();
                    for (int j = 0; j < buttons.size(); j++) {
                        UserInfoBean.MenusBean.ButtonsBean buttonsBean = buttons.get(j);
                        // Button codes map to buttons: P4N5 shows tvComplete, P4N6 tvPass and P4N7
                        // tvClose, and other codes are ignored.
                        if (buttonsBean.getButtonCode().equals("P4N5")) {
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
            int state = Integer.valueOf(carHelpcreatBean.getState());

            // The switch runs after the menu scan: states 1 and 3 show the cost row and keep the
            // buttons that the menu rights allowed, and every other state hides all four.
            switch (state) {
                case 0:
                    cost_wash_layout.setVisibility(View.GONE);
                    tvClose.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    tvPass.setVisibility(View.GONE);
                    break;
                // Example: state "1" with the P4 buttons [P4N5, P4N7] leaves tvComplete and
                // tvClose visible and tvPass hidden, and shows cost_wash_layout.
                case 1:
                    if (isMySelf) {
                        cost_wash_layout.setVisibility(View.VISIBLE);
                    } else {
                        cost_wash_layout.setVisibility(View.GONE);
                        tvClose.setVisibility(View.GONE);
                        tvComplete.setVisibility(View.GONE);
                        tvPass.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (isMySelf) {
                        cost_wash_layout.setVisibility(View.VISIBLE);
                    } else {
                        cost_wash_layout.setVisibility(View.GONE);
                        tvClose.setVisibility(View.GONE);
                        tvComplete.setVisibility(View.GONE);
                        tvPass.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    cost_wash_layout.setVisibility(View.GONE);
                    tvClose.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    tvPass.setVisibility(View.GONE);
                    break;
                case 5:
                    cost_wash_layout.setVisibility(View.GONE);
                    tvClose.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    tvPass.setVisibility(View.GONE);
                    break;
                default:
                    cost_wash_layout.setVisibility(View.GONE);
                    tvClose.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    tvPass.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 隐藏所有按钮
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
     * The id list matches the eight views the ViewBinder attaches forwarding listeners to, and all
     * of them route here.
     */
    @OnClick({R.id.tv_close, R.id.tv_complete, R.id.tv_dispose, R.id.tv_pass, R.id.toolbar_right_tv
            , R.id.tv_wash_cost, R.id.tv_allocation, R.id.tv_get})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the key dialog only for a user with own rights and only after the car reply
            // has arrived; otherwise the tap does nothing.
            case R.id.toolbar_right_tv://查看电子钥匙
                if (isMySelf) {
                    if (carInfoBean != null)
                        new CarOperationAlertDialog.Builder(this, workOrderId, carInfoBean, toolbar, true, "订单救援").create().show();
                }
                break;
            case R.id.tv_wash_cost://人工还车

                // Manual return is offered when the order state is 10 or the car state is 3. Order
                // state "10" with car state 1 opens the dialog, while order state "8" with car
                // state 2 only shows the warning toast. carInfoBean must be loaded either way, and
                // onCarState may have changed its state.
                if (carInfoBean != null && (Integer.valueOf(mEntity.getOrderState()) == 10 || Integer.valueOf(carInfoBean.state) == 3)) {
                    new NormalDialog()
                            .setTitle("人工还车")
                            .setMessage("确定要进行人工还车吗？")
                            .setCancelListener("取消", (view1, dialogFragment) -> dialogFragment.dismiss())
                            .setSubmitListener("确定", (view1, dialogFragment) -> {
                                dialogFragment.dismiss();
                                // The request goes out only when CacheInfo holds both coordinates,
                                // although it carries just orderId, taken from the last order
                                // reply.
                                if (!TextUtils.isEmpty(CacheInfo.getLongitude()) &&
                                        !TextUtils.isEmpty(CacheInfo.getLatitude())) {
                                    BaseParamMap baseParamMap = new BaseParamMap();
                                    baseParamMap.putStringParam("orderId", orderId);
                                    // 116 is the request type echoed into the callback. On success
                                    // the order is queried again so the screen shows its new
                                    // state.
                                    getPresenter().peopleCloseWorkOrder(baseParamMap, 116, new ResultCallback<String>() {
                                        @Override
                                        public void onSuccess(String s, int type) {
                                            new DialogUtil().showToastNormal(CreatHelpActivity.this, "关闭成功");
                                            queryHelp();
                                        }

                                        @Override
                                        public void onError(String msg, int type) {
                                            // An error carrying exactly the parse-failure message
                                            // is handled like success, with the success toast and
                                            // a refresh. Any other error shows the fixed failure
                                            // text instead of msg.
                                            if (msg.equals("数据解析发生异常")) {
                                                new DialogUtil().showToastNormal(CreatHelpActivity.this, "关闭成功");
                                                queryHelp();
                                            } else {
                                                new DialogUtil().showToastNormal(CreatHelpActivity.this, "关闭失败");
                                            }

                                        }
                                    });
                                } else {
                                    new DialogUtil().showToastNormal(this, "经纬度为空");
                                }
                            })
                            .show(getFragmentManager(), NormalDialog.class.getSimpleName());
                } else {
                    new DialogUtil().showToastNormal(this, "车辆未在使用中请勿重复操作！");
                }

                break;
            case R.id.tv_close://关闭工单

                // Closing is confirmed first, then sends workOrderId with the cached longitude and
                // latitude. It is refused with a toast when either coordinate is empty.
                new NormalDialog()
                        .setTitle("关闭工单")
                        .setMessage("确定要关闭该工单吗？")
                        .setCancelListener("取消", (view1, dialogFragment) -> dialogFragment.dismiss())
                        .setSubmitListener("确定", (view1, dialogFragment) -> {
                            dialogFragment.dismiss();
                            if (!TextUtils.isEmpty(CacheInfo.getLongitude()) &&
                                    !TextUtils.isEmpty(CacheInfo.getLatitude())) {
                                BaseParamMap baseParamMap = new BaseParamMap();
                                baseParamMap.putStringParam("workOrderId", workOrderId);
                                baseParamMap.putStringParam("longitude", CacheInfo.getLongitude());
                                baseParamMap.putStringParam("latitude", CacheInfo.getLatitude());
                                getPresenter().closeWorkOrder(baseParamMap, 114, new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String s, int type) {
                                        new DialogUtil().showToastNormal(CreatHelpActivity.this, "关闭成功");
                                        // Posting OperateNotifyEvent before finishing lets other
                                        // subscribers react to the closed order, since this screen
                                        // goes away right after.
                                        EventBus.getDefault().post(new OperateNotifyEvent());
                                        finish();
                                    }

                                    @Override
                                    public void onError(String msg, int type) {
                                        new DialogUtil().showToastNormal(CreatHelpActivity.this, msg);
                                    }
                                });
                            } else {
                                new DialogUtil().showToastNormal(this, "经纬度为空");
                            }

                        })
                        .show(getFragmentManager(), NormalDialog.class.getSimpleName());

                break;
            case R.id.tv_complete:
                // FinishHelpWorkOrderActivity gets carInfoBean as it stands, which is null if the
                // car reply has not arrived yet. mEntity must already be set for the car number to
                // be read.
                Intent intent = new Intent(this, FinishHelpWorkOrderActivity.class);
                intent.putExtra("workOrderId", workOrderId);
                intent.putExtra("carId", carid);
                intent.putExtra("carNumber", mEntity.getCarNumber());
                intent.putExtra("CarInfo", carInfoBean);
                startActivity(intent);
                break;
            case R.id.tv_dispose:
                Intent intent1 = new Intent(this, DisposeWashActivity.class);
                intent1.putExtra("workOrderId", workOrderId);
                intent1.putExtra("CarInfo", carInfoBean);
                startActivity(intent1);
                break;
            case R.id.tv_pass:
                Intent intent2 = new Intent(this, WorkGroupMemberActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("workGroupId", workGroupId);
                intent2.putExtra("workOrderId", workOrderId);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Creates a new CarInfoPresenter for each call, sends carid as "id" and uses 49 as the request
     * type tag. A failed request is ignored, so carInfoBean keeps its last value or stays null,
     * which turns the key action into a no-op and manual return into a warning.
     */
    public void queryCarInfo() {
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putStringParam("id", carid);
        new CarInfoPresenter(this).GetCarInfo(baseParamMap.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean car, int type) {
                carInfoBean = car;
            }

            @Override
            public void onError(String msg, int type) {
            }
        });


    }


    /**
     * Refreshes only for events whose class name equals this activity's simple name,
     * "CreatHelpActivity"; events meant for other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent data) {
        if (data != null && !TextUtils.isEmpty(data.getClassName()) && data.getClassName().equals(CreatHelpActivity.class.getSimpleName())) {
            queryHelp();
        }
    }

    /**
     * The new car state travels as a numeric string in getClassName(). "3", for example, sets
     * state 3, which makes manual return available. The event is dropped until carInfoBean has
     * loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent data) {
        if (data != null && carInfoBean != null && !TextUtils.isEmpty(data.getClassName())) {
            carInfoBean.state = Integer.valueOf(data.getClassName());
        }
    }

    /**
     * Any non-null TransmitEvent closes the screen, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent data) {
        if (data != null) {
            finish();
        }
    }

    /**
     * Matches the register in initView; without it, EventBus would keep this destroyed activity as
     * a subscriber.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
