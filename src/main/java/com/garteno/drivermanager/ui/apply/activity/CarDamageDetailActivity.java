/*
 * Shows one car-damage recovery work order and the actions the signed-in user may take on it.
 * initView reads the ids passed in the launching intent and registers for events. Each onResume
 * calls queryCarDamage, whose success stores the result in mCarDamageDetailBean and renders it
 * through initUI. initUI fills in the assignee, result, amounts, loss list and state timeline,
 * then shows action buttons from the cached user's menu codes and narrows them by the order's
 * state. Every bound click lands in onClick, which either calls the presenter or opens another
 * screen, and returning here reloads the order.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarDamageDetailBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.adapter.CarDamageDetailAdapter;
import com.garteno.drivermanager.ui.apply.presenter.CarDamagePresenter;
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.ListViewUtils;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ItemDamageStepView;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the adapter's image click listener, so tapping a loss photo opens the image viewer
 * screen.
 */
public class CarDamageDetailActivity extends BaseActivity<CarDamagePresenter> implements CarDamageDetailAdapter.OnImageClickListener {
    /**
     * These view fields are left package-private so the ViewBinder in this package can assign them
     * in bind and null them in unbind. They hold views only between those two calls.
     */
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    ListView lvList;
    TextView tvAllocation;
    TextView tvGet;
    TextView tvComplete;
    TextView tvDispose;
    TextView tvPass;
    TextView tvClose;
    TextView tvName;
    TextView tvMoney;
    LinearLayout llPhoneLayout;//关联
    LinearLayout llOrderLayout;//解关联
    TextView tvShouldMoney; //工单结果分类
    LinearLayout llShouldMoney;
    TextView tvRealMoney;//真实赔付
    LinearLayout llRealMoney;
    LinearLayout llStepLayout;
    LinearLayout curgoup_layout;
    TextView tv_cur_group;
    LinearLayout associate_layout;   //关联订单
    LinearLayout associateorder_layout;  //关联订单显示或是解关联
    /**
     * carNumber and carId come only from the launch intent and are forwarded unchanged to the
     * dispose, complete and order-list screens.
     */
    private String carNumber;
    private String carId;
    //--------------- 成员变量 ---------------//
    private CarDamageDetailAdapter adapter;
    /**
     * workOrderId keys the detail query and is forwarded to follow-up screens. The receive, unlink
     * and close calls use the id inside mCarDamageDetailBean instead.
     */
    private String workOrderId;
    private String workGroupId;
    /**
     * Defaults to true when the intent omits the extra. When false, initUI leaves every action
     * hidden and associate_layout disabled.
     */
    private boolean isMySelf = true;

