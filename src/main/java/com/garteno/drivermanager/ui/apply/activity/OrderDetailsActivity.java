/*
 * Shows one car order's details and lets a permitted user end the order by hand. initView reads
 * the order id and tag from the launching Intent, sets up the toolbar, wires click handlers and
 * starts an orderDetail request. That request's success callback stores the result in
 * orderDetailBean and calls initdata, which fills the header, the pricing rows and the step
 * timeline. Until the response arrives orderDetailBean is null, which is why the phone and
 * car-number handlers check it. Two permission codes, looked up through checkCan in the stored
 * user info, gate the operation-record link and the return-car action, which onViewClicked
 * confirms and retunrCar sends as an endOrder request.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.common.commonutils.TimeUtil;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.BaseResultEntity;
import com.garteno.drivermanager.api.retrofit.BaseObserver;
import com.garteno.drivermanager.api.retrofit.RetrofitFactory;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.bean.EndOrderBean;
import com.garteno.drivermanager.bean.OrderDetailBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.apply.dialog.ReturnCarAlertDialog;
import com.garteno.drivermanager.ui.apply.presenter.OrderDetailPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.StringUtils;
import com.garteno.drivermanager.utils.TextViewUtils;
import com.garteno.drivermanager.utils.widgetview.StepView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsActivity extends BaseActivity {
    /**
     * These view fields are non-private and non-final because OrderDetailsActivity$$ViewBinder
     * assigns them in bind and nulls them in unbind.
     */
    TextView toolbarRightTv;
    AppCompatImageButton toolbarReturnIv;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    EditText tvActivityNetSearchContent;
    TextView orderdetalHeadName;
    TextView orderdetalHeadPhone;
    TextView orderdetalHeadUsetime;
    TextView orderdetalHeadMoneycost;
    TextView orderdetalHeadCarcode;
    LinearLayout order_layout;
    StepView sub_view;
    TextView tv_sub;
    TextView apply_time;
    LinearLayout apply_layout;
    StepView step_view;
    TextView tv_do;
    TextView tv_usetime;
    LinearLayout use_layout;
    StepView orderstep_view;
    TextView tv_finish;
    TextView tv_finishtime;
    LinearLayout finish_layout;
    TextView tv_carmodename;
    TextView tv_takecar_point;
    TextView tv_pickcar_point;
    TextView tv_stillcar_ponit;
    TextView tv_returncar_point;
    TextView tv_nopay;
    TextView tv_charge_rule;
    TextView tv_discount_money;
    TextView tv_realpay_cost;
    RelativeLayout returncar_layout;
    TextView tvSubtitle;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    AppBarLayout appBar;
    /**
     * Null until the orderDetail request succeeds. Only that success callback sets it.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Stays empty unless the Intent carries a non-empty orderid extra. In that case the detail
     * request, the endOrder request and the operation-record Intent all send an empty id.
     */
    private String orderId = "";
    /**
     * OrderDetailPresenter.checkPowerList fills this list on each checkCan call. The same list
     * object is reused across calls.
     */
    private List<OrderDetailPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();
    /**
     * Read from the tag extra, default 0. Only the toolbar subtitle depends on it.
     */
    private int tag;
    LinearLayout llOrderlistItem;
    TextView tv_backcar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_order_details;
    }

    @Override
    protected void initView() {
        // Must run first, because the next line reads tag for the subtitle, and initData and the
        // record-link click read orderId.
        initIntent();
        // A tag of 0 gives the literal subtitle. Any other value uses the moudle_72 string
        // resource.
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, "订单详情", tag == 0 ? "订单列表" : getResources().getString(R.string.moudle_72));
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setText(" 用户操作记录");
        // The link is always visible and clickable; only its colour reflects the P7N2 permission.
        // The click checks the permission again, so a user without it gets a toast instead of the
        // record screen.
        if (checkCan("P7N2")) {
            toolbarRightTv.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            toolbarRightTv.setTextColor(getResources().getColor(R.color.text_gray));
        }
        toolbarRightTv.setOnClickListener(v -> {
            if (checkCan("P7N2")) {
                Intent intent = new Intent(OrderDetailsActivity.this, UserOperationRecordActivity.class);
                intent.putExtra("orderid", orderId);
                startActivity(intent);
            } else {
                new DialogUtil().showToastNormal(OrderDetailsActivity.this, "抱歉，您没有此权限");
            }
        });
        // Starts the asynchronous detail request. The handlers below are registered before the
        // response returns, which is why they test orderDetailBean for null.
        initData();
        orderdetalHeadPhone.setOnClickListener(v -> {
            if (orderDetailBean != null) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(OrderDetailsActivity.this);
                builder.setTitle("提示");
                builder.setMessage("打电话给 " + orderDetailBean.getMobile());
                builder.setNegativeButton("取消",
                        (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("拨打", (dialog, which) -> {
                    // This action string is the one Intent.ACTION_CALL holds.
                    Intent phoneintent = new Intent("android.intent.action.CALL");
                    Uri data = Uri.parse("tel:" + orderDetailBean.getMobile());
                    phoneintent.setData(data);
                    // Without CALL_PHONE the dialer is opened with the number instead. No
                    // permission request is made here.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        phoneintent.setAction(Intent.ACTION_DIAL);
                    }
                    startActivity(phoneintent);
                    dialog.dismiss();
                });
                builder.create().show();
            } else {
                new DialogUtil().showToastNormal(OrderDetailsActivity.this, "手机号码获取失败");
            }

        });

        orderdetalHeadCarcode.setOnClickListener(v -> {
            if (orderDetailBean != null) {
                // An empty carId is passed as 0; otherwise Integer.valueOf parses it. The current
                // collapsing-toolbar title is passed as the last argument.
                CarListDetailActivity.Companion.newInstance(OrderDetailsActivity.this, 0, orderDetailBean.getCarNumber(), TextUtils.isEmpty(orderDetailBean.getCarId()) ? 0 : Integer.valueOf(orderDetailBean.getCarId()), orderDetailBean.getOrderNo(), collapsingToolbarLayout.getTitle().toString());
            }
        });
    }

    private void initIntent() {
        tag = getIntent().getIntExtra("tag", 0);
        // orderId is replaced only when StringUtils.isEmpty reports the extra as non-empty, so the
        // empty default survives otherwise.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("orderid"))) {
            orderId = getIntent().getStringExtra("orderid");
        }
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter is bound here. OrderDetailPresenter is only created inside checkCan to read
        // permissions.
        return null;
    }

    private void initData() {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("orderId", orderId);
        // The request runs on the io scheduler and its callbacks run on the main thread, so
        // onSuccees can touch views directly. Assigning mSubscription replaces any earlier
        // reference, including one set by retunrCar.
        mSubscription = RetrofitFactory.INSTANCE.getAPI().orderDetail(paramMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>(this, true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<OrderDetailBean> t) throws Exception {
                        OrderDetailsActivity.this.orderDetailBean = t.getData();
                        // initdata is called only after the field is set, and it does nothing if
                        // the response data is null.
                        OrderDetailsActivity.this.initdata();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failure handling is left entirely to BaseObserver. The screen keeps the
                        // defaults from its layout.
                        super.onFailure(e, isNetWorkError);
                    }
                });
    }

    /**
     * Called by the binder's debounced listener on returncar_layout. Without the P7N1 permission
     * only a toast appears. With it, confirming starts retunrCar, and the dialog closes once the
     * request has started, not when it finishes.
     */
    public void onViewClicked() {
        if (checkCan("P7N1")) {
            ReturnCarAlertDialog.Builder builder = new ReturnCarAlertDialog.Builder(OrderDetailsActivity.this);
            builder.setTitle("人工还车");
            builder.setMessage("确定要进行人工还车吗？");
            builder.setNegativeButton("取消",
                    (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton("确定", (dialog, which) -> {
                retunrCar();
                dialog.dismiss();
            });
            builder.create().show();
        } else {
            new DialogUtil().showToastNormal(OrderDetailsActivity.this, "抱歉，您没有此权限");
        }


    }

    public void initdata() {
        if (orderDetailBean != null) {
            // The return-car button's colours follow the permission, but onViewClicked checks it
            // again on each click.
            if (checkCan("P7N1")) {
                returncar_layout.setBackgroundColor(getResources().getColor(R.color.theme_color));
                tv_backcar.setTextColor(getResources().getColor(R.color.white));
            } else {
                returncar_layout.setBackgroundColor(getResources().getColor(R.color.login_text_hint));
                tv_backcar.setTextColor(getResources().getColor(R.color.white));
            }
            orderdetalHeadCarcode.setText(orderDetailBean.carNumber);
            orderdetalHeadName.setText(orderDetailBean.name);
            orderdetalHeadPhone.setText(orderDetailBean.mobile);
            TextViewUtils.setUnderline(orderdetalHeadPhone);

            // duration is multiplied by 60 before formatting, so a duration of 90 becomes 5400.
            // When formatTime returns empty text, the "- -" placeholder is shown instead.
            String usetime = TimeUtil.formatTime(Long.parseLong("" + orderDetailBean.duration * 60));
            if (!TextUtils.isEmpty(usetime)) {
                orderdetalHeadUsetime.setText("用车时长：" + usetime);
            } else {
                orderdetalHeadUsetime.setText("用车时长：- -");
            }
            orderdetalHeadMoneycost.setText("费用：" + orderDetailBean.amountInTax + "元");
            tv_pickcar_point.setText(orderDetailBean.pickName);
            tv_returncar_point.setText(orderDetailBean.returnName);
            tv_carmodename.setText(orderDetailBean.carBrand);

            // The manual return action is offered only in state 10, the in-use state handled
            // below.
            if ("10".equals(orderDetailBean.state)) {
                returncar_layout.setVisibility(View.VISIBLE);
            } else {
                returncar_layout.setVisibility(View.GONE);
            }

            // Only 0 selects 否 here and 分时计价 below. Any nonzero checkDeductible shows 是, and any
            // nonzero enableLimit shows 日封顶.
            if (orderDetailBean.checkDeductible == 0) {
                tv_nopay.setText("否");
            } else {
                tv_nopay.setText("是");
            }
            if (orderDetailBean.enableLimit == 0) {
                tv_charge_rule.setText("分时计价");
            } else {
                tv_charge_rule.setText("日封顶");
            }
            // Java evaluates this from left to right. If both amounts are numeric they are added
            // before the unit is appended, so 5 and 3 show as 8元.
            tv_discount_money.setText(orderDetailBean.disDeductionAmount + orderDetailBean.couponDeductionAmount + "元");
            tv_realpay_cost.setText(orderDetailBean.actualPayAmount + "元");

            // Each state decides which step rows show and which StepView ends the timeline as
            // FOOT. State 00 shows only the apply row, typed SINGLE. State 10 adds the use row as
            // FOOT. States 15 and 20 show all three rows, with finish as FOOT. State 99 shows
            // apply and finish but skips use. Any other state leaves the rows as the layout
            // defines them.
            if ("00".equals(orderDetailBean.state)) {
                //订单初始化  预约中
                apply_layout.setVisibility(View.VISIBLE);
                use_layout.setVisibility(View.GONE);
                finish_layout.setVisibility(View.GONE);

                sub_view.setType(StepView.StepType.SINGLE);
                tv_sub.setText("预约中");
                apply_time.setText(orderDetailBean.applyTime);
            } else if ("10".equals(orderDetailBean.state)) {
                //订单使用中

                apply_layout.setVisibility(View.VISIBLE);
                use_layout.setVisibility(View.VISIBLE);
                finish_layout.setVisibility(View.GONE);


                sub_view.setType(StepView.StepType.HEAD);
                tv_sub.setText("预约中");
                apply_time.setText(orderDetailBean.applyTime);


                step_view.setType(StepView.StepType.FOOT);
                tv_do.setText("使用中");
                tv_usetime.setText(orderDetailBean.startTime);


            } else if (("20".equals(orderDetailBean.state)) || "15".equals(orderDetailBean.state)) {
                //订单完成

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


            } else if ("99".equals(orderDetailBean.state)) {
                //订单 已经关闭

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
     * Ends the order identified by orderId. On success it only hides the return-car button and
     * shows a toast. The displayed state, timeline and amounts are not reloaded.
     */
    private void retunrCar() {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("orderId", orderId);
        mSubscription = RetrofitFactory.INSTANCE.getAPI().endOrder(paramMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EndOrderBean>(this, true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<EndOrderBean> t) throws Exception {
                        returncar_layout.setVisibility(View.GONE);
                        new DialogUtil().showToastNormal(OrderDetailsActivity.this, "还车成功");
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        super.onFailure(e, isNetWorkError);
                    }
                });
    }

    // Whether the logged-in user's menus grant the button with the given code
    public boolean checkCan(String key) {
        boolean islocation = false;
        // Every call reads the logged-in user's JSON from shared preferences and parses it again,
        // and the button list is rebuilt from its menus.
        String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(userInfo, UserInfoBean.class);
        // checkPowerList fills mButtonBeanList from those menus, and the loop below reads that
        // list.
        new OrderDetailPresenter(this).checkPowerList(loginBean.getMenus(), mButtonBeanList);
        if (mButtonBeanList != null && mButtonBeanList.size() > 0) {
            // The result comes from the last entry whose code equals key, or false if none
            // matches. For example, a visible P7N1 entry followed by a hidden P7N1 entry gives
            // false.
            for (int i = 0; i < mButtonBeanList.size(); i++) {
                OrderDetailPresenter.ButtonBean bean = mButtonBeanList.get(i);
                if ((key).equals(bean.getButtonCode())) {
                    if (bean.isVisiable()) {
                        islocation = true;
                    } else {
                        islocation = false;
                    }
                }
                if (key.equals(bean.getButtonCode())) {
                    if (bean.isVisiable()) {
                        islocation = true;
                    } else {
                        islocation = false;
                    }
                }
            }
        }
        return islocation;
    }

}
