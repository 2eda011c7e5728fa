/*
 * Shows a repair work order screen where the user enters a cost and an optional remark and submits
 * the order as finished. initView reads the order id, car number and car id from the launching
 * Intent, sets up the toolbar and fetches the car's details. The fetched CarInfoBean enables
 * CarOperationAlertDialog from the right toolbar text and is kept current by CarSateNotifyEvent
 * messages from EventBus. Submitting sends the order id, cost, remark and cached coordinates
 * through ServiceManagerPresenter; on success it posts OperateNotifyEvent and replaces this screen
 * with CarListOverActivity. The remark is edited in EditVoiceActivity and comes back through
 * onActivityResult.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.apply.presenter.ServiceManagerPresenter;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisposeServiceActivity extends BasePhotoActivity<ServiceManagerPresenter> {

    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    EditText edit_cost;
    TextView tvDispose;
    CustomChooseView custom_remark;
    /**
     * Stays null until queryCarInfo succeeds, and remains null if that request fails. While null,
     * the toolbar action does nothing and state events are ignored.
     */
    private CarInfoBean carinfo;
    private String carnumber;
    /**
     * The empty default is replaced in initView by the Intent extra, which is null when the extra
     * is absent.
     */
    private String workOrderId = "";//工单ID
    private String carid = "";
    private CustomProgressDialog progressDialog;

    enum PictureType {
        ONE_IMG, TWO_IMG, THREE_IMG
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_dispose_service;
    }

    @Override
    public void initView() {
        // The isRegistered check stops a second initView call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        workOrderId = getIntent().getStringExtra("workOrderId");
        carnumber=getIntent().getStringExtra("carNumber");
        carid=getIntent().getStringExtra("carId");
        toolbar_right_tv.setText("电子钥匙");
        ExtensionsKt.initToolbar(this, app_bar,
                collapsing_toolbar_layout,
                tv_subtitle,
                toolbar_return_iv,
                "维修工单详情",
                "维修工单详情");
        queryCarInfo();
    }

    /**
     * Sends the car id as the "id" parameter with request tag 49. Only the success path stores the
     * result; errors are dropped without a message.
     */
    public void queryCarInfo() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("id", carid);
        new CarInfoPresenter(this).GetCarInfo(map.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean carInfoBean, int tag) {
                carinfo = carInfoBean;
            }

            @Override
            public void onError(String error, int tag) {
            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public ServiceManagerPresenter bindPresenter() {
        return new ServiceManagerPresenter(this);
    }

    /**
     * Single handler for the three views the binder wires to it; the view id picks the action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                // No dialog is shown before the car details have arrived.
                if (carinfo != null)
                    new CarOperationAlertDialog.Builder(this, workOrderId, carinfo, toolbar, true).create().show();
                break;

            case R.id.tv_dispose:
                String remark = custom_remark.getValue().toString().trim();
                String cost = edit_cost.getText().toString().trim();
                // The cost is required and is checked after trimming, while the remark may be
                // empty.
                if (TextUtils.isEmpty(cost)) {
                    new DialogUtil().showToastNormal(this, "请输入维修费用");
                    return;
                }
                // The remark chooser holds this placeholder when nothing was entered, so it is
                // sent as an empty string instead of as text.
                if ("请输入，非必填".equals(remark)) {
                    remark = "";
                }
                // The progress dialog is kept in a field so both callbacks can dismiss it, each
                // checking isShowing first.
                progressDialog = new CustomProgressDialog(this, "请求中...");
                progressDialog.show();
                getPresenter().finishCarServiceWorkOrder(workOrderId, remark, CacheInfo.getLongitude(), CacheInfo.getLatitude(), cost, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        //提交成功后发送广播通知需要刷新的界面
                        EventBus.getDefault().post(new OperateNotifyEvent());
                        Intent intent = new Intent(DisposeServiceActivity.this, CarListOverActivity.class);
                        intent.putExtra("title", carnumber);
                        // carid must be a decimal integer string here for Integer.valueOf; for
                        // example "12" is passed on as the Integer 12.
                        intent.putExtra("car_id", Integer.valueOf(carid));
                        intent.putExtra("orderId", workOrderId);
                        intent.putExtra("subtitle", "维修工单已完成");
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        // finish removes this screen, so going back from CarListOverActivity skips
                        // the submitted form.
                        finish();
                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(DisposeServiceActivity.this, error);
                    }
                });
                break;

            // Opens the voice editor seeded with the current remark, with request code 2.
            case R.id.custom_remark:
                Intent remarkintent = new Intent(this, EditVoiceActivity.class);
                remarkintent.putExtra("title", "维修工单-" + carnumber);
                remarkintent.putExtra("remark", custom_remark.getValue().toString().trim());
                startActivityForResult(remarkintent, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked. Any returned Intent with a non-empty
        // "voicestr" replaces the remark, and an empty or missing one leaves it unchanged.
        if (data != null) {
            String voice = data.getStringExtra("voicestr");
            if (!TextUtils.isEmpty(voice))
                custom_remark.setValue(voice);
        }
    }

    /**
     * Runs on the main thread. The event's class name carries the new state as a number: "3" sets
     * carinfo.state to 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event == null || carinfo == null || TextUtils.isEmpty(event.getClassName())) return;
        carinfo.state = (Integer.valueOf(event.getClassName()));
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so that no later event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