    /**
     * Holds the latest successful query result. It stays null until the first success and keeps
     * its old value after a failed refresh. Several onClick branches read it.
     */
    private CarDamageDetailBean mCarDamageDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_cardamage_detail;
    }

    @Override
    public void initView() {
        // Guarded because EventBus rejects registering the same subscriber twice. The matching
        // unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        carNumber = getIntent().getStringExtra("carNumber");
        workOrderId = getIntent().getStringExtra("workOrderId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        carId = getIntent().getStringExtra("carId"); //车辆ID
        // The extra key is spelled "IsMyself", and a caller using any other spelling gets the
        // default true.
        isMySelf = getIntent().getBooleanExtra("IsMyself", true);
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "车损追讨工单详情", "车损追讨工单详情");
    }



    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public CarDamagePresenter bindPresenter() {
        return new CarDamagePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is how changes made in the screens opened from onClick show up
        // here, since none of them is started for a result.
        queryCarDamage();
    }

    /**
     * Runs asynchronously. On success the bean is replaced and the whole UI, buttons included, is
     * rebuilt. On error only a toast is shown, and the previous view state and bean stay as they
     * were.
     */
    private void queryCarDamage() {
        getPresenter().queryCarDamageDetail(workOrderId, new ResultCallback<CarDamageDetailBean>() {
            @Override
            public void onSuccess(CarDamageDetailBean carDamageDetailBean, int tag) {
                mCarDamageDetailBean = carDamageDetailBean;
                initUI(carDamageDetailBean);
            }

            @Override
            public void onError(String msg, int tag) {
                new DialogUtil().showToastNormal(CarDamageDetailActivity.this, msg);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. queryCarDamage passes the same object it
     * has just stored in that field.
     */
    private void initUI(CarDamageDetailBean mCarDamageDetailBean) {
        if (!TextUtils.isEmpty(mCarDamageDetailBean.getGroupName())) {
            curgoup_layout.setVisibility(View.VISIBLE);
            tv_cur_group.setText(mCarDamageDetailBean.getGroupName());
        } else {
            curgoup_layout.setVisibility(View.GONE);
        }
        // State arrives as a string and is parsed with Integer.valueOf, so it must be numeric
        // text. For states below 3 the money rows are hidden here, but the result-type and
        // actual-money checks further down run afterwards and may show them again.
        if (Integer.valueOf(mCarDamageDetailBean.getState()) < 3) {
            if (TextUtils.isEmpty(mCarDamageDetailBean.getUserName())) {
                tvName.setText("未关联");
                tvName.setVisibility(View.VISIBLE);
                llPhoneLayout.setVisibility(View.GONE);
                llOrderLayout.setVisibility(View.GONE);
            } else {
                // Name and mobile are joined with no separator: user "A" with mobile "123" shows
                // as "A123", and an empty mobile leaves just the name.
                String mobile = "";
                if (TextUtils.isEmpty(mCarDamageDetailBean.getMobile())) {
                    mobile = "";
                } else {
                    mobile = mCarDamageDetailBean.getMobile();
                }
                tvName.setText(mCarDamageDetailBean.getUserName() + mobile);
                tvName.setVisibility(View.VISIBLE);
                llPhoneLayout.setVisibility(View.VISIBLE);
                llOrderLayout.setVisibility(View.VISIBLE);
            }
            llShouldMoney.setVisibility(View.GONE);
            llRealMoney.setVisibility(View.GONE);
        } else {
            // From state 3 on, the money rows are left entirely to the checks below. The two
            // layouts still follow only whether a user name is present.
            if (TextUtils.isEmpty(mCarDamageDetailBean.getUserName())) {
                tvName.setText("未关联");
                llPhoneLayout.setVisibility(View.GONE);
                llOrderLayout.setVisibility(View.GONE);
            } else {
                String mobile = "";
                if (TextUtils.isEmpty(mCarDamageDetailBean.getMobile())) {
                    mobile = "";
                } else {
                    mobile = mCarDamageDetailBean.getMobile();
                }
                tvName.setText(mCarDamageDetailBean.getUserName() + mobile);
                tvName.setVisibility(View.VISIBLE);
                llPhoneLayout.setVisibility(View.VISIBLE);
                llOrderLayout.setVisibility(View.VISIBLE);
            }
        }

        if (mCarDamageDetailBean == null || TextUtils.isEmpty(mCarDamageDetailBean.getResultType())) {
            llShouldMoney.setVisibility(View.GONE);
        } else {
            llShouldMoney.setVisibility(View.VISIBLE);
            // Result codes "0" to "5" each select a label. Any other non-empty code still shows
            // the row, with whatever text tvShouldMoney already held.
            if ("0".equals(mCarDamageDetailBean.getResultType())) { //0：已赔付
                tvShouldMoney.setText("已赔付");
            } else if ("1".equals(mCarDamageDetailBean.getResultType())) {//1：用户拒赔
                tvShouldMoney.setText("用户拒赔");
            } else if ("2".equals(mCarDamageDetailBean.getResultType())) {//2：找不到责任人
                tvShouldMoney.setText("找不到责任人");
            } else if ("3".equals(mCarDamageDetailBean.getResultType())) {//3：出险处理
                tvShouldMoney.setText("出险处理");
            } else if ("4".equals(mCarDamageDetailBean.getResultType())) {//4：旧痕
                tvShouldMoney.setText("旧痕");
            } else if ("5".equals(mCarDamageDetailBean.getResultType())) {//5：无法追讨
                tvShouldMoney.setText("无法追讨");
            }
        }

        if (mCarDamageDetailBean == null || TextUtils.isEmpty(mCarDamageDetailBean.getActualMoney())) {
            llRealMoney.setVisibility(View.GONE);
        } else {
            llRealMoney.setVisibility(View.VISIBLE);
            // Only the amount sits inside the HTML font tag; the currency unit stays outside it.
            // An actual money of "200" renders as a colored 200 followed by 元.
            String moneyStr = "<font color='#FF9119'>" + mCarDamageDetailBean.getActualMoney() + "</font>元";
            tvRealMoney.setText(Html.fromHtml(moneyStr));
        }
        // This string is built every time but used only when assMoney is non-null. A null amount
        // shows "--", while an empty string still goes through the HTML path.
        String Str = "<font color='#FF9119'>" + mCarDamageDetailBean.getAssMoney() + "</font>元";

        tvMoney.setText(mCarDamageDetailBean.getAssMoney() == null ? "--" : Html.fromHtml(Str));

        // A fresh adapter is created on each refresh and registers this activity for image clicks.
        // The list height is set through ListViewUtils only after the adapter is attached.
        adapter = new CarDamageDetailAdapter(this, mCarDamageDetailBean.getLossDetailVos());
        adapter.setOnImageClickListener(this);
        lvList.setAdapter(adapter);
        ListViewUtils.setListViewHeight(lvList);

        // Cleared first so repeated refreshes from onResume do not stack duplicate timeline rows.
        // Each step view receives the full state list plus its own index.
        llStepLayout.removeAllViews();
        for (int i = 0; i < mCarDamageDetailBean.getWorkOrderStateVo().size(); i++) {
            ItemDamageStepView itemServiceStepView = new ItemDamageStepView(this, mCarDamageDetailBean.getWorkOrderStateVo(), i);
            llStepLayout.addView(itemServiceStepView.getContentView());
        }

        //来始登录信息
        String s = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        // Permissions come from the user info JSON cached under "UserInfo" in shared preferences,
        // which is parsed with Gson on every refresh. The code expects that JSON to contain a
        // menus list.
        Gson gson = new Gson();
        UserInfoBean mUserInfoBean = gson.fromJson(s, UserInfoBean.class);
        List<UserInfoBean.MenusBean> menus = mUserInfoBean.getMenus();
        // Everything starts hidden and associate_layout starts disabled. The permission loop only
        // shows buttons and the state switch only hides them, so this order of steps decides the
        // final set.
        hideAllButton();
        // When the order is not marked as the user's own, nothing below runs and the screen stays
        // read-only.
        if (isMySelf) { //标记我的工单
            for (int i = 0; i < menus.size(); i++) {
                UserInfoBean.MenusBean m = menus.get(i);
                // Only menus whose parent code is "P4" are considered. The break after the inner
                // loop stops at the first such menu, so buttons of any later P4 menu are ignored.
                if (!m.getParentCode().equals("P4")) {
                    continue;
                }
                List<UserInfoBean.MenusBean.ButtonsBean> buttons = m.getButtons();
                for (int j = 0; j < buttons.size(); j++) {
                    UserInfoBean.MenusBean.ButtonsBean buttonsBean = buttons.get(j);
                    // Each recognised button code reveals one action view. Codes not matched here
                    // have no effect.
                    if (buttonsBean.getButtonCode().equals("P4N1")) {
                        //派分
                        tvAllocation.setVisibility(View.VISIBLE);
                    } else if (buttonsBean.getButtonCode().equals("P4N2")) {
                        //领取
                        tvGet.setVisibility(View.VISIBLE);
                    } else if (buttonsBean.getButtonCode().equals("P4N4")) {
                        //出险处理
                        tvDispose.setVisibility(View.VISIBLE);
                    } else if (buttonsBean.getButtonCode().equals("P4N5")) {
                        //处理完成
                        tvComplete.setVisibility(View.VISIBLE);
                    } else if (buttonsBean.getButtonCode().equals("P4N6")) {
                        //传递
                        tvPass.setVisibility(View.VISIBLE);
                    } else if (buttonsBean.getButtonCode().equals("P4N7")) {
                        //关闭
                        tvClose.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            // The state then removes actions that don't fit it. For example, with all six codes
            // granted: state 1 leaves dispose, pass and close; state 0 leaves allocate, receive
            // and close; state 3 leaves complete, pass and close; states 4 and 5 hide everything.
            // State 2 and any other value have no case, so the granted set shows unchanged and
            // associate_layout stays disabled.
            switch (Integer.valueOf(mCarDamageDetailBean.getState())) {
                case 0:
                    // associate_layout is re-enabled only in states 1 and 3.
                    associate_layout.setEnabled(false);
                    tvDispose.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    tvPass.setVisibility(View.GONE);
                    break;
                case 1:
                    associate_layout.setEnabled(true);
                    tvAllocation.setVisibility(View.GONE);
                    tvGet.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    break;
                case 3:
                    associate_layout.setEnabled(true);
                    tvAllocation.setVisibility(View.GONE);
                    tvGet.setVisibility(View.GONE);
                    tvDispose.setVisibility(View.GONE);
                    break;
                case 4:
                case 5:
                    hideAllButton();
                    break;
            }
        }
    }

    /**
     * Also disables associate_layout. A disabled view does not fire its click listener, so the
     * order-link screen stays unreachable until a state case enables it again.
     */
    private void hideAllButton() {
        associate_layout.setEnabled(false);
        tvAllocation.setVisibility(View.GONE);
        tvGet.setVisibility(View.GONE);
        tvDispose.setVisibility(View.GONE);
        tvComplete.setVisibility(View.GONE);
        tvPass.setVisibility(View.GONE);
        tvClose.setVisibility(View.GONE);
    }

    /**
     * Called through the ViewBinder's debounced listeners for every action view, and dispatches on
     * the view id. Branches that read mCarDamageDetailBean rely on a query having already
     * succeeded.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_associated: //解关联
                // On success only the name row and the two layouts are updated here, with no
                // re-query. mCarDamageDetailBean keeps the old user name until the next refresh,
                // and the associate branch forwards that name.
                getPresenter().cancelContactDamageOrder("" + mCarDamageDetailBean.getWorkOrderId(), CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
                        tvName.setText("未关联");
                        llPhoneLayout.setVisibility(View.GONE);
                        llOrderLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String msg, int tag) {
                        new DialogUtil().showToastNormal(CarDamageDetailActivity.this, msg);
                    }
                });
                break;
            case R.id.tv_allocation://派分
                // Allocation reuses the task assignment screen, passing type 1 and the order id
                // under the key "orderid".
                Intent sendIntent = new Intent(this, GetTaskActivity.class);
                sendIntent.putExtra("type", 1);
                sendIntent.putExtra("orderid", workOrderId);
                startActivity(sendIntent);
                break;
            case R.id.tv_get://领取
                // Receiving re-queries on success, so the button set is rebuilt for the order's
                // new state.
                getPresenter().receiveOrderById("", "4", "" + mCarDamageDetailBean.getWorkOrderId(), CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String flag, int tag) {
                        queryCarDamage();
                    }

                    @Override
                    public void onError(String msg, int tag) {
                        new DialogUtil().showToastNormal(CarDamageDetailActivity.this, msg);
                    }
                });
                break;
            case R.id.tv_complete://处理完成
                // Complete and dispose hand off to their own screens. Their results reach this
                // screen only through the onResume reload.
                Intent handleIntent = new Intent(this, FinishCarDamageActivity.class);
                handleIntent.putExtra("workOrderId", workOrderId);
                handleIntent.putExtra("carNumber", carNumber);
                startActivity(handleIntent);
                break;
            case R.id.tv_dispose: //出险处理
                Intent disIntent = new Intent(this, DisposeCarDamageActivity.class);
                disIntent.putExtra("workOrderId", workOrderId);
                disIntent.putExtra("carNumber", carNumber);
                disIntent.putExtra("carId",carId);
                // Dispose also needs carId and the assessed amount; the amount is read from the
                // loaded bean.
                disIntent.putExtra("assmoney",mCarDamageDetailBean.getAssMoney());
                startActivity(disIntent);
                break;
            case R.id.tv_pass: //传递
                Intent passIntent = new Intent(this, WorkGroupMemberActivity.class);
                passIntent.putExtra("type", 1);
                passIntent.putExtra("workOrderId", workOrderId);
                passIntent.putExtra("workGroupId", workGroupId);
                startActivity(passIntent);
                break;
            case R.id.tv_close: //关闭
                // Closing asks for confirmation first. Only the submit action calls the presenter,
                // and cancel just dismisses the dialog.
                NormalDialog mNormalDialog = new NormalDialog().setTitle("关闭工单").setMessage("确定要关闭该工单吗？")
                        .setCancelListener("取消", (v1, dialogFragment) -> {
                            dialogFragment.dismiss();
                        }).setSubmitListener("确定", (v1, dialogFragment) -> {
                            dialogFragment.dismiss();
                            // The work order id is parsed with Integer.valueOf here, so it must be
                            // numeric text. On success OperateNotifyEvent is posted for other
                            // subscribers and this screen finishes.
                            getPresenter().closeWorkOrder(Integer.valueOf(mCarDamageDetailBean.getWorkOrderId()), CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String s, int tag) {
                                    new DialogUtil().showToastNormal(CarDamageDetailActivity.this, "关闭成功");
                                    EventBus.getDefault().post(new OperateNotifyEvent());
                                    finish();
                                }

                                @Override
                                public void onError(String msg, int tag) {
                                    new DialogUtil().showToastNormal(CarDamageDetailActivity.this, msg);
                                }
                            });
                        });
                mNormalDialog.show(getFragmentManager(), NormalDialog.class.getSimpleName());
                break;
            case R.id.associate_layout://关联订单
                // Opens the order list with activitytype "0", passing the loaded order id, user
                // name and loss id. lossId is turned into a string by concatenation.
                Intent intent = new Intent(this, OrderListActivity.class);
                intent.putExtra("activitytype", "0");
                intent.putExtra("carid", carId);
                intent.putExtra("title", "车损追讨工单详情");
                intent.putExtra("workorderId", workOrderId);
                intent.putExtra("orderId", mCarDamageDetailBean.getOrderId());
                intent.putExtra("userName", mCarDamageDetailBean.getUserName());
                intent.putExtra("lossId", mCarDamageDetailBean.getLossId() + "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the reload can update views directly. Only events whose
     * class name equals PollingManagerActivity's simple name trigger the reload; all others are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getClassName()) && event.getClassName().equals(PollingManagerActivity.class.getSimpleName())) {
            queryCarDamage();
        }
    }

    /**
     * Any non-null TransmitEvent closes this screen; its contents are not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * Unregistering here matches the registration in initView, so no further events reach this
     * activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(101, new Intent());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the tapped image URL from the adapter and passes it under "path" to the image
     * viewer through the startActivity(Class, Bundle) helper.
     */
    @Override
    public void onImageClickListener(View v, String imgUrl) {
        Bundle mBundle = new Bundle();
        mBundle.putString("path", imgUrl);
        startActivity(ImageShowDetailActivity.class, mBundle);
    }
}
