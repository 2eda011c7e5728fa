/*
 * Shows one charging work order and lets the user act on it. Each onResume, and some EventBus
 * events, fetch the order by id through the presenter. The reply replaces mEntity and mData,
 * initUI redraws the rows, step views and action buttons, and only then is the linked car fetched
 * into carinfo. Button visibility combines the logged-in user's menu permissions, read as JSON
 * from shared preferences, with the order's state, and applies only when the screen was opened for
 * the user's own order. onClick dispatches every bound button by id, starting other screens with
 * the order and car data or calling the presenter and refreshing.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.ChargeOrderEntity;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.apply.presenter.ChargeManagerPresenter;
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ItemChargeStepView;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;
import com.garteno.drivermanager.view.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields have no access modifier so ChargeManagerActivity$$ViewBinder can assign and
 * clear them. They are null until that binder has run.
 */
public class ChargeManagerActivity extends BaseActivity<ChargeManagerPresenter> {
  /* ---------- UI控件 ---------- */
  AppBarLayout app_bar;
  CollapsingToolbarLayout collapsing_toolbar_layout;
  Toolbar toolbar;
  AppCompatImageButton toolbar_return_iv;
  TextView tv_subtitle;
  TextView toolbar_right_tv;
  TextView tvBeforeChargeMileage;    // 充电前行驶里程
  TextView tvBeforeSoc;    // 充电前剩余电量
  TextView tvUseState;    // 使用状态
  TextView tvPointName;    // 车位点名称
  TextView tv_lastchargeTime; // 上一次充电时间
  TextView tvLastOrderTime;
  TextView tvComplete;    // 充电完成
  TextView tvPass;
  TextView tvClose;    // 关闭
  LinearLayout ll_lastchargeTime_layout;
  LinearLayout llBeforeChargeMileageLayout;
  TextView tvAfterChargeMileage;
  LinearLayout llAfterChargeMileageLayout;
  LinearLayout llBeforeSocLayout;
  TextView tvAfterSoc;
  LinearLayout llAfterSocLayout;
  LinearLayout llUseStateLayout;
  LinearLayout llPointNameLayout;
  LinearLayout llLastOrderTimeLayout;
  TextView tvChargeMoney;    // 金额
  LinearLayout llChargeMoneyLayout;
  TextView tvAllocation;    // 调配
  TextView tvGet;    // 领取
  TextView tvDispose;    // 处理
  LinearLayout llStepLayout;
  LinearLayout curgoup_layout;
  TextView tv_group;
  /**
   * Required extra: initView finishes the screen when it is empty, and the close action parses it
   * as an int.
   */
  private String workOrderId;
  /**
   * Starts as an empty entity so onClick reads state and number from a non-null object even before
   * the first response. queryCharge replaces it.
   */
  private ChargeOrderEntity mEntity = new ChargeOrderEntity();
  private String workGroupId;
  /**
   * Null until queryCarInfo succeeds. It is handed to the dispose and complete screens as is, and
   * checked before the car operation dialog opens.
   */
  private CarInfoBean carinfo;
  private String carid;
  /**
   * The order's step records. They are cleared and refilled on each successful query, and the
   * whole list is handed to every ItemChargeStepView.
   */
  private List<ChargeOrderEntity.RecordsBean> mData = new ArrayList<>();
  /**
   * The true initializer is overwritten in initView, where a missing IsMyself extra gives false.
   */
  private boolean isMySelf = true; // 是否为我的信息

  @Override public int getLayoutId() {
    return R.layout.moudle_activity_chargemanager;
  }

