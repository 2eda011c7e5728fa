/*
 * Shows a full-screen car operation panel for powering a car off or on, locking or opening its
 * doors, sounding the horn, flashing the hazard lights and switching it online or offline. Each
 * operation button is colored, and its click is gated, by checkCarPower, which reads the stored
 * user info and looks for a visible button entry with the given code. Clicks build a BaseParamMap
 * and send it through CarInfoPresenter. Results come back as toasts, follow-up confirmation
 * dialogs or a posted CarSateNotifyEvent. The active usage order id, fetched when the view is
 * built and again after an order is created, decides whether a successful power-off offers to end
 * that order; close requests go to the host through OnDissmissCallBack.
 */
package com.garteno.drivermanager.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.bean.CarOrderStateBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.ui.apply.dialog.OnlineDialog;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarOnlineAlertDialog extends DialogFragment {
    private Dialog dialog;
    private TextView tv_power_off;
    private TextView tv_power_on;
    private TextView tv_clockdoor;
    private TextView tv_opendoor;
    private TextView tv_whistle;
    private TextView tv_flashlight;
    private TextView tv_car_online;
    private ImageView iv_closedialog;
    /**
     * 0 makes the online button take the car offline (code P8N8, offline view); any other value
     * shows the online view, but setCarState sends the online request only when this is exactly 1.
     */
    private int mState;
    /**
     * When false, setData grays out and disables the door and power buttons; horn, flashers and
     * the online button stay usable.
     */
    private boolean IsCanTouch;
    /**
     * Set by the OnlineDialog selection listener to the selected state as a string; sent as
     * "isOut" only when the car is taken online, and kept across recreation.
     */
    private String isout = "";
    private String carId = "";
    private String pointId = "";
    private String workOrderId = "";
    private String engineNo = "";
    /**
     * Id of the active usage order from getActiveCarOrder; an empty value means none, so a
     * successful power-off then only shows a toast.
     */
    String activeid = "";
    /**
     * Filled by CarInfoPresenter.checkListData on every checkCarPower call and then scanned for
     * the requested code.
     */
    private List<CarInfoPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();
    Context mContext;
    /**
     * Set through setOnDissmissCallBack; every close request from this panel goes through it and
     * is skipped when it is null.
     */
    OnDissmissCallBack onDissmissCallBack;

    /**
     * Used when the system recreates the fragment; the fields then come back from the saved bundle
     * in onCreate, and mContext from the activity.
     */
    public CarOnlineAlertDialog() {
    }

    /**
     * state is unboxed into mState here, so passing null throws a NullPointerException.
     */
    public CarOnlineAlertDialog(Context context, String carid, String pointid, String workorderid, String engineno, Integer state, boolean isCanTouch) {
        mContext = context;
        carId = carid;
        pointId = pointid;
        workOrderId = workorderid;
        engineNo = engineno;
        mState = state;
        IsCanTouch = isCanTouch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-arg constructor leaves mContext unset, so the hosting activity is used instead;
        // every later resource lookup and request depends on this.
        if (mContext == null) {
            mContext = getActivity();
        }
        // Each key falls back to the current field value, so a bundle missing a key keeps what the
        // constructor set.
        if (savedInstanceState != null) {
            carId = savedInstanceState.getString("carId", carId);
            pointId = savedInstanceState.getString("pointId", pointId);
            workOrderId = savedInstanceState.getString("workOrderId", workOrderId);
            engineNo = savedInstanceState.getString("engineNo", engineNo);
            mState = savedInstanceState.getInt("state", mState);
            IsCanTouch = savedInstanceState.getBoolean("isCanTouch", IsCanTouch);
            isout = savedInstanceState.getString("isout", isout);
        }
    }

    /**
     * Keys mirror those read in onCreate; activeid is not saved because setData fetches it again
     * whenever the view is rebuilt.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("carId", carId);
        outState.putString("pointId", pointId);
        outState.putString("workOrderId", workOrderId);
        outState.putString("engineNo", engineNo);
        outState.putInt("state", mState);
        outState.putBoolean("isCanTouch", IsCanTouch);
        outState.putString("isout", isout);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view returned by onCreateView is the one DialogFragment installs into this dialog,
        // so the listeners set in setData act on that view, not on this layout.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        //设置窗口样式
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载布局
        dialog.setContentView(R.layout.moudle_dialog_caroperation_layout);
        // Touching outside does not close the panel; closing goes through the close button and the
        // host callback.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();

        // The window is stretched to the full screen in both directions.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moudle_dialog_caroperation_layout, container, false);
        // The root of the inflated view gets a transparent background so only the layout's own
        // content is drawn over the dialog window.
        view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        initView(view);

        return view;
    }

    private void initView(View view) {
        tv_power_off = view.findViewById(R.id.tv_power_off);
        tv_power_on = view.findViewById(R.id.tv_power_on);
        tv_clockdoor = view.findViewById(R.id.tv_clockdoor);
        tv_opendoor = view.findViewById(R.id.tv_opendoor);
        tv_whistle = view.findViewById(R.id.tv_whistle);
        tv_flashlight = view.findViewById(R.id.tv_flashlight);
        tv_car_online = view.findViewById(R.id.tv_car_online);
        iv_closedialog = view.findViewById(R.id.iv_closedialog);

        // Needs all views found above, because setData colors them and attaches their listeners.
        setData();

    }

    /**
     * Colors each button by its permission code, applies the IsCanTouch lock, wires every click
     * handler and starts the active-order lookup; each checkCarPower call reparses the stored user
     * info.
     */
    private void setData() {
        // The label and the permission code it checks both follow mState, and refeshDate repeats
        // the same logic when the state changes later.
        if (mState == 0) {
            tv_car_online.setText("下线");
            if (checkCarPower(mContext, "P8N8")) {
                tv_car_online.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                tv_car_online.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            }

        } else {
            tv_car_online.setText("上线");
            if (checkCarPower(mContext, "P8N7")) {
                tv_car_online.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                tv_car_online.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            }

        }

        //鸣笛
        if (checkCarPower(mContext, "P8N5")) {
            tv_whistle.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        } else {
            tv_whistle.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
        }

        //开门
        if (checkCarPower(mContext, "P8N4")) {
            tv_opendoor.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        } else {
            tv_opendoor.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
        }
        //锁门
        if (checkCarPower(mContext, "P8N3")) {
            tv_clockdoor.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        } else {
            tv_clockdoor.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
        }
        //双闪
        if (checkCarPower(mContext, "P8N6")) {
            tv_flashlight.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        } else {
            tv_flashlight.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
        }
        //通电
        if (checkCarPower(mContext, "P8N2")) {
            tv_power_on.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        } else {
            tv_power_on.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
        }
        //断电
        if (checkCarPower(mContext, "P8N1")) {
            tv_power_off.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        } else {
            tv_power_off.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
        }

        // Runs after the permission coloring on purpose: with IsCanTouch false it overrides those
        // colors to gray, so a permitted door or power button still looks and acts disabled.
        if (!IsCanTouch) {
            tv_opendoor.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            tv_opendoor.setEnabled(false);
            tv_clockdoor.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            tv_clockdoor.setEnabled(false);
            tv_power_on.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            tv_power_on.setEnabled(false);
            tv_power_off.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            tv_power_off.setEnabled(false);
        } else {
            tv_opendoor.setEnabled(true);
            tv_clockdoor.setEnabled(true);
            tv_power_on.setEnabled(true);
            tv_power_off.setEnabled(true);
        }

        // The close icon only tells the host; the fragment never dismisses itself here, so without
        // a callback the icon does nothing.
        iv_closedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((null != onDissmissCallBack))
                    onDissmissCallBack.onDissmissCallback(CarOnlineAlertDialog.this);

            }
        });
        // Looks up the active usage order for this work order so that activeid is known when a
        // later power-off succeeds.
        getActiveCarOrder(workOrderId);
        tv_power_off.setOnClickListener(v -> {
            // The host is told to close before the permission check, so the close request happens
            // even when the user lacks the power-off code and only sees the toast.
            if ((null != onDissmissCallBack))
                onDissmissCallBack.onDissmissCallback(CarOnlineAlertDialog.this);
            if (checkCarPower(mContext, "P8N1")) {
                controlCar("INTERRUPT", workOrderId, engineNo);
            } else {
                new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
            }
        });

        // Power-on asks for confirmation first; ELECTRIFY is sent only from the positive button,
        // and its success path may then offer to create a usage order.
        tv_power_on.setOnClickListener(v -> {
            if (checkCarPower(mContext, "P8N2")) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle("通电");
                builder.setMessage("通电后系统将自动生成本次运维用车工单，请用车完毕后执行断电操作来结束本次运维用车工单");

                builder.setNegativeButton("取消",
                        (dialog, which) -> dialog.dismiss());

                builder.setPositiveButton("继续",
                        (dialog, which) -> {
                            controlCar("ELECTRIFY", workOrderId, engineNo);
                            dialog.dismiss();
                        });

                builder.create().show();
            } else {
                new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
            }

        });

        tv_clockdoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCarPower(mContext, "P8N3")) {
                    controlCar("CLOSE", workOrderId, engineNo);
                } else {
                    new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                }
            }
        });

        tv_opendoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCarPower(mContext, "P8N4")) {

                    controlCar("OPEN", workOrderId, engineNo);
                } else {
                    new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                }
            }
        });

        tv_whistle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCarPower(mContext, "P8N5")) {
                    controlCar("WHISTLE", workOrderId, engineNo);
                } else {
                    new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                }
            }
        });

        tv_flashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCarPower(mContext, "P8N6")) {
                    controlCar("FLASHERS", workOrderId, engineNo);
                } else {
                    new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                }
            }
        });

        tv_car_online.setOnClickListener(v -> {
            // The selection listener stores the chosen state in isout, which setCarState later
            // sends as "isOut" when going online.
            OnlineDialog.OnSelectListener selectListener = state -> isout = state + "";
            // The confirm listener ignores its argument and passes the current mState and isout,
            // so the request direction follows the panel's state, not the dialog's.
            OnlineDialog.OnClickListener listener = state -> setCarState(mContext, carId, pointId, workOrderId, mState, isout);


            OnlineDialog onlineDialog = new OnlineDialog(mContext, selectListener, listener, R.style.custom_dialog_style);
            // With mState 0 the offline view needs P8N8; otherwise the online view needs P8N7;
            // without the code only a toast appears and the dialog is never shown.
            if (mState == 0) {
                if (checkCarPower(mContext, "P8N8")) {
                    onlineDialog.showOfflineView();
                } else {
                    new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                }


            } else {
                if (checkCarPower(mContext, "P8N7")) {
                    onlineDialog.showOnlineView();
                } else {
                    new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                }

            }
        });
    }

    /**
     * state 1 sends an online request with tag 50 and the isOut value; any other state sends an
     * offline request with tag 51 and no isOut. On success a CarSateNotifyEvent is posted with
     * class name "0" after going online or "1" after going offline, so listeners can tell which
     * way it went.
     */
    public void setCarState(Context context, String carId, String pointId, String workOrderId, int state, String isout) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("carId", carId);
        map.putStringParam("pointId", pointId);
        map.putStringParam("workOrderId", workOrderId);
        if (state == 1) {
            map.putStringParam("isOut", isout);
            new CarInfoPresenter(context).SetCarOnline(map.toMap(), 50, new ResultCallback<String>() {
                @Override
                public void onSuccess(String s, int tag) {

                    CarSateNotifyEvent carstate = new CarSateNotifyEvent();
                    carstate.setClassName("0");
                    EventBus.getDefault().post(carstate);
                    new DialogUtil().showToastNormal(context, "上线成功");
                }

                @Override
                public void onError(String error, int tag) {
                    new DialogUtil().showToastNormal(context, error);
                }
            });
        } else {
            new CarInfoPresenter(mContext).SetCarOffline(map.toMap(), 51, new ResultCallback<String>() {
                @Override
                public void onSuccess(String s, int tag) {

                    CarSateNotifyEvent carstate = new CarSateNotifyEvent();
                    carstate.setClassName("1");
                    EventBus.getDefault().post(carstate);
                    new DialogUtil().showToastNormal(context, "下线成功");
                }

                @Override
                public void onError(String error, int tag) {
                    new DialogUtil().showToastNormal(mContext, error);
                }
            });
        }
    }

    // Whether the logged-in user has a visible button with the given code
    public boolean checkCarPower(Context context, String key) {
        boolean ishave = false;
        // The user info is kept as JSON under the "UserInfo" key and parsed with Gson into
        // UserInfoBean to reach its menus.
        String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(userInfo, UserInfoBean.class);
        // checkListData turns the menus into ButtonBean entries in mButtonBeanList, which the loop
        // below scans.
        new CarInfoPresenter(context).checkListData(loginBean.getMenus(), mButtonBeanList);

        // The loop never breaks, so a visible entry anywhere in the list gives true; for example
        // entries [P8N3 hidden, P8N3 visible] give true for "P8N3", while a code present only as
        // hidden gives false.
        if (mButtonBeanList != null && mButtonBeanList.size() > 0) {
            for (int i = 0; i < mButtonBeanList.size(); i++) {
                CarInfoPresenter.ButtonBean bean = mButtonBeanList.get(i);

                if (bean.getButtonCode().equals(key)) {
                    if (bean.isVisiable()) {
                        ishave = true;
                    }
                } else if (bean.getButtonCode().equals(key)) {
                    if (bean.isVisiable()) {
                        ishave = true;
                    }
                } else if (bean.getButtonCode().equals(key)) {
                    if (bean.isVisiable()) {
                        ishave = true;
                    }
                } else if (bean.getButtonCode().equals(key)) {
                    if (bean.isVisiable()) {
                        ishave = true;
                    }
                } else if (bean.getButtonCode().equals(key)) {
                    if (bean.isVisiable()) {
                        ishave = true;
                    }
                } else if (bean.getButtonCode().equals(key)) {
                    if (bean.isVisiable()) {
                        ishave = true;
                    }
                } else if (bean.getButtonCode().equals(key)) {
                    if (bean.isVisiable()) {
                        ishave = true;
                    }
                } else if (bean.getButtonCode().equals(key)) {
                    if (bean.isVisiable()) {
                        ishave = true;
                    }
                }
            }
        }
        return ishave;
    }

    /**
     * Sends the command with the panel's carId field, not a parameter, plus the given work order
     * and engine number under tag 52; the success toast or follow-up dialog is chosen by comparing
     * order against each command name.
     */
    public void controlCar(String order, String workOrderId, String engineNo) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("carId", carId);
        map.putStringParam("order", order);
        map.putStringParam("workOrderId", workOrderId);
        map.putStringParam("engineNo", engineNo);

        new CarInfoPresenter(mContext).SetCarControl(map.toMap(), 52, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, int tag) {
                DialogUtil dialogUtil = new DialogUtil();
                if (order.equals("OPEN")) {
                    dialogUtil.showToastNormal(mContext, "开门成功");
                } else if (order.equals("CLOSE")) {
                    dialogUtil.showToastNormal(mContext, "锁门成功");
                } else if (order.equals("WHISTLE")) {
                    dialogUtil.showToastNormal(mContext, "鸣笛成功");
                } else if (order.equals("FLASHERS")) {
                    dialogUtil.showToastNormal(mContext, "双闪成功");
                } else if (order.equals("ELECTRIFY")) {
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                    builder.setTitle("通电成功！是否开始运维用车行程?");
                    builder.setMessage("点击确定，将生成运维人员用车单");

                    builder.setNegativeButton("取消",
                            (dialog, which) -> dialog.dismiss());

                    builder.setPositiveButton("确定",
                            (dialog, which) -> {
                                dialog.dismiss();
                                BaseParamMap map = new BaseParamMap();
                                map.putStringParam("workOrderId", workOrderId);
                                new CarInfoPresenter(mContext).SetCarControl(map.toMap(), 103, new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String s, int tag) {
                                        new DialogUtil().showToastNormal(mContext, "用车单已生成");
                                        getActiveCarOrder(workOrderId);
                                    }

                                    @Override
                                    public void onError(String error, int tag) {
                                        new DialogUtil().showToastNormal(mContext, error);
                                    }
                                });
                            });

                    builder.create().show();
                } else {
                    // After power-off succeeds, a known activeid leads to a dialog offering to end
                    // that order; with no activeid only the plain success toast appears.
                    if (order.equals("INTERRUPT")) {
                        if (!TextUtils.isEmpty(activeid)) {
                            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                            builder.setTitle("断电成功！是否结束运维用车行程?");
                            builder.setMessage("点击确定，将结束运维人员用车单");

                            builder.setNegativeButton("取消",
                                    (dialog, which) -> dialog.dismiss());

                            builder.setPositiveButton("确定",
                                    (dialog, which) -> {
                                        // Confirming notifies the host to close before the
                                        // end-order request is sent, so its result toast appears
                                        // after the panel may already be gone.
                                        if ((null != onDissmissCallBack))
                                            onDissmissCallBack.onDissmissCallback(CarOnlineAlertDialog.this);
                                        BaseParamMap map = new BaseParamMap();
                                        map.putStringParam("id", activeid);
                                        new CarInfoPresenter(mContext).SetCarControl(map.toMap(), 104, new ResultCallback<String>() {
                                            @Override
                                            public void onSuccess(String s, int tag) {
                                                // Clearing the id after the order ends makes the
                                                // next successful power-off show only the plain
                                                // toast instead of offering to end the order again.
                                                activeid = "";
                                                new DialogUtil().showToastNormal(mContext, "用车单已结束");

                                            }

                                            @Override
                                            public void onError(String error, int tag) {
                                                new DialogUtil().showToastNormal(mContext, error);
                                            }
                                        });
                                    });

                            builder.create().show();
                        } else {
                            dialogUtil.showToastNormal(mContext, "断电成功");
                        }
                    }

                }
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(mContext, error);
            }
        });
    }

    /**
     * Requests the active usage order for the work order under tag 105 and stores its id; a null
     * result or an error leaves activeid at its previous value.
     */
    public void getActiveCarOrder(String workOrderId) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", workOrderId);
        new CarInfoPresenter(mContext).getActiveCarorder(map.toMap(), 105, new ResultCallback<CarOrderStateBean>() {
            @Override
            public void onSuccess(CarOrderStateBean s, int tag) {
                if (s != null) {
                    activeid = s.getId();
                }
            }

            @Override
            public void onError(String error, int tag) {

            }
        });
    }

    /**
     * Lets the host update the point and online state after the view exists; tv_car_online is only
     * assigned in initView, so calling this before the view is built would fail.
     */
    public void refeshDate(String poiId, int state) {
        pointId = poiId;
        mState = state;
        if (state == 0) {
            tv_car_online.setText("下线");
            if (checkCarPower(mContext, "P8N8")) {
                tv_car_online.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                tv_car_online.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            }

        } else {
            tv_car_online.setText("上线");
            if (checkCarPower(mContext, "P8N7")) {
                tv_car_online.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                tv_car_online.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            }

        }
    }




    /**
     * Must be set for the close icon, power-off and end-order confirmation to close the panel,
     * since none of them dismiss it directly.
     */
    public void setOnDissmissCallBack(OnDissmissCallBack onDissmissCallBack) {
        this.onDissmissCallBack = onDissmissCallBack;
    }

    /**
     * Implemented by the host, which receives this panel and decides how to close it.
     */
    public interface OnDissmissCallBack {
        public void onDissmissCallback(CarOnlineAlertDialog carOnlineAlertDialog);
    }

    @Override
    public void dismiss() {
        // Dismissing is skipped when the fragment has no fragment manager, for example when it was
        // never added or is already detached.
        if (getFragmentManager() != null)

            super.dismiss();
    }
}
