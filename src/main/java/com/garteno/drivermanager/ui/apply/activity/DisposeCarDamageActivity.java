/*
 * Completes a car-damage work order. The launching Intent supplies the order id, car id, car
 * number and assessed amount. The user picks one of six fixed dispositions from a right-hand
 * drawer, edits the remark in EditVoiceActivity and types the amount already received. Submitting
 * validates the input, calls the presenter and, on success, broadcasts OperateNotifyEvent and
 * moves on to CarListOverActivity. The remark placeholder text doubles as the shown value, so
 * every read of the remark compares against it and treats it as empty.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.PartListBean;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.ui.apply.adapter.LevelMenuAdapter;
import com.garteno.drivermanager.ui.apply.presenter.CarDamagePresenter;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理车损工单
 */

public class DisposeCarDamageActivity extends BasePhotoActivity<CarDamagePresenter> implements CustomChooseView.OnChooseViewListener, LevelMenuAdapter.OnWayMenuClickListener{
    // Views are bound by DisposeCarDamageActivity$$ViewBinder
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;

    TextView edit_shouldcost;

    EditText edit_alreadycost;

    CustomChooseView custom_remark;

    TextView tvDispose;

    CustomChooseView result_chooseview;
    DrawerLayout drawerLayout;

    ListView lvListWay;
    private LevelMenuAdapter adapter;
    enum PictureType{ONE_IMG, TWO_IMG, THREE_IMG}
    /**
     * Filled in initView with six options whose levelIds run "0" to "5" in insertion order, so a
     * drawer position indexes straight into this list.
     */
    private List<PartListBean.ObjectBean> levelArray = new ArrayList<>();

