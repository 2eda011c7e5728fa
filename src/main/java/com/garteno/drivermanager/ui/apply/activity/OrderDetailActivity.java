/*
 * Shows one order fetched by its id. The screen reads the id from the launching intent, applies
 * the user's button permissions, requests the order through the presenter, then fills the bound
 * text fields and switches the three stage rows by the order's state code. The permission step and
 * the data step both control the manual return entry, linked by the canReturnCar flag that
 * initPower sets and initdata reads. Confirming the return dialog calls returnCar, which on
 * success fetches the order again so the screen redraws from the new state.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.common.commonutils.TimeUtil;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.EndOrderBean;
import com.garteno.drivermanager.bean.OrderDetailBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.apply.presenter.OrderDetailPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.StepView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for the back arrow, the right menu and the return entry,
 * and routes all three through one onClick switch.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements View.OnClickListener {

    ImageView iv_goback;
    TextView iv_title;
    TextView iv_rightMenu;
    RelativeLayout returncar_layout;
    TextView tv_carcode;
    TextView tv_cardevice;
    TextView tv_carbad_level;
    TextView tv_car_usetime;
    TextView tv_car_moneycost;
    TextView tv_carmodename;
    TextView tv_pickcar_point;
    TextView tv_returncar_point;
    TextView tv_nopay;
    TextView tv_charge_rule;
    TextView tv_discount_money;
    TextView tv_realpay_cost;
    RelativeLayout apply_layout;
    RelativeLayout use_layout;
    RelativeLayout finish_layout;

    /**
     * Each StepView marks one stage row; initdata sets it to SINGLE, HEAD, NORMAL or FOOT
     * depending on how many rows the state shows and where this row sits among them.
     */
    StepView sub_view;
    TextView tv_sub;
    TextView apply_time;

    StepView step_view;
    TextView tv_do;
    TextView tv_usetime;

    StepView orderstep_view;
    TextView tv_finish;
    TextView tv_finishtime;

    /**
     * Starts empty, but initView replaces it with the intent extra, which is null if the launcher
     * did not supply the key orderid.
     */
    private String orderId = "";

    /**
     * Null until the first successful fetch; initdata does nothing while it is null.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Filled by the presenter's checkPowerList from the user's menus, then scanned once in
     * initPower.
     */
    private List<OrderDetailPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();
    /**
     * Defaults to true, so when no P7N1 entry exists the return entry stays available for orders
     * in state 10.
     */
    private boolean canReturnCar = true;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_orderdetail_layout;
    }

    @Override
    public void initView() {

        // Must be read before getOrderDetail runs, because the fetch sends this value as the
        // orderId parameter.
        orderId = getIntent().getStringExtra("orderid");

        // The right menu is shown here and may be hidden again by initPower when the P7N2 entry is
        // not visible.
        iv_goback.setVisibility(View.VISIBLE);
        iv_rightMenu.setVisibility(View.VISIBLE);

        iv_goback.setOnClickListener(this);
        returncar_layout.setOnClickListener(this);
        iv_rightMenu.setOnClickListener(this);

        iv_title.setText("订单详情");
        iv_rightMenu.setText("操作记录");

        // initPower runs before the fetch, so when initdata runs later its order-state check on
        // returncar_layout also honours the visibility that the P7N1 permission set.
        initPower();
        getOrderDetail();
    }

    public void initPower(){
        // Reads the logged-in user, saved as JSON under the key UserInfo, and parses it with Gson
        // to get the menu list that decides which buttons are shown.
        String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo","");
        UserInfoBean loginBean = new Gson().fromJson(userInfo, UserInfoBean.class);
        getPresenter().checkPowerList(loginBean.getMenus(), mButtonBeanList);
        if(mButtonBeanList!=null && mButtonBeanList.size()>0) {
            // Each entry is compared with both codes; if a code appears more than once, the last
            // matching entry sets both the visibility and the flag.
            for (int i = 0; i < mButtonBeanList.size(); i++) {
                OrderDetailPresenter.ButtonBean mButtonBean = mButtonBeanList.get(i);
                if("P7N1".equals(mButtonBean.getButtonCode())){ //人工还车
                    canReturnCar = mButtonBean.isVisiable();
                    if(mButtonBean.isVisiable()){
                        returncar_layout.setVisibility(View.VISIBLE);
                    } else {
                        returncar_layout.setVisibility(View.GONE);
                    }
                } else if("P7N2".equals(mButtonBean.getButtonCode())){ //操作记录
                    if(mButtonBean.isVisiable()){
                        iv_rightMenu.setVisibility(View.VISIBLE);
                    } else {
                        iv_rightMenu.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void getOrderDetail(){
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("orderId", orderId);
        // On success the bean is stored before initdata reads it. On error only a toast appears,
        // and any order already on screen stays as it was.
        getPresenter().getOrderDetail(map.toMap(), 0x42, new ResultCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean s, int tag) {
                orderDetailBean = s;
                initdata();
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(OrderDetailActivity.this, error);
            }
        });

    }

    public void initdata(){
        if(orderDetailBean!=null){
            tv_carcode.setText(orderDetailBean.carNumber);
            tv_cardevice.setText("客户："+orderDetailBean.name);
            tv_carbad_level.setText("手机号："+orderDetailBean.mobile);
            // The duration is multiplied by 60, turned into a string and parsed back as a long for
            // formatTime, so a duration of 90 becomes 5400. An empty formatted result falls back
            // to a dash placeholder.
            String usetime = TimeUtil.formatTime(Long.parseLong(orderDetailBean.duration*60+""));
            if(!TextUtils.isEmpty(usetime)){
                tv_car_usetime.setText("用车时长："+usetime);
            } else {
                tv_car_usetime.setText("用车时长：- -");
            }
            tv_car_moneycost.setText("费用："+orderDetailBean.amountInTax+"元");
            tv_carmodename.setText(orderDetailBean.carModel);

            tv_pickcar_point.setText(orderDetailBean.pickName);
            tv_returncar_point.setText(orderDetailBean.returnName);

			// Only state "10" shows the manual return entry, and only if initPower allowed it.
			if("10".equals(orderDetailBean.state) && canReturnCar){
				returncar_layout.setVisibility(View.VISIBLE);
			} else {
				returncar_layout.setVisibility(View.GONE);
			}

            // Zero shows 否 and any other value shows 是; the same zero-or-not rule picks the
            // pricing label from enableLimit below.
            if(orderDetailBean.checkDeductible==0) {
                tv_nopay.setText("否");
            } else {
                tv_nopay.setText("是");
            }

            if(orderDetailBean.enableLimit == 0){
                tv_charge_rule.setText("分时计价");
            } else {
                tv_charge_rule.setText("日封顶");
            }
            // The parentheses make the addition happen before the unit is appended; without them,
            // numeric amounts 3 and 5 would be joined as text and show 35元 instead of 8元.
            tv_discount_money.setText((orderDetailBean.disDeductionAmount+orderDetailBean.couponDeductionAmount)+"元");
            tv_realpay_cost.setText(orderDetailBean.actualPayAmount+"元");

            // State 00 shows only the booking row, as a SINGLE step. State 10 adds the in-use row,
            // with booking as HEAD and in-use as FOOT. States 20 and 15 show all three rows, with
            // the middle one NORMAL. State 99 skips the in-use row and marks the finish row as
            // closed. Any other code leaves the rows and step types as they were.
            if("00".equals(orderDetailBean.state)){ //预约
                apply_layout.setVisibility(View.VISIBLE);
                use_layout.setVisibility(View.GONE);
                finish_layout.setVisibility(View.GONE);
                sub_view.setType(StepView.StepType.SINGLE);
                tv_sub.setText("预约中");
                apply_time.setText(orderDetailBean.applyTime);
            } else if("10".equals(orderDetailBean.state)){
                apply_layout.setVisibility(View.VISIBLE);
                use_layout.setVisibility(View.VISIBLE);
                finish_layout.setVisibility(View.GONE);
                sub_view.setType(StepView.StepType.HEAD);
                tv_sub.setText("预约中");
                apply_time.setText(orderDetailBean.applyTime);
                step_view.setType(StepView.StepType.FOOT);
                tv_do.setText("使用中");
                tv_usetime.setText(orderDetailBean.startTime);
            } else if("20".equals(orderDetailBean.state) || "15".equals(orderDetailBean.state)){
                apply_layout.setVisibility(View.VISIBLE);
                use_layout.setVisibility(View.VISIBLE);
                finish_layout.setVisibility(View.VISIBLE);
                sub_view.setType(StepView.StepType.HEAD);
                tv_sub.setText("预约中");
                apply_time.setText(orderDetailBean.applyTime);
                step_view.setType(StepView.StepType.NORMAL);
                tv_do.setText("使用中");
                tv_usetime.setText(orderDetailBean.startTime);
                orderstep_view.setType(StepView.StepType.FOOT);
                tv_finish.setText("已完成");
                tv_finishtime.setText(orderDetailBean.endTime);
            } else if("99".equals(orderDetailBean.state)){
                apply_layout.setVisibility(View.VISIBLE);
                use_layout.setVisibility(View.GONE);
                finish_layout.setVisibility(View.VISIBLE);
                sub_view.setType(StepView.StepType.HEAD);
                tv_sub.setText("预约中");
                apply_time.setText(orderDetailBean.applyTime);
                orderstep_view.setType(StepView.StepType.FOOT);
                tv_finish.setText("已关闭");
                tv_finishtime.setText(orderDetailBean.endTime);
            }
        }
    }

    /**
     * Has no body, so savedInstanceState is ignored on this screen.
     */
    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public OrderDetailPresenter bindPresenter() {
        // Creates the presenter bound to this activity; the permission check, the fetch and the
        // return request all go through getPresenter.
        return new OrderDetailPresenter(this);
    }

    public void returnCar(){
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("orderId", orderId);
        // Reached only through the dialog's confirm button. On success the order is fetched again,
        // so initdata redraws from the new state and hides the return entry once the state is no
        // longer 10; on error the screen is left as it was.
        getPresenter().returnCar(map.toMap(), 0x43, new ResultCallback<EndOrderBean>() {
            @Override
            public void onSuccess(EndOrderBean s, int tag) {

                new DialogUtil().showToastNormal(OrderDetailActivity.this, "还车成功");
                getOrderDetail();

            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(OrderDetailActivity.this, error);

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_goback:
                finish();
                break;
            // Passes the id to the records screen under the extra key orderId.
            case R.id.iv_rightMenu:
                Intent intent = new Intent(OrderDetailActivity.this, OrderRecordActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            // The return entry only opens a confirmation dialog: returnCar runs only from the
            // positive button, and cancel just dismisses the dialog.
            case R.id.returncar_layout:
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(OrderDetailActivity.this);
                builder.setTitle("人工还车");
                builder.setMessage("确定要进行人工还车吗");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                returnCar();
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
                break;
        }
    }
}