  @Override public void initView() {
    // The guard avoids a second registration, which EventBus rejects with an exception. onDestroy
    // unregisters.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    workOrderId = getIntent().getStringExtra("workOrderId");
    workGroupId = getIntent().getStringExtra("workGroupId");
    isMySelf = getIntent().getBooleanExtra("IsMyself", false);
    carid = getIntent().getStringExtra("carId");
    // finish() does not return from initView, so the toolbar setup below still runs for an empty
    // id.
    if (TextUtils.isEmpty(workOrderId)) {
      finish();
    }
    // Labels the toolbar action as the electronic key for the user's own order. For state 4,
    // initUI later replaces this text with the reimbursement label.
    if (isMySelf) {
      toolbar_right_tv.setText("电子钥匙");
    }
    ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv,
        "充电工单详情", "充电工单详情");
  }

  @Override protected void onResume() {
    super.onResume();
    // Refreshing here rather than once in initView reloads the order each time the user comes back
    // from the dispose, complete, transfer or reimbursement screens this activity starts.
    queryCharge();
  }

  //根据Id请求充电详情
  private void queryCharge() {
    // Order matters in the success handler: mData has to be refilled before initUI, because the
    // step views are built from mData, not from the entity passed in.
    getPresenter().QueryChargeByID(workOrderId, new ResultCallback<ChargeOrderEntity>() {
      @Override public void onSuccess(ChargeOrderEntity entity, int Tag) {
        mEntity = entity;
        mData.clear();
        mData.addAll(entity.getRecords());
        initUI(entity);
        // The car query runs only after the order is drawn, so carinfo can still be null, or hold
        // the previous car, when the user taps quickly.
        queryCarInfo();
      }

      @Override public void onError(String error, int tag) {
        // On error, mEntity, mData and the screen keep their previous content.
        new DialogUtil().showToastNormal(ChargeManagerActivity.this, error);
      }
    });
  }


  /**
   * 请求工单关联的车辆信息
   */
  public void queryCarInfo() {
    BaseParamMap map = new BaseParamMap();
    // carid comes from the launching intent, not from the fetched order.
    map.putStringParam("id", carid);
    // On an error carinfo keeps its previous value and the error is shown. The toolbar action
    // runs this query again while carinfo is null.
    new CarInfoPresenter(this).GetCarInfo(map.toMap(), 0x31, new ResultCallback<CarInfoBean>() {
      @Override public void onSuccess(CarInfoBean s, int tag) {
        carinfo = s;//车辆信息
      }

      @Override public void onError(String error, int tag) {
        new DialogUtil().showToastNormal(ChargeManagerActivity.this, error);
      }
    });
  }

  //处理UI显示
  private void initUI(ChargeOrderEntity entity) {
    // Each optional value follows one rule: empty or null text hides its whole row, otherwise the
    // text is set and the row shown. Rows therefore reappear when a later refresh fills them.
    if (TextUtils.isEmpty(entity.getBeforeChargeMileage())) {
      llBeforeChargeMileageLayout.setVisibility(View.GONE);
    } else {
      tvBeforeChargeMileage.setText(entity.getBeforeChargeMileage());
      llBeforeChargeMileageLayout.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(entity.getAfterChargeMileage())) {
      llAfterChargeMileageLayout.setVisibility(View.GONE);
    } else {
      tvAfterChargeMileage.setText(entity.getAfterChargeMileage());
      llAfterChargeMileageLayout.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(entity.getBeforeSoc())) {
      llBeforeSocLayout.setVisibility(View.GONE);
    } else {
      tvBeforeSoc.setText(entity.getBeforeSoc());
      llBeforeSocLayout.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(entity.getAfterSoc())) {
      llAfterSocLayout.setVisibility(View.GONE);
    } else {
      tvAfterSoc.setText(entity.getAfterSoc());
      llAfterSocLayout.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(entity.getMethod())) {
      llUseStateLayout.setVisibility(View.GONE);
    } else {
      tvUseState.setText(entity.getMethod());
      llUseStateLayout.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(entity.getStation())) {
      llPointNameLayout.setVisibility(View.GONE);
    } else {
      tvPointName.setText(entity.getStation());
      llPointNameLayout.setVisibility(View.VISIBLE);
    }
    // tvLastOrderTime displays getThisChargeTime; the previous charge time goes to
    // tv_lastchargeTime below.
    if (TextUtils.isEmpty(entity.getThisChargeTime())) {
      llLastOrderTimeLayout.setVisibility(View.GONE);
    } else {
      tvLastOrderTime.setText(entity.getThisChargeTime());
      llLastOrderTimeLayout.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(entity.getLastChargeTime())) {
      ll_lastchargeTime_layout.setVisibility(View.GONE);
    } else {
      tv_lastchargeTime.setText(entity.getLastChargeTime());
      ll_lastchargeTime_layout.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(entity.getChargeMoney())) {
      llChargeMoneyLayout.setVisibility(View.GONE);
    } else {
      tvChargeMoney.setText(entity.getChargeMoney());
      llChargeMoneyLayout.setVisibility(View.VISIBLE);
    }
    //创建状态View
    llStepLayout.removeAllViews();
    for (int i = 0; i < mData.size(); i++) {
      ItemChargeStepView itemChargeStepView = new ItemChargeStepView(this, mData, i);
      llStepLayout.addView(itemChargeStepView.getContentView());
    }
    if (!TextUtils.isEmpty(entity.getGroup())) {
      curgoup_layout.setVisibility(View.VISIBLE);
      tv_group.setText(entity.getGroup());
    } else {
      curgoup_layout.setVisibility(View.GONE);
    }
    // The user info is stored as JSON under the UserInfo key. Gson maps it back into UserInfoBean,
    // whose menus carry the permission button codes.
    String userInfor = SharedPreferencesManager.getInstance()
        .getUserInfoPreferences()
        .getString("UserInfo", "");
    Gson gson = new Gson();
    UserInfoBean loginBean = gson.fromJson(userInfor, UserInfoBean.class);
    List<UserInfoBean.MenusBean> menus = loginBean.getMenus();
    // Every action button starts hidden, so when isMySelf is false all six stay hidden and
    // toolbar_right_tv keeps whatever visibility it already had.
    hideAllButton();
    if (isMySelf) {
      // Only the first menu whose parent code is P4 is used. Each matching button code shows one
      // action: P4N1 allocation, P4N2 get, P4N4 dispose, P4N5 complete, P4N6 pass and P4N7 close.
      // Other codes show nothing.
      for (int i = 0; i < menus.size(); i++) {
        UserInfoBean.MenusBean menusBean = menus.get(i);
        if (menusBean.getParentCode().equals("P4")) {
          List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBean.getButtons();
          for (int j = 0; j < buttons.size(); j++) {
            UserInfoBean.MenusBean.ButtonsBean buttonsBean = buttons.get(j);
            if (buttonsBean.getButtonCode().equals("P4N1")) tvAllocation.setVisibility(View.VISIBLE);
            else if (buttonsBean.getButtonCode().equals("P4N2")) tvGet.setVisibility(View.VISIBLE);
            else if (buttonsBean.getButtonCode().equals("P4N4")) tvDispose.setVisibility(View.VISIBLE);
            else if (buttonsBean.getButtonCode().equals("P4N5")) tvComplete.setVisibility(View.VISIBLE);
            else if (buttonsBean.getButtonCode().equals("P4N6")) tvPass.setVisibility(View.VISIBLE);
            else if (buttonsBean.getButtonCode().equals("P4N7")) tvClose.setVisibility(View.VISIBLE);
          }
          break;
        }
      }
      // The order state then only hides action buttons, and it sets toolbar_right_tv. Example:
      // state 1 with codes P4N1, P4N4 and P4N7 first shows allocation, dispose and close, then
      // hides allocation, leaving dispose and close plus the toolbar action. State 2, and any
      // state outside 0 to 5, keeps the permission result unchanged.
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
          toolbar_right_tv.setVisibility(isMySelf ? View.VISIBLE : View.GONE);
          break;
        case 2:
          break;
        case 3:
          tvAllocation.setVisibility(View.GONE);
          tvGet.setVisibility(View.GONE);
          tvDispose.setVisibility(View.GONE);
          toolbar_right_tv.setVisibility(isMySelf ? View.VISIBLE : View.GONE);
          break;
        // State 4 clears all six actions and turns the toolbar action into the reimbursement
        // entry, which onClick opens through turnToChargeWipe.
        case 4:
          hideAllButton();
          if (isMySelf) {
            toolbar_right_tv.setVisibility(View.VISIBLE);
            toolbar_right_tv.setText("费用报销");
          } else {
            toolbar_right_tv.setVisibility(View.GONE);
          }
          break;
        case 5:
          hideAllButton();
          toolbar_right_tv.setVisibility(View.GONE);
          break;
      }
    }
  }

  /**
   * Hides the six order actions but not toolbar_right_tv, whose visibility the state switch sets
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

  @Override public void initmap(Bundle savedInstanceState) {

  }

  @Override public ChargeManagerPresenter bindPresenter() {
    return new ChargeManagerPresenter(this);
  }

  /**
   * Receives every click the view binder forwards and tells them apart by view id.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_right_tv://右上角多功能按钮
        // The toolbar action does nothing for someone else's order. For state 4 it opens the
        // reimbursement popup. Otherwise it opens the car operation dialog once carinfo has
        // loaded, or starts another car query so that a later tap can succeed.
        if (isMySelf) {
          if (mEntity.getState() == 4) {//进入费用报销页面
            turnToChargeWipe();
          } else {
            if (carinfo != null) {//操作车辆状态
              new CarOperationAlertDialog.Builder(ChargeManagerActivity.this, workOrderId, carinfo,
                  toolbar, true).create().show();
            } else {
              queryCarInfo();
            }
          }
        }
        break;
      case R.id.tv_dispose://进入处理页面
        Intent intent = new Intent(this, DisposeChargeActivity.class);
        intent.putExtra("workOrderId", workOrderId);
        intent.putExtra("carId", carid);
        intent.putExtra("carInfo", carinfo);
        intent.putExtra("carNumber", mEntity.getNumber());
        startActivity(intent);
        break;
      case R.id.tv_close: // 关闭
        // Closing happens only after the confirm button; cancel just dismisses the dialog. The id
        // goes through Integer.parseInt, so this path expects workOrderId to be a decimal integer,
        // and the request also sends the cached longitude and latitude.
        new NormalDialog().setTitle("关闭工单").setMessage("确定要关闭该工单吗？").setCancelListener("取消",
            (clicker, dialog) -> {
              dialog.dismiss();
            }).setSubmitListener("确定", (clicker, dialog) -> {
          dialog.dismiss();
          getPresenter().closeWorkOrder(Integer.parseInt(workOrderId), CacheInfo.getLongitude(),
              CacheInfo.getLatitude(), new ResultCallback<String>() {
                @Override public void onSuccess(String result, int tag) {
                  new DialogUtil().showToastNormal(ChargeManagerActivity.this, "关闭成功");
                  // Posting OperateNotifyEvent before finish() lets any subscriber on the bus
                  // react to the closed order.
                  EventBus.getDefault().post(new OperateNotifyEvent());
                  finish();
                }

                @Override public void onError(String error, int tag) {
                  new DialogUtil().showToastNormal(ChargeManagerActivity.this, error);
                }
              });
        }).show(getFragmentManager(), NormalDialog.class.getSimpleName());
        break;
      case R.id.tv_get://领取工单
        // Uses the id from the fetched entity rather than the intent. On success it queries again,
        // so initUI redraws the buttons for the order's new state.
        getPresenter().receiveOrderById("", "4", "" + mEntity.getWorkOrderId(), CacheInfo.getLongitude(),
            CacheInfo.getLatitude(), new ResultCallback<String>() {
              @Override public void onSuccess(String flag, int Tag) {
                queryCharge();
              }

              @Override public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(ChargeManagerActivity.this, error);
              }
            });
        break;
      case R.id.tv_complete://完成充电工单
        Intent finishIntent = new Intent(this, FinishChargeActivity.class);
        finishIntent.putExtra("workOrderId", workOrderId);
        finishIntent.putExtra("carNumber", mEntity.getNumber());
        finishIntent.putExtra("carId", carid);
        finishIntent.putExtra("carInfo", carinfo);
        startActivity(finishIntent);
        break;
      case R.id.tv_pass://进入工作组成员页面
        Intent intent2 = new Intent(this, WorkGroupMemberActivity.class);
        intent2.putExtra("type", 1);
        intent2.putExtra("workGroupId", workGroupId);
        intent2.putExtra("workOrderId", workOrderId);
        startActivity(intent2);
        break;
      case R.id.tv_allocation://进入调配页面
        Intent intent3 = new Intent(this, GetTaskActivity.class);
        intent3.putExtra("type", 1);
        intent3.putExtra("orderid", workOrderId);
        startActivity(intent3);
        break;
    }
  }

  //费用报销弹窗
  private void turnToChargeWipe() {
    View contentView =
        LayoutInflater.from(ChargeManagerActivity.this).inflate(R.layout.moudle_view_chargepop_window,
            null);
    // Shown as a drop-down just below toolbar_right_tv, offset by 0 and 10. Being focusable and
    // outside-touchable lets a tap elsewhere close it.
    CustomPopWindow popWindow =
        new CustomPopWindow.PopupWindowBuilder(ChargeManagerActivity.this).setView(contentView)
            .setFocusable(true)
            .setOutsideTouchable(true)
            .create()
            .showAsDropDown(toolbar_right_tv, 0, 10);
    // Both entries open the reimbursement screen with the same number, parking fee, id and station
    // from mEntity. They differ only in the type extra, 0 for the first and 1 for the second, and
    // each dismisses the popup first.
    contentView.findViewById(R.id.tv_1).setOnClickListener(v -> {
      Intent intent = new Intent(ChargeManagerActivity.this, ChargeReimbursementActivity.class);
      popWindow.dissmiss();
      intent.putExtra("carNumber", mEntity.getNumber());
      intent.putExtra("cost", mEntity.getEstParkingFee());
      intent.putExtra("workOrderId", workOrderId);
      intent.putExtra("station", mEntity.getStation());
      intent.putExtra("type", "0");
      startActivity(intent);
    });
    contentView.findViewById(R.id.tv_2).setOnClickListener(v -> {
      Intent intent = new Intent(ChargeManagerActivity.this, ChargeReimbursementActivity.class);
      popWindow.dissmiss();
      intent.putExtra("carNumber", mEntity.getNumber());
      intent.putExtra("cost", mEntity.getEstParkingFee());
      intent.putExtra("workOrderId", workOrderId);
      intent.putExtra("station", mEntity.getStation());
      intent.putExtra("type", "1");
      startActivity(intent);
    });
  }

  //EventBus 通知
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventCome(ObjectNotifyEvent obj) {
    // Only events naming PollingManagerActivity trigger a reload; all others are ignored.
    if (obj == null) return;
    if (!TextUtils.isEmpty(obj.getClassName()) && obj.getClassName()
        .equals(PollingManagerActivity.class.getSimpleName())) {
      queryCharge();
    }
  }

  //EventBus 通知
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCarState(CarSateNotifyEvent obj) {
    if (obj == null) return;
    // The event's class name field carries the new car state as a number string; for example, "2"
    // sets carinfo.state to 2. The update is dropped while carinfo is null, and a non-numeric
    // value makes Integer.valueOf throw.
    if (!TextUtils.isEmpty(obj.getClassName()) && carinfo != null) {
      String className = obj.getClassName();
      carinfo.state = Integer.valueOf(className);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onTransmit(TransmitEvent event) {
    // Any non-null TransmitEvent closes this screen, whatever it carries.
    if (event == null) return;
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in initView so the bus stops holding and calling this destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }
}