    private CustomProgressDialog progressDialog;
    /**
     * Label of the last drawer choice, handed to each new LevelMenuAdapter.
     */
    private String key = "";
    private String workOrderId = "";
    private String carNumber = "";
    private String carId = "";
    private String assmoney = "";
    /**
     * levelId of the chosen disposition; it stays empty until a drawer choice is made, and submit
     * sends whatever it holds.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_dispose_car_damage;
    }

    @Override
    public void initView() {
        // getStringExtra returns null for an absent extra, so these fields can end up null despite
        // their "" defaults.
        this.workOrderId = getIntent().getStringExtra("workOrderId");
        this.carId = getIntent().getStringExtra("carId");
        this.carNumber = getIntent().getStringExtra("carNumber");
        this.assmoney = getIntent().getStringExtra("assmoney");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "处理车损工单", "处理车损工单");
        // The placeholder is stored as the real value; onClick compares against this exact string
        // to tell "no remark yet" from a typed one.
        custom_remark.setValue("请输入，必填");
        result_chooseview.setOnChooseViewListener(this);
        // The assessed amount shown here is read back at submit and sent as ass.
        edit_shouldcost.setText(assmoney);
        PartListBean.ObjectBean alreadybean = new PartListBean.ObjectBean();
        alreadybean.setLevel("已赔付");
        alreadybean.setLevelId("0");
        levelArray.add(alreadybean);
        PartListBean.ObjectBean nobean = new PartListBean.ObjectBean();
        nobean.setLevel("用户拒赔");
        nobean.setLevelId("1");
        levelArray.add(nobean);
        PartListBean.ObjectBean nofindbean = new PartListBean.ObjectBean();
        nofindbean.setLevel("找不到责任人");
        nofindbean.setLevelId("2");
        levelArray.add(nofindbean);
        PartListBean.ObjectBean outbean = new PartListBean.ObjectBean();
        outbean.setLevel("出险处理");
        outbean.setLevelId("3");
        levelArray.add(outbean);
        PartListBean.ObjectBean oldbean = new PartListBean.ObjectBean();
        oldbean.setLevel("旧痕");
        oldbean.setLevelId("4");
        levelArray.add(oldbean);
        PartListBean.ObjectBean bean = new PartListBean.ObjectBean();
        bean.setLevel("无法追讨");
        bean.setLevelId("5");
        levelArray.add(bean);
    }
    @Override
    public void initmap(Bundle savedInstanceState) {

    }


    @Override
    public CarDamagePresenter bindPresenter() {
        return new CarDamagePresenter(this);
    }

    /**
     * Reached through the debounced listeners that the view binder attaches to custom_remark and
     * tv_dispose.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_remark:
                String remark = "";
                // The placeholder is stripped so the editor opens blank rather than with the hint
                // text.
                if("请输入，必填".equals(custom_remark.getValue().toString().trim())){
                    remark = "";
                }else{
                    remark = custom_remark.getValue().toString().trim();
                }
                Intent remarkintent = new Intent(this, EditVoiceActivity.class);
                remarkintent.putExtra("title", "车损工单-"+carNumber);
                remarkintent.putExtra("remark", remark);
                // onActivityResult takes any returned voicestr without checking this request code.
                startActivityForResult(remarkintent, 2);
                break;
            case R.id.tv_dispose:
                String desc = custom_remark.getValue().toString().trim();
                String ass = edit_shouldcost.getText().toString().trim();
                String accessory =edit_shouldcost.getText().toString().trim();
                String alreadycost = edit_alreadycost.getText().toString().trim();
                // Checks run in order: the received amount first, then the remark, so the user
                // sees only one toast at a time.
                if(TextUtils.isEmpty(alreadycost)){
                    new DialogUtil().showToastNormal(this, "请输入已收款");
                    return;
                }
                // The placeholder counts as empty here, so the following check rejects an
                // untouched remark.
                if("请输入，必填".equals(desc)){
                    desc = "";
                }
                if(TextUtils.isEmpty(desc)){
                    new DialogUtil().showToastNormal(this, "车损备注必填");
                    return;
                }
                // Kept in a field so both callbacks can dismiss it; each submit creates a new
                // dialog.
                progressDialog = new CustomProgressDialog(this, "请求中...");
                progressDialog.show();
                // Arguments in order: order id, remark, longitude and latitude from CacheInfo,
                // amount received, disposition levelId, assessed amount.
                getPresenter().finishCarDamageWorkOrder(workOrderId, desc, CacheInfo.getLongitude(), CacheInfo.getLatitude(), alreadycost, type, ass, new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String model, int errorCode) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Posted before navigating so that subscribers can refresh their view of
                        // the order.
                        EventBus.getDefault().post(new OperateNotifyEvent());
                        Intent intent = new Intent(DisposeCarDamageActivity.this, CarListOverActivity.class);
                        intent.putExtra("title", carNumber);
                        // carId must be decimal integer text, for example "123" becomes 123;
                        // anything else makes Integer.valueOf throw inside this callback.
                        intent.putExtra("car_id", Integer.valueOf(carId));
                        intent.putExtra("orderId", workOrderId);
                        intent.putExtra("subtitle", "车损工单已完成");
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        // Finishing removes this form from the back stack, so Back does not return
                        // to an order already completed.
                        finish();
                    }

                    @Override
                    public void onError(String error, int errorCode) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(DisposeCarDamageActivity.this, error);
                    }
                });
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the editor returns without a result, and an empty voicestr is ignored,
        // so in both cases the existing remark is kept.
        if (data != null) {
            String voice = data.getStringExtra("voicestr");
            if(!TextUtils.isEmpty(voice)){
                custom_remark.setValue(voice);
            }

        }
    }

    @Override
    public void onWayMenuCallback(View view, String result, int position) {
        // position indexes levelArray, so position 2 sets type to "2" with the label "找不到责任人".
        drawerLayout.closeDrawer(Gravity.RIGHT);
        key = result;
        result_chooseview.setValue(result);
        type = levelArray.get(position).getLevelId();
    }

    @Override
    public void onChooseViewClick(View view) {
        // A new adapter is built on each opening so it receives the current key.
        adapter = new LevelMenuAdapter(this, levelArray, key);
        adapter.setOnWayMenuClickListener(this);
        lvListWay.setAdapter(adapter);
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

}
