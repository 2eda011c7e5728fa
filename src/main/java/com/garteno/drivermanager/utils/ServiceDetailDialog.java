/*
 * Full-screen dialog that loads one order's details by its id and shows them as a step timeline.
 * The view is inflated in the constructor; onCreate binds the widgets and then starts the order
 * detail request, whose response is stored in orderDetailBean and drawn by initdata on the main
 * thread. The request's Subscription is shared with the window callbacks: detaching cancels it,
 * and reattaching without data starts it again. Tapping the phone number asks for confirmation
 * before calling. Tapping the car code opens the usage record screen and closes the dialog.
 */
package com.garteno.drivermanager.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.common.commonutils.TimeUtil;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.BaseResultEntity;
import com.garteno.drivermanager.api.retrofit.BaseObserver;
import com.garteno.drivermanager.api.retrofit.RetrofitFactory;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.bean.OrderDetailBean;
import com.garteno.drivermanager.ui.apply.activity.UserOperationRecordActivity;
import com.garteno.drivermanager.utils.widgetview.StepView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceDetailDialog extends Dialog {

    /**
     * Host activity, used to start the next screens, build the call prompt and check the call
     * permission.
     */
    private Activity ctx;
    private View customView;
    /**
     * Handle of the detail request, kept so the window callbacks can cancel or restart it.
     */
    private Subscription mSubscription;
    /**
     * Order id sent to the detail request and passed on to the usage record screen.
     */
    private String orderId = "";
    /**
     * Null until the request succeeds; initdata draws nothing while it is null.
     */
    private OrderDetailBean orderDetailBean;


    private TextView orderdetalHeadName, orderdetalHeadPhone, orderdetal_head_carcode, orderdetalHeadUsetime, orderdetalHeadMoneycost, orderdetalHeadCarcode, tv_sub,
            apply_time, tv_do, tv_usetime, tv_finish, tv_finishtime;
    private StepView sub_view, step_view, orderstep_view;

    private LinearLayout order_layout, apply_layout, use_layout, finish_layout;
    private ImageView orderuser_layout_close;

    public ServiceDetailDialog(Activity context, String orderId) {
        super(context, R.style.NewBaseDialog);
        this.ctx = context;
        this.orderId = orderId;
        // Inflated with no parent so it can be set as the whole content in onCreate; every widget
        // is looked up from this root.
        customView = LayoutInflater.from(context).inflate(R.layout.moudle_dialog_orderuser, null);

    }

    @Override
    public void show() {
        // After the dialog is shown, its window is stretched to fill the screen in both directions
        // and the decor padding is cleared, so the layout reaches the edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because the response callback writes into them.
        setContentView(customView);
        intView();
        initData();

    }

    private void intView() {
        orderdetalHeadName = (TextView) customView.findViewById(R.id.orderdetal_head_name);
        orderdetalHeadPhone = (TextView) customView.findViewById(R.id.orderdetal_head_phone);
        orderdetalHeadUsetime = (TextView) customView.findViewById(R.id.orderdetal_head_usetime);
        orderdetalHeadMoneycost = (TextView) customView.findViewById(R.id.orderdetal_head_moneycost);
        orderdetalHeadCarcode = (TextView) customView.findViewById(R.id.orderdetal_head_carcode);
        order_layout = (LinearLayout) customView.findViewById(R.id.order_layout);
        sub_view = (StepView) customView.findViewById(R.id.sub_view);
        tv_sub = (TextView) customView.findViewById(R.id.tv_sub);
        apply_time = (TextView) customView.findViewById(R.id.apply_time);
        apply_layout = (LinearLayout) customView.findViewById(R.id.apply_layout);
        step_view = (StepView) customView.findViewById(R.id.step_view);
        tv_do = (TextView) customView.findViewById(R.id.tv_do);
        tv_usetime = (TextView) customView.findViewById(R.id.tv_usetime);
        use_layout = (LinearLayout) customView.findViewById(R.id.use_layout);
        orderstep_view = (StepView) customView.findViewById(R.id.orderstep_view);
        tv_finish = (TextView) customView.findViewById(R.id.tv_finish);
        tv_finishtime = (TextView) customView.findViewById(R.id.tv_finishtime);
        finish_layout = (LinearLayout) customView.findViewById(R.id.finish_layout);

        // Looks up the same view as orderdetalHeadCarcode, here to attach the click handler.
        orderdetal_head_carcode = (TextView) customView.findViewById(R.id.orderdetal_head_carcode);
        orderdetal_head_carcode.setOnClickListener(v -> {
            //用车记录
            Intent intent = new Intent(ctx, UserOperationRecordActivity.class);
            // The order id goes under the key "orderid", and the dialog closes once the record
            // screen is started.
            intent.putExtra("orderid", orderId);
            ctx.startActivity(intent);
            dismiss();
        });

        orderuser_layout_close = (ImageView) customView.findViewById(R.id.orderuser_layout_close);
        orderuser_layout_close.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Sends the order id as the only parameter. The call runs on the io scheduler and its
     * callbacks run on the main thread, so onSuccees can update views directly.
     */
    private void initData() {
        BaseParamMap objectObjectBaseParamMap = new BaseParamMap();
        objectObjectBaseParamMap.putStringParam("orderId", orderId);
        //订单详情
        mSubscription = RetrofitFactory.INSTANCE.getAPI().orderDetail(objectObjectBaseParamMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>(ctx, true) {

                    @Override
                    protected void onSuccees(BaseResultEntity<OrderDetailBean> t) throws Exception {
                        orderDetailBean = t.getData();
                        initdata();

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                        // Failures are left to BaseObserver, and orderDetailBean stays null, so a
                        // later reattach may retry.
                        super.onFailure(e, isNetWorkError);
                    }
                });

    }

    /**
     * Fills the header and the timeline from orderDetailBean, and does nothing while it is null.
     */
    public void initdata() {

        if (orderDetailBean != null) {
            orderdetalHeadName.setText(orderDetailBean.name);
            orderdetalHeadPhone.setText(orderDetailBean.mobile);
            // The click only opens a confirmation prompt; the call is placed from its positive
            // button alone.
            orderdetalHeadPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    //弹框拨打电话
                    final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(ctx);
                    builder.setTitle("提示");
                    builder.setMessage("打电话给 " + orderDetailBean.mobile);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + orderDetailBean.mobile);
                            intent.setData(data);
                            // Without CALL_PHONE the dialer is opened with the number instead.
                            if (ActivityCompat.checkSelfPermission(ctx, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                intent.setAction(Intent.ACTION_DIAL);
                            }
                            ctx.startActivity(intent);
                            dialog.dismiss();

                        }
                    });

                    builder.create().show();

                }
            });

            TextViewUtils.setUnderline(orderdetalHeadPhone);

            // The duration field is multiplied by 60 before TimeUtil.formatTime, so 90 becomes
            // 5400; an empty result shows the dash placeholder instead.
            String time = TimeUtil.formatTime(Long.parseLong("" + orderDetailBean.duration * 60));
            if (!TextUtils.isEmpty(time)) {
                orderdetalHeadUsetime.setText("用车时长：" + time);
            } else {
                orderdetalHeadUsetime.setText("用车时长：- -");
            }
            // The amount is shown as received, followed by the unit text.
            orderdetalHeadMoneycost.setText("费用：" + orderDetailBean.amountInTax + "元");
            // Each known state decides which of the three sections (apply, use, finish) are
            // visible and which step marker each one gets. Any other state value changes no
            // layout, text or step view.
            if ("00".equals(orderDetailBean.state)) {
                //预约中
                apply_layout.setVisibility(View.VISIBLE);
                use_layout.setVisibility(View.GONE);
                finish_layout.setVisibility(View.GONE);

                // SINGLE marks the apply step as the only step in the line.
                sub_view.setType(StepView.StepType.SINGLE);
                tv_sub.setText("预约中");
                apply_time.setText(orderDetailBean.applyTime);
            } else if ("10".equals(orderDetailBean.state)) {
                //使用中
                apply_layout.setVisibility(View.VISIBLE);
                use_layout.setVisibility(View.VISIBLE);
                finish_layout.setVisibility(View.GONE);

                // Two steps are shown: apply as HEAD, then use as FOOT with the start time.
                sub_view.setType(StepView.StepType.HEAD);
                tv_sub.setText("预约中");
                apply_time.setText(orderDetailBean.applyTime);

                step_view.setType(StepView.StepType.FOOT);
                tv_do.setText("使用中");
                tv_usetime.setText(orderDetailBean.startTime);

            } else if ("20".equals(orderDetailBean.state) || "15".equals(orderDetailBean.state)) {
                //都是预约完成
                apply_layout.setVisibility(View.VISIBLE);
                use_layout.setVisibility(View.VISIBLE);
                finish_layout.setVisibility(View.VISIBLE);

                // States "20" and "15" are drawn the same way: all three sections are shown with
                // markers HEAD, NORMAL and FOOT, and the end time sits on the last step.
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
                //已关闭
                apply_layout.setVisibility(View.VISIBLE);
                // The use section is hidden, so the finish step follows the apply step directly
                // and shows the end time with the closed label.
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

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the request only when no data has arrived and the earlier subscription has
        // ended, for example because it was cancelled on detach or finished without data. On the
        // first attach the request started in onCreate is normally still pending, so it is not
        // sent twice.
        if (orderDetailBean == null && mSubscription != null && mSubscription.isUnsubscribed()) {
            initData();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels a pending request so its callback does not update a dialog that is no longer
        // attached; super is called last.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public View findViewById(int id) {

        return super.findViewById(id);
    }

    /**
     * Gives callers the inflated root, which exists from construction on, before onCreate binds
     * its views.
     */
    public View getCustomView() {

        return customView;
    }


}
