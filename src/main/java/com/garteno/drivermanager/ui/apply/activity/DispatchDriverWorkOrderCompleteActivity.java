/*
 * Lets a driver finish a dispatch work order by listing destinations, adding and picking new ones,
 * and sending the result with a remark to the completeWorkOrder API. Destinations passed in the
 * intent become locked rows; rows added through the footer start as the "请选择" placeholder and get
 * a name and id when a network point is picked in NetWorkListActivity and returned through
 * onActivityResult. dispatchDriverWorkOrderBeanList backs the adapter, and intitChouseData
 * regroups it after each pick or delete while refilling dispatchDriverpointId. Saving is refused
 * while any placeholder remains, and the remark comes back from EditVoiceActivity as an EventBus
 * event.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.BaseResultEntity;
import com.garteno.drivermanager.api.retrofit.BaseObserver;
import com.garteno.drivermanager.api.retrofit.RetrofitFactory;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.DispatchDriverWorkOrderBean;
import com.garteno.drivermanager.bean.NetPointBean;
import com.garteno.drivermanager.bean.NetPointBeanEvent;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.ui.apply.adapter.DispatchDriverWorkOrderCompleteAdapter;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.ListUtils;
import com.garteno.drivermanager.utils.StringUtils;
import com.garteno.drivermanager.utils.XrecyclerViewConfigurationUtils;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DispatchDriverWorkOrderCompleteActivity extends BaseActivity {
    /**
     * Package-private so the view binder can assign them; they are null before binding and after
     * unbinding.
     */
    Toolbar toolbar;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    CollapsingToolbarLayout collapsingToolbarLayout;
    EditText tvActivityNetSearchContent;
    AppBarLayout appBar;
    TextView tvDispatchDriverWorkOrderName;
    RelativeLayout relDispatchDriverWorkOrder;
    Button btDispatchDriverWorkOrderSave;
    RelativeLayout relDispatchDriverWorkOrderSave;
    RecyclerView xrRecyclerView;
    /**
     * 目的地集合
     */
    private List<DispatchDriverWorkOrderBean> dispatchDriverWorkOrderBeanList = new ArrayList<>();
    /**
     * 目的地的位置
     */
    private int driverWorkOrderPosition = 0;
    /**
     * 目的地名字
     */
    private List<String> dispatchDriverWorkName = new ArrayList<>();
    /**
     * 选择的目的地名字
     */
    private List<String> dispatchDriverWorkNewName = new ArrayList<>();
    /**
     * 目的地id
     */
    private List<String> dispatchDriverpointId = new ArrayList<>();
    /**
     * Raw destination string from the intent, split by ListUtils.stringtoList into the preset
     * names.
     */
    private String destinationName = "";
    private String workOrderId = "";
    /**
     * Built only when save is pressed, from dispatchDriverpointId, and sent as the pointIds
     * parameter.
     */
    private String pointIds = "";
    TextView tvAvailableVehiclesRemarks;
    /**
     * Car passed in the intent; when it is null the electronic key button does nothing and a
     * successful save only closes the screen.
     */
    private CarInfoBean carinfo;
    DispatchDriverWorkOrderCompleteAdapter dispatchDriverWorkOrderCompleteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_dispatch_driver_work_order_complete;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; both subscribers below must stay live
        // while EditVoiceActivity is open on top of this screen.
        EventBus.getDefault().register(this);
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, "处理调度司机工单", "");
        // Must run before initData, which reads the names parsed here, and before the key button
        // reads carinfo.
        initIntent();
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setText("电子钥匙");
        toolbarRightTv.setOnClickListener(v -> {
            if (carinfo != null) {
                (new CarOperationAlertDialog.Builder(this, workOrderId, carinfo, toolbar, true)).create().show();
            }

        });
        // initAdapter runs first and hands dispatchDriverWorkOrderBeanList to the adapter
        // constructor; initData then appends the preset rows to that same list.
        initAdapter();
        initData();
    }

    private void initIntent() {
        // The passenger name is shown only when "passenger" is non-empty.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("passenger"))) {
            tvDispatchDriverWorkOrderName.setText(getIntent().getStringExtra("passenger"));
        }
        destinationName = getIntent().getStringExtra("destinationName");
        carinfo = (CarInfoBean) getIntent().getSerializableExtra("carInfo");
        workOrderId = getIntent().getStringExtra("workOrderId");
        // Replaces the empty default list; its size is later passed to listToString when saving.
        dispatchDriverWorkName = ListUtils.stringtoList(destinationName);
    }

    private void initData() {
        for (int i = 0; i < dispatchDriverWorkName.size(); i++) {
            // Preset rows get an empty id and canclick false, so they can be neither re-picked nor
            // deleted; two names give rows 目的地1 and 目的地2.
            DispatchDriverWorkOrderBean dispatchDriverWorkOrderBean = new DispatchDriverWorkOrderBean("目的地" + (i + 1), dispatchDriverWorkName.get(i), "", false);
            dispatchDriverWorkOrderBeanList.add(dispatchDriverWorkOrderBean);
        }
    }

    private void initAdapter() {
        XrecyclerViewConfigurationUtils.XrecyclerVertical(xrRecyclerView, this);
        dispatchDriverWorkOrderCompleteAdapter = new DispatchDriverWorkOrderCompleteAdapter(R.layout.moudle_dispatch_driverorder_menu_complete, dispatchDriverWorkOrderBeanList);
        xrRecyclerView.setAdapter(dispatchDriverWorkOrderCompleteAdapter);
        dispatchDriverWorkOrderCompleteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.dispatch_driver_work_order_content:
                    //可以状态下的点击有效
                    if (dispatchDriverWorkOrderCompleteAdapter.getData().get(position).isCanclick()) {
                        // Remembered so onActivityResult knows which row the returned point
                        // belongs to; request code 100 ties that result back here.
                        driverWorkOrderPosition = position;
                        NetWorkListActivity.Companion.newInstance(100, this, "");
                    }
                    break;
                case R.id.dispatch_driver_work_order_swipemenu_right:
                    //可以状态下的点击有效
                    if (dispatchDriverWorkOrderCompleteAdapter.getData().get(position).isCanclick()) {
                        intitrefush(position);
                    } else {
                        (new DialogUtil()).showToastNormal(this, "事先添加目的地，无法删除");
                        // Redraws the rows after the refused delete, leaving the list unchanged.
                        dispatchDriverWorkOrderCompleteAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        });

    }

    private void intitrefush(int position) {
        // Labels are renumbered after removal, so deleting the second of three rows leaves 目的地1
        // and 目的地2.
        dispatchDriverWorkOrderBeanList.remove(position);
        for (int i = 0; i < dispatchDriverWorkOrderBeanList.size(); i++) {
            dispatchDriverWorkOrderBeanList.get(i).setDriverWorkType("目的地" + (i + 1));
        }
        dispatchDriverWorkOrderCompleteAdapter.setNewData(dispatchDriverWorkOrderBeanList);
        // With no ids collected yet there is nothing to regroup, so only the labels change.
        if (!dispatchDriverpointId.isEmpty()) {
            intitChouseData();
        }
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the rows as they were.
        if (resultCode == RESULT_OK) {
            if (100 == requestCode) {
                // A missing extra yields null and the pick is ignored.
                NetPointBean.ListBean listBean = (NetPointBean.ListBean) data.getSerializableExtra("data");
                if (listBean != null) {
                    dispatchDriverWorkOrderBeanList.get(driverWorkOrderPosition).setDriverWorkName(listBean.getName());
                    dispatchDriverWorkOrderBeanList.get(driverWorkOrderPosition).setDriverWorkNameId(listBean.getId());
                    intitChouseData();
                }
            }
        }
    }

    /**
     * 选择完毕后，重新集合
     */
    private void intitChouseData() {
        // Both lists are rebuilt from scratch on each call, so repeated calls never pile up
        // duplicate entries.
        dispatchDriverWorkNewName.clear();
        dispatchDriverpointId.clear();
        //先添加已经有的名称
        for (int i = 0; i < dispatchDriverWorkOrderBeanList.size(); i++) {
            // Preset rows pass this test too, so their empty ids enter dispatchDriverpointId next
            // to picked ids, in row order.
            if (!"请选择".equals(dispatchDriverWorkOrderBeanList.get(i).getDriverWorkName())) {
                dispatchDriverWorkNewName.add(dispatchDriverWorkOrderBeanList.get(i).getDriverWorkName());
                dispatchDriverpointId.add(dispatchDriverWorkOrderBeanList.get(i).getDriverWorkNameId().trim());
            }
        }
        //添加未输入完成的名称
        for (int i = 0; i < dispatchDriverWorkOrderBeanList.size(); i++) {
            if ("请选择".equals(dispatchDriverWorkOrderBeanList.get(i).getDriverWorkName())) {
                dispatchDriverWorkNewName.add("请选择");
            }
        }
        //重新赋值
        for (int i = 0; i < dispatchDriverWorkOrderBeanList.size(); i++) {
            dispatchDriverWorkOrderBeanList.get(i).setDriverWorkType("目的地" + (i + 1));
            dispatchDriverWorkOrderBeanList.get(i).setDriverWorkName(dispatchDriverWorkNewName.get(i));
            dispatchDriverWorkOrderBeanList.get(i).setDriverWorkNameId(i < dispatchDriverpointId.size() ? dispatchDriverpointId.get(i) : "");
        }

        dispatchDriverWorkOrderCompleteAdapter.setNewData(dispatchDriverWorkOrderBeanList);
    }

    /**
     * 是否完整填写
     */
    private boolean isChouseCompleted() {
        // Reads the adapter's data and stops at the first placeholder with a toast, so a single
        // unfinished row blocks the save.
        for (int i = 0; i < dispatchDriverWorkOrderCompleteAdapter.getItemCount(); i++) {
            if ("请选择".equals(dispatchDriverWorkOrderCompleteAdapter.getData().get(i).getDriverWorkName())) {
                (new DialogUtil()).showToastNormal(this, "请将所有的目的地输入完成，或者删除不需要目的地");
                return false;
            }
        }
        return true;
    }

    private void getDriverWorkOrderComplete() {
        BaseParamMap stringObjectMap = new BaseParamMap();
        stringObjectMap.putStringParam("workOrderId", workOrderId);
        stringObjectMap.putStringParam("pointIds", pointIds + "");
        stringObjectMap.putStringParam("remark", tvAvailableVehiclesRemarks.getText().toString());
        stringObjectMap.putStringParam("longitude", CacheInfo.getLongitude());
        stringObjectMap.putStringParam("latitude", CacheInfo.getLatitude());
        stringObjectMap.putStringParam("requestType", "2");
        // The request runs on the io scheduler and its callbacks on the main thread, so they can
        // start activities and call finish; the subscription is kept in mSubscription.
        mSubscription = RetrofitFactory.INSTANCE.getAPI().completeWorkOrder(stringObjectMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<String> t) throws Exception {
                        // Without a car the activity just closes; with one it first opens
                        // CarListOverActivity with the car number, car id and this work order.
                        if (carinfo != null) {
                            Intent intent = new Intent(DispatchDriverWorkOrderCompleteActivity.this, CarListOverActivity.class);
                            intent.putExtra("title", carinfo.number);
                            intent.putExtra("car_id", Integer.valueOf(carinfo.id));
                            intent.putExtra("orderId", workOrderId);
                            intent.putExtra("subtitle", "调度司机工单已完成");
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }
                        finish();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failure handling is left to BaseObserver, and since finish is called
                        // only on success, the screen stays open for another attempt.
                        super.onFailure(e, isNetWorkError);
                    }

                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_available_vehicles_remarks:
                // The edited remark is not returned as a result; it comes back through
                // MsgInfoEvent.
                Intent intent = new Intent(this, EditVoiceActivity.class);
                intent.putExtra("remark", tvAvailableVehiclesRemarks.getText().toString());
                intent.putExtra("title", "处理调度司机工单");
                startActivity(intent);
                break;
            case R.id.bt_dispatch_driver_work_order_save:
                if (isChouseCompleted()) {
                    // dispatchDriverpointId is filled only by intitChouseData, so it stays empty
                    // until a pick is made, and pointIds is then sent empty; otherwise
                    // listToString receives the preset destination count as its second argument.
                    pointIds = dispatchDriverpointId.size() > 0 ? ListUtils.listToString(dispatchDriverpointId, dispatchDriverWorkName.size()) : "";
                    getDriverWorkOrderComplete();
                }

                break;
            case R.id.ll_dispatch_driver_work_order_foot:
                // Appends a clickable placeholder row numbered after the last one, so with three
                // rows the new row is 目的地4; saving stays blocked until it is picked or swiped
                // away.
                dispatchDriverWorkOrderBeanList.add(
                        new DispatchDriverWorkOrderBean("目的地" + (dispatchDriverWorkOrderBeanList.size() + 1), "请选择", "", true)
                );
                dispatchDriverWorkOrderCompleteAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event != null && carinfo != null && !TextUtils.isEmpty(event.getClassName())) {
            // The event's class name is parsed as an integer car state and stored on carinfo, the
            // same object the key dialog is built from on its next opening.
            carinfo.state = Integer.valueOf(event.getClassName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MsgInfoEvent(NetPointBeanEvent event) {
        // Only type "1" events carry a remark for this screen; any other type leaves the remark
        // unchanged.
        if ("1".equals(event.getType())) {
            tvAvailableVehiclesRemarks.setText(event.getRemak());
        }
    }
}
