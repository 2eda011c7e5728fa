/*
 * Shows one repair work order and the actions the signed-in user may take on it. initView reads
 * the order, group and car ids from the launching intent and registers for EventBus events. Every
 * onResume reloads the order through ServiceManagerPresenter and the car through a new
 * CarInfoPresenter. notifyUI renders the order, then shows buttons granted by the stored user's P4
 * menu and narrows them by the order state. Clicks open other screens or call the presenter.
 * Events refresh the order, update the cached car state or close the screen, and onDestroy sets
 * result 101 and unregisters.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.ServiceDetailBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.adapter.ServiceDetailAdapter;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.apply.presenter.ServiceManagerPresenter;
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.ListViewUtils;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ItemServiceStepView;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceDetailActivity extends BaseActivity<ServiceManagerPresenter> {

    /**
     * These fields are package-private because the generated binder assigns them directly. They
     * are null before bind and again after unbind.
     */
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton
            toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    TextView tvServiceWay;
    TextView tvBirthDay;
    TextView tvMoney;
    ListView lvDetail;
    TextView tvAllocation;
    TextView tvGet;
    TextView tvComplete;
    TextView tvDispose;
    TextView tvPass;
    TextView tvClose;
    LinearLayout llStepLayout;
    LinearLayout curgoup_layout;
    TextView tv_group;


    private ServiceDetailAdapter detailAdapter;
    /**
     * Set only by notifyUI. The tv_get and tv_close actions read its work order id, and it stays
     * null until the first successful queryService.
     */
    private ServiceDetailBean mEntity;
    /**
     * The "" defaults hold only until initView. getStringExtra returns null for an extra the
     * intent lacks.
     */
    private String carNumber = "";

    private String workOrderId = "";
    private String workGroupId = "";
    private String carid = "";
    /**
     * Decides whether any action button or the toolbar text can show. It defaults to true both
     * here and when the IsMyself extra is absent.
     */
    private boolean isMySelf = true;
    /**
     * Null until queryCarInfo first succeeds. onCarState updates its state, and the
     * toolbar_right_tv click needs it to open the car dialog.
     */
    private CarInfoBean carinfo;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_repairdetail;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        carid = getIntent().getStringExtra("carId");
        carNumber = getIntent().getStringExtra("carNumber");
        workOrderId = getIntent().getStringExtra("workOrderId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        // The key is spelled "IsMyself", unlike the camel-case keys above. Callers must use that
        // exact spelling, or the default true applies.
        isMySelf = getIntent().getBooleanExtra("IsMyself", true);

        // This sets only the text; whether toolbar_right_tv is visible is decided later in
        // notifyUI.
        if (isMySelf) {
            toolbar_right_tv.setText("\u7535\u5b50\u94a5\u5319");
        }
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "\u7ef4\u4fee\u5de5\u5355\u8be6\u60c5", "\u7ef4\u4fee\u5de5\u5355\u8be6\u60c5");
    }

    @Override
    public void initmap(Bundle bundle) {

    }

    @Override
    public ServiceManagerPresenter bindPresenter() {
        return new ServiceManagerPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run asynchronously and in no fixed order, on every return to the screen.
        // Changes made in the dispose, transfer or allocate screens therefore show up when the
        // user comes back.
        queryService();
        queryCarInfo();
    }

    /**
     * Fills the views from the loaded work order details.
     *
     * @param sd
     */
    private void notifyUI(ServiceDetailBean sd) {
        // TextUtils.isEmpty treats null as empty, so a missing group name hides the whole group
        // row.
        if (!TextUtils.isEmpty(sd.getGroupName())) {
            curgoup_layout.setVisibility(View.VISIBLE);
            tv_group.setText(sd.getGroupName());
        } else {
            curgoup_layout.setVisibility(View.GONE);
        }
        mEntity = sd;
        // Appending "" turns a null value into the text "null" rather than failing.
        tvServiceWay.setText(mEntity.getRepairName() + "");
        tvBirthDay.setText(mEntity.getEstimateTime() + "");
        tvMoney.setText(mEntity.getEvaluationMoney() + "\u5143");
        // When there is no loss detail list, the list view is hidden but keeps any adapter set by
        // an earlier refresh.
        if (mEntity != null && mEntity.getLossDetailVos() != null) {
            detailAdapter = new ServiceDetailAdapter(this, mEntity.getLossDetailVos());
            lvDetail.setAdapter(detailAdapter);
            lvDetail.setVisibility(View.VISIBLE);
        } else {
            lvDetail.setVisibility(View.GONE);
        }
        ListViewUtils.setListViewHeight(lvDetail);
        // Clearing first is needed because notifyUI runs on every refresh. Without it each reload
        // would append another full set of step rows. Each step view receives the whole state list
        // and its own index.
        llStepLayout.removeAllViews();
        for (int i = 0; i < mEntity.getWorkOrderStateVo().size(); i++) {
            ItemServiceStepView step = new ItemServiceStepView(this, mEntity.getWorkOrderStateVo(), i);
            llStepLayout.addView(step.getContentView());
        }
        // The permission menus come from user JSON stored under "UserInfo" and parsed with Gson on
        // each render.
        String usrinfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean userinfo = new Gson().fromJson(usrinfo, UserInfoBean.class);
        List<UserInfoBean.MenusBean> Menus = userinfo.getMenus();
        // Every action button starts hidden, so only granted ones become visible. toolbar_right_tv
        // is not covered by hideAllButton and keeps its earlier visibility until a grant or the
        // state switch changes it.
        hideAllButton();
        if (isMySelf) {
            // Show the buttons granted by the user's "P4" menu
            for (int i = 0; i < Menus.size(); i++) {
                UserInfoBean.MenusBean menusBean = Menus.get(i);
                // Only the first menu whose parent code is P4 is read, because of the break below.
                // Within it, later button codes override earlier ones for toolbar_right_tv. For
                // example, P4N4 followed by P4N6 leaves it GONE, while P4N6 followed by P4N5
                // leaves it VISIBLE.
                if (menusBean.getParentCode().equals("P4")) {
                    List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBean.getButtons();
                    for (int j = 0; j < buttons.size(); j++) {
                        UserInfoBean.MenusBean.ButtonsBean buttonsBean = buttons.get(j);
                        if (buttonsBean.getButtonCode().equals("P4N1")) {
                            tvAllocation.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N2")) {
                            tvGet.setVisibility(View.VISIBLE);
                            toolbar_right_tv.setVisibility(View.GONE);
                        } else if (buttonsBean.getButtonCode().equals("P4N4")) {
                            toolbar_right_tv.setVisibility(View.VISIBLE);
                            tvDispose.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N5")) {
                            tvComplete.setVisibility(View.VISIBLE);
                            toolbar_right_tv.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N6")) {
                            tvPass.setVisibility(View.VISIBLE);
                            toolbar_right_tv.setVisibility(View.GONE);
                        } else if (buttonsBean.getButtonCode().equals("P4N7")) {
                            tvClose.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
            }
            // Narrow the visible buttons by the work order state
            switch (sd.getState()) {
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
                case 3:
                    tvAllocation.setVisibility(View.GONE);
                    tvGet.setVisibility(View.GONE);
                    tvDispose.setVisibility(View.GONE);
                    toolbar_right_tv.setVisibility(isMySelf ? View.VISIBLE : View.GONE);
                    break;
                case 4:
                case 5:
                    hideAllButton();
                    toolbar_right_tv.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Covers the six bottom action buttons only; the toolbar text is handled separately by its
     * callers.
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
     * The binder routes clicks from the seven bound views here, and the switch on the view id
     * picks the action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:

                // The car dialog opens only once the car info has loaded. Until then a tap just
                // requests it again, and the user must tap once more after it arrives. When
                // isMySelf is false, the tap does nothing.
                if (isMySelf) {
                    if (carinfo != null) {
                        new CarOperationAlertDialog.Builder(this, workOrderId, carinfo, toolbar, true).create().show();
                    } else {
                        queryCarInfo();
                    }
                }

                break;
            case R.id.tv_allocation:
                Intent in = new Intent(this, GetTaskActivity.class);
                in.putExtra("orderid", workOrderId);
                in.putExtra("type", 1);
                startActivity(in);
                break;
            case R.id.tv_get:
                // The order id comes from the loaded entity, not from the intent, together with
                // the cached location. On success the order is reloaded so the buttons follow its
                // new state.
                getPresenter().receiveOrderById("", "4", mEntity.getWorkOrderId() + "", CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String flag, int Tag) {
                        queryService();
                    }

                    @Override
                    public void onError(String error, int tag) {
                        new DialogUtil().showToastNormal(ServiceDetailActivity.this, error);
                    }
                });
                break;
            case R.id.tv_pass:
                Intent intent = new Intent(this, WorkGroupMemberActivity.class);
                intent.putExtra("workOrderId", workOrderId);
                intent.putExtra("workGroupId", workGroupId);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_dispose:
                Intent intent1 = new Intent(this, DisposeServiceActivity.class);
                intent1.putExtra("workOrderId", workOrderId);
                intent1.putExtra("carId", carid);
                intent1.putExtra("carNumber", carNumber);
                startActivity(intent1);
                break;
            case R.id.tv_complete:
                // Opens the same screen as dispose.
                Intent intent2 = new Intent(this, DisposeServiceActivity.class);
                intent2.putExtra("workOrderId", workOrderId);
                intent2.putExtra("carId", carid);
                intent2.putExtra("carNumber", carNumber);
                startActivity(intent2);
                break;
            case R.id.tv_close:
                // Nothing is sent on cancel. On submit the dialog closes before the request, so
                // any error appears as a toast. On success, OperateNotifyEvent is posted so other
                // subscribers can refresh, and then this screen finishes.
                NormalDialog dialog = new NormalDialog();
                dialog.setTitle("\u5173\u95ed\u5de5\u5355")
                        .setMessage("\u786e\u5b9a\u8981\u5173\u95ed\u8be5\u5de5\u5355\u5417\uff1f")
                        .setCancelListener("\u53d6\u6d88", new NormalDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelCallback(View view, DialogFragment dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setSubmitListener("\u786e\u5b9a", new NormalDialog.OnSubmitClickListener() {
                            @Override
                            public void onSubmitCallback(View view, final DialogFragment dialog) {
                                dialog.dismiss();
                                getPresenter().closeWorkOrder(mEntity.getWorkOrderId(), CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String result, int tag) {
                                        new DialogUtil().showToastNormal(ServiceDetailActivity.this, "\u5173\u95ed\u6210\u529f");
                                        EventBus.getDefault().post(new OperateNotifyEvent());
                                        finish();
                                    }

                                    @Override
                                    public void onError(String error, int tag) {
                                        new DialogUtil().showToastNormal(ServiceDetailActivity.this, error);
                                    }
                                });

                            }
                        })
                        .show(getFragmentManager(), NormalDialog.class.getSimpleName());
                break;
        }
    }

    /**
     * Called from onResume, after a successful receive and on a matching ObjectNotifyEvent. Each
     * success re-renders the whole screen through notifyUI.
     */
    private void queryService() {
        getPresenter().queryServiceByOrderId(workOrderId, new ResultCallback<ServiceDetailBean>() {
            @Override
            public void onSuccess(ServiceDetailBean entity, int tag) {
                notifyUI(entity);
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(ServiceDetailActivity.this, error);
            }
        });
    }


    /**
     * Loads the car information for the electronic key dialog.
     **/
    public void queryCarInfo() {
        // The car is looked up by the intent's carId under the "id" parameter.
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("id", carid);
        CarInfoPresenter presenter = new CarInfoPresenter(this);
        // On an error carinfo keeps its last value, which is null until the first success, and
        // the error is shown. Each call creates a new presenter.
        presenter.GetCarInfo(map.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean carInfo, int Tag) {
                carinfo = carInfo;
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(ServiceDetailActivity.this, error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent notifyEvent) {
        // Only an event whose class name equals PollingManagerActivity's simple name triggers a
        // reload. Null events and other names are ignored.
        if (notifyEvent != null && !TextUtils.isEmpty(notifyEvent.getClassName())) {
            if (notifyEvent.getClassName().equals(PollingManagerActivity.class.getSimpleName())) {
                queryService();
            }
        }
    }


    // The event's class name carries the new car state
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent notifyEvent) {
        // The class name is parsed as an integer state, so a non-numeric value throws
        // NumberFormatException. The event is dropped while carinfo is still null.
        if (notifyEvent != null && !TextUtils.isEmpty(notifyEvent.getClassName()) && carinfo != null) {
            carinfo.state = Integer.valueOf(notifyEvent.getClassName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent notifyEvent) {
        // Any non-null TransmitEvent closes this screen.
        if (notifyEvent != null) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent in = new Intent();
        // The result code 101 carries an empty intent. Unregistering here pairs with the
        // registration in initView, so a destroyed activity receives no further events.
        setResult(101, in);
        EventBus.getDefault().unregister(this);
    }
}
