/*
 * Builds a dispatch work order from a chosen user group and a list of destination rows, then
 * submits it. initView reads the car and request type from the intent, sets up the toolbar, hands
 * the adapter the row list, and only then seeds the first row and registers for events. The group
 * comes back as an EventBus event, and each destination comes back through onActivityResult with
 * request code 100. After each pick or delete the rows are repacked and relabelled. Submit checks
 * that a group is set and that no placeholder rows remain, asks for confirmation, joins the point
 * ids and sends the create request. On success it opens the new order's detail screen and
 * finishes.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.garteno.drivermanager.bean.DisDirvierWorkOdeDataBean;
import com.garteno.drivermanager.bean.DispatchDriverWorkOrderBean;
import com.garteno.drivermanager.bean.NetPointBean;
import com.garteno.drivermanager.bean.SearGourpBeanEvent;
import com.garteno.drivermanager.ui.apply.adapter.DispatchDriverWorkOrderAdapter;
import com.garteno.drivermanager.ui.district.activity.SearGourpActivity;
import com.garteno.drivermanager.ui.task.activity.AddSearchCarActivity;
import com.garteno.drivermanager.utils.ActivityCollectorUtlis;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.ListUtils;
import com.garteno.drivermanager.utils.StringUtils;
import com.garteno.drivermanager.utils.XrecyclerViewConfigurationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DispatchDriverWorkOrderActivity extends BaseActivity {

    /**
     * Fields without a modifier are filled by the view binder and set back to null on unbind, so
     * they are valid only while bound.
     */
    RecyclerView xrRecyclerView;
    Button btDispatchDriverWorkOrderSave;
    RelativeLayout relDispatchDriverWorkOrder;
    RelativeLayout relDispatchDriverWorkOrderSave;
    Toolbar toolbar;
    AppCompatImageButton toolbarReturnIv;
    CollapsingToolbarLayout collapsingToolbarLayout;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    EditText tvActivityNetSearchContent;
    AppBarLayout appBar;
    /**
     * The adapter holds this same list object, so edits here change the adapter's data directly
     * and only need a refresh call. A new row starts with the name 请选择 and an empty id.
     */
    private List<DispatchDriverWorkOrderBean> dispatchDriverWorkOrderBeanList = new ArrayList<>();
    DispatchDriverWorkOrderAdapter dispatchDriverWorkOrderAdapter;
    /**
     * Index of the row whose destination picker is open; onActivityResult writes the returned
     * point into this row. It is overwritten on every tap, so only the latest pick target is
     * remembered.
     */
    private int driverWorkOrderPosition = 0;
    /**
     * Scratch list for intitChouseData: the names in packed order, with picked names first and
     * placeholders after them.
     */
    private List<String> dispatchDriverWorkName = new ArrayList<>();
    /**
     * Point ids of the picked rows, in row order. They are rebuilt only in intitChouseData, after
     * a pick or a delete, and joined into pointIds on submit.
     */
    private List<String> dispatchDriverpointId = new ArrayList<>();
    //调度司机页面创建工单相关字段
    private String userIds = "";//选中分组的用户Id
    TextView tvDispatchDriverWorkOrderName;
    /**
     * Set only in the confirm handler, just before the create request reads it.
     */
    private String pointIds = "";
    /**
     * The default is kept when the intent has no non-empty carId extra.
     */
    private String carId = "1";//车辆id
    private String requestType = "2";//工单类型
    String workOrderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_dispatch_driver_work_order;
    }

    @Override
    protected void initView() {
        // intiIntent must run before anything that reads carId or requestType. initAdapter runs
        // before initData, so the seeded row goes into the list the adapter already holds.
        intiIntent();
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv,
                "调度司机工单", "");
        initAdapter();
        initData();


    }

    /**
     * The extras are read only when carId is non-empty; otherwise both defaults stay. For example,
     * carId "7" with no requestType extra gives carId "7" and requestType "2".
     */
    private void intiIntent() {
        if (!StringUtils.isEmpty(getIntent().getStringExtra("carId"))) {
            carId = getIntent().getStringExtra("carId");
            requestType = getIntent().getStringExtra("requestType");
            if (TextUtils.isEmpty(requestType)) {
                requestType = "2";
            }
        }
    }

    /**
     * Registration pairs with the unregister in onDestroy; EventBus rejects a second register of
     * the same object, so this must run once per instance.
     */
    private void initData() {
        EventBus.getDefault().register(this);
        dispatchDriverWorkOrderBeanList.add(new DispatchDriverWorkOrderBean("目的地1", "请选择", "", true));

    }


    /**
     * Row clicks split by child view id: the content opens the destination picker, and the
     * swipe-menu button deletes the row.
     */
    private void initAdapter() {
        XrecyclerViewConfigurationUtils.XrecyclerVertical(xrRecyclerView, this);
        this.dispatchDriverWorkOrderAdapter = new DispatchDriverWorkOrderAdapter(R.layout.moudle_dispatch_driver_order_menu, dispatchDriverWorkOrderBeanList);
        this.xrRecyclerView.setAdapter(dispatchDriverWorkOrderAdapter);
        dispatchDriverWorkOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.dispatch_driver_work_order_content:
                    // The position is stored before the picker opens because onActivityResult has
                    // no other way to know which row the result belongs to; 100 is the request
                    // code it checks.
                    driverWorkOrderPosition = position;
                    NetWorkListActivity.Companion.newInstance(100, this, "");
                    break;
                case R.id.dispatch_driver_work_order_swipemenu_right:
                    intitrefush(position);
                    break;
            }
        });

    }

    /**
     * Deletes a row and relabels the remaining rows from 目的地1, then repacks. Example: deleting
     * position 0 of [A, B, C] leaves [B, C], labelled 目的地1 and 目的地2.
     */
    private void intitrefush(int position) {
        dispatchDriverWorkOrderBeanList.remove(position);
        for (int i = 0; i < dispatchDriverWorkOrderBeanList.size(); i++) {
            dispatchDriverWorkOrderBeanList.get(i).setDriverWorkType("目的地" + (i + 1));
        }
        dispatchDriverWorkOrderAdapter.setNewData(dispatchDriverWorkOrderBeanList);
        intitChouseData();
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dispatch_driver_work_order_foot:
                // The new label uses the current size plus one, so with 2 rows the new row is
                // 目的地3. notifyDataSetChanged is enough because the adapter shares the list.
                dispatchDriverWorkOrderBeanList.add(new DispatchDriverWorkOrderBean("目的地" + (dispatchDriverWorkOrderBeanList.size() + 1), "请选择", "", true));
                dispatchDriverWorkOrderAdapter.notifyDataSetChanged();
                break;
            case R.id.bt_dispatch_driver_work_order_save:
                // The group check comes first, and the break skips the destination check entirely.
                if (TextUtils.isEmpty(userIds)) {
                    new DialogUtil().showToastNormal(this, "请选择分组");
                    break;
                }
                // isChouseCompleted shows its own toast when it returns false, so nothing more is
                // needed here.
                if (isChouseCompleted()) {
                    new RetryMessageDialog(this).setMyTitle("处理工单提示")
                            .setMyMessage("任务完成后，请在“未完成”任务里结束该调度工单")
                            .setMySubmitText("我知道了")
                            .setSubmitClickListener((submitView, dialog) -> {
                                // The ids are joined only on confirm, from the list that
                                // intitChouseData last rebuilt. Since no placeholders remain at
                                // this point, that list has one id per row.
                                pointIds = ListUtils.listToString(dispatchDriverpointId);
                                getDriverWorkOrderCreat();
                                dialog.dismiss();
                            }).show();


                }
                break;
            case R.id.rel_dispatch_driver_work_order:
                // The group picker is started without expecting a result; the chosen group arrives
                // later through MsgInfoEvent.
                Intent intent = new Intent(this, SearGourpActivity.class);
                intent.putExtra("tilte", "确认");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the destination picker counts; a cancelled pick leaves the
        // row unchanged.
        if (resultCode == RESULT_OK && 100 == requestCode) {
            NetPointBean.ListBean netPointBean = (NetPointBean.ListBean) data.getSerializableExtra("data");
            if (netPointBean != null) {
                // Example: picking X for the third row of three placeholders gives [X, 请选择, 请选择]
                // after the repack, because picked names move to the front.
                dispatchDriverWorkOrderBeanList.get(driverWorkOrderPosition).setDriverWorkName(netPointBean.getName());
                dispatchDriverWorkOrderBeanList.get(driverWorkOrderPosition).setDriverWorkNameId(netPointBean.getId());
                intitChouseData();
            }
        }

    }

    /**
     * Packs picked names to the front and unpicked placeholders after them, then relabels every
     * row. Rows [A, 请选择, B] become names [A, B, 请选择] with labels 目的地1..3. Every row adds exactly
     * one name, so get(i) stays in range. Each stored id moves together with its name.
     */
    private void intitChouseData() {
        dispatchDriverWorkName.clear();
        dispatchDriverpointId.clear();
        // workNameIds parallels dispatchDriverWorkName, placeholders included, so the last loop
        // can write one id back to every row.
        List<String> workNameIds = new ArrayList<>();
        for (int i = 0; i < dispatchDriverWorkOrderBeanList.size(); i++) {
            if (!"请选择".equals(dispatchDriverWorkOrderBeanList.get(i).getDriverWorkName())) {
                dispatchDriverWorkName.add(dispatchDriverWorkOrderBeanList.get(i).getDriverWorkName());
                // Only the submit list gets trimmed ids; the id written back to the row keeps its
                // original form.
                dispatchDriverpointId.add(dispatchDriverWorkOrderBeanList.get(i).getDriverWorkNameId().trim());
                workNameIds.add(dispatchDriverWorkOrderBeanList.get(i).getDriverWorkNameId());
            }
        }
        // Placeholders keep their own ids, which are empty for rows added on this screen.
        for (int i = 0; i < dispatchDriverWorkOrderBeanList.size(); i++) {
            if ("请选择".equals(dispatchDriverWorkOrderBeanList.get(i).getDriverWorkName())) {
                dispatchDriverWorkName.add("请选择");
                workNameIds.add(dispatchDriverWorkOrderBeanList.get(i).getDriverWorkNameId());
            }
        }
        for (int i = 0; i < dispatchDriverWorkOrderBeanList.size(); i++) {
            dispatchDriverWorkOrderBeanList.get(i).setDriverWorkType("目的地" + (i + 1));
            dispatchDriverWorkOrderBeanList.get(i).setDriverWorkName(dispatchDriverWorkName.get(i));
            dispatchDriverWorkOrderBeanList.get(i).setDriverWorkNameId(workNameIds.get(i));
        }
        // The same list is passed back, and this refreshes the rows after the in-place rewrite.
        dispatchDriverWorkOrderAdapter.setNewData(dispatchDriverWorkOrderBeanList);

    }

    /**
     * Reads the adapter's data, which is the same row list. It stops at the first placeholder.
     * With zero rows it returns true, so the request goes out with no point ids.
     */
    private boolean isChouseCompleted() {
        for (int i = 0; i < dispatchDriverWorkOrderAdapter.getItemCount(); i++) {
            if ("请选择".equals(dispatchDriverWorkOrderAdapter.getData().get(i).getDriverWorkName())) {
                new DialogUtil().showToastNormal(this, "请将所有的目的地输入完成，或者删除不需要目的地");
                return false;
            }
        }
        return true;
    }

    /**
     * The group, longitude and latitude come from CacheInfo at send time, not from this screen.
     */
    private void getDriverWorkOrderCreat() {

        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("userIds", userIds);//选中分组的用户Id
        paramMap.putStringParam("pointIds", pointIds + "");//目的地点ID
        paramMap.putStringParam("groupId", CacheInfo.getGroupID() + "");//分组ID
        paramMap.putStringParam("carId", carId + "");//车辆id
        paramMap.putStringParam("longitude", CacheInfo.getLongitude());//经度
        paramMap.putStringParam("latitude", CacheInfo.getLatitude());//纬度
        paramMap.putStringParam("requestType", requestType);//工单类型

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the success path starts an activity. The subscription is kept in mSubscription.
        mSubscription = RetrofitFactory.INSTANCE.getAPI()
                .getDispatchDriverCreate(paramMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DisDirvierWorkOdeDataBean>(DispatchDriverWorkOrderActivity.this, true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<DisDirvierWorkOdeDataBean> t) throws Exception {

                        // AddSearchCarActivity is removed before the detail screen opens, and this
                        // screen finishes, so neither is left on the back stack behind the detail.
                        ActivityCollectorUtlis.removeActivityByName(AddSearchCarActivity.class.getSimpleName());
                        WorkOrderDetailActivity.Companion.newInstance(DispatchDriverWorkOrderActivity.this, t.getData().getWorkOrderId(), true, "");
                        DispatchDriverWorkOrderActivity.this.finish();

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        super.onFailure(e, isNetWorkError);
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread because it writes to a TextView. It sets userIds, which the save
     * check requires, and shows the group name in the chosen-text colour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MsgInfoEvent(SearGourpBeanEvent searGourpBeanEvent) {
        userIds = searGourpBeanEvent.getSearGourpId();
        tvDispatchDriverWorkOrderName.setText(searGourpBeanEvent.getSearGourpName());
        tvDispatchDriverWorkOrderName.setTextColor(Color.parseColor("#FF333333"));

    }
}
