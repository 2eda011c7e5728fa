/*
 * Shows a car-control dialog and runs each command either through the server or directly over
 * Bluetooth Low Energy. create() inflates the action buttons, colours and enables them from
 * permission codes found in the stored user info, and wires each click to controlCar. When the
 * Bluetooth switch is off, the command goes straight to CarInfoPresenter.SetCarControl. When it is
 * on, the code scans for the vehicle's module by MAC, connects with one retry, runs an encrypted
 * challenge-response handshake over a write characteristic and an indicate characteristic, then
 * sends the pending command and reports the outcome to the server. Builder fields such as order,
 * optype, mbleDevice, type, startTimne and activeid carry state between these asynchronous
 * callbacks, so order must be set before controlCar runs. Power-on and power-off also create and
 * close a maintenance usage record through further server calls.
 */
package com.garteno.drivermanager.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.CarOrderStateBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bluetooth.util.ByteUtil;
import com.garteno.drivermanager.bluetooth.util.CXAESUtil;
import com.garteno.drivermanager.bluetooth.util.PopUtil;
import com.garteno.drivermanager.ui.apply.dialog.OnlineDialog;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Plain Dialog subclass with no behaviour of its own; all wiring, state and Bluetooth logic live
 * in the nested Builder.
 */
public class BluetoothKitDialog extends Dialog {

    /**
     * Only forwards the activity and theme resource; create() supplies the content view and window
     * attributes afterwards.
     */
    public BluetoothKitDialog(Activity context, int theme) {
        super(context, theme);
    }

    /**
     * Holds every piece of state for one dialog instance. It registers itself as the dismiss
     * listener in create(), so every dismissal path, including the online/offline button, releases
     * the Bluetooth connection through onDismiss.
     */
    public static class Builder implements DialogInterface.OnDismissListener {
        /**
         * Filled by OnlineDialog's select listener as the chosen state turned into a string. It is
         * sent as isOut only when setCarState takes the mState == 1 branch.
         */
        private String isout = "";
        private ImageView iv_closedialog;
        private TextView tv_power_off, tv_power_on, tv_clockdoor, tv_opendoor, tv_whistle, tv_flashlight, tv_car_online;
        private Switch sw_blue;
        //车辆id
        private String carId = "";
        /**
         * pointId is sent with online/offline requests. A non-empty garageId blocks the online
         * view and shows a toast instead.
         */
        private String pointId = "";
        private String garageId = "";
        //工单id
        private String workOrderId = "";
        //发动机号
        private String engineNo = "";
        //汽车状态 0下线 1上线
        private int mState;
        /**
         * Id of the usage record currently in progress for this work order, loaded by
         * getActiveCarOrder. A non-empty value makes a successful INTERRUPT open the finshUseCar
         * confirmation instead of a plain toast. finshUseCar clears it once the record has ended.
         */
        String activeid = "";

        //是否使用蓝牙移动 0-不使用，1-使用
        private String optype = "0";
        /**
         * Compared only against "0". That value makes controlCar refuse Bluetooth mode; any other
         * value, including empty, lets the Bluetooth path run.
         */
        private String bluetoothControlState = "";
        /**
         * Matched with String.equals against each scanned device's MAC, so it must use exactly the
         * same text format as BleDevice.getMac().
         */
        private String bluetoothModuleId = "";
        /**
         * connectTime, startTimne and stopTime are millisecond timestamps. Scan and connect
         * callbacks compare connectTime - startTimne against 8000 ms. controlCarByBluetooth sends
         * stopTime - startTimne as seconds.
         */
        private long connectTime;
        private long startTimne;
        private long stopTime;

        /**
         * Anchor view that every PopUtil popup is shown against at Gravity.TOP.
         */
        private View view;
        /**
         * "巡检" forbids power-on. "订单救援" powers on without the confirmation dialog and skips
         * creatUseCar. Any other value, including the empty default, asks for confirmation first.
         */
        private String ordertype = "";
        /**
         * Created once in create() and shown only during the Bluetooth path. Scan or connect
         * failures, server responses to Bluetooth commands, command replies, or the 10-second 1010
         * message close it, whichever comes first.
         */
        private CustomProgressDialog pd;
        //指令  FLASHERS（双闪）  OPEN（开门）  CLOSE（关门）  WHISTLE（鸣笛）  ELECTRIFY（通电）  INTERRUPT（断电）
        private String order = "";
        //        蓝牙设备
        BleDevice mbleDevice;
        /**
         * Stage marker read by the indicate callback in checkBle. 0 means waiting for the
         * handshake challenge, 9 means waiting for the handshake result, and 1 to 6 are set by the
         * command senders just before they write.
         */
        private int type = 0;
        /**
         * Refilled through CarInfoPresenter.checkListData on every checkCarPower call;
         * checkCarPower then scans it for the requested button code.
         */
        private List<CarInfoPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();
        //是否可操作车门和电源
        private boolean IsCanTouch;
        Activity mContext;
        /**
         * Retry counter for connect(). connect() resets it to 0, so each fresh connect allows a
         * single automatic ReConnect; the counter goes up just before that retry starts.
         */
        private int reConnected = 0;
        private final String SCAN_UUID_SERVICE = "0000ffB0-0000-1000-8000-00805f9b34fb";
        /**
         * The write pair (service plus characteristic) carries every outgoing frame. The indicate
         * pair receives replies in checkBle, and recycleBLE unsubscribes from that same indicate
         * pair.
         */
        private final String WRITE_UUID_SERVICE = "0000ffe5-0000-1000-8000-00805f9b34fb";
        private final String WRITE_UUID_WRITE = "0000ffe9-0000-1000-8000-00805f9b34fb";
        private final String INDICATE_UUID_SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb";
        private final String INDICATE_UUID_INDICATE = "0000ffe4-0000-1000-8000-00805f9b34fb";
        /**
         * A no-argument Handler binds to the Looper of the thread that builds the Builder. Message
         * 1000 and 1010 are therefore handled on that thread, which is also where the UI updates
         * in the dispatched methods run.
         */
        private Handler mhandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    // Sent when the device is already connected, or after the handshake reply
                    // decodes to "0301". It runs whichever command the order field names when
                    // dispatched. If order matches none of the six values, nothing is written.
                    case 1000:
                        if (order.equals("FLASHERS")) {//闪光
                            flashLight(order);
                        } else if (order.equals("OPEN")) {//开门
                            openDoor(order);
                        } else if (order.equals("CLOSE")) {//关门
                            closeDoor(order);
                        } else if (order.equals("WHISTLE")) {//鸣笛
                            openVoice(order);
                        } else if (order.equals("ELECTRIFY")) {//通电
                            openPower(order);
                        } else if (order.equals("INTERRUPT")) {//断电
                            offPower(order);
                        }
                        break;
                    // Posted 10 seconds after controlCar shows the progress dialog. It only hides
                    // the dialog and does not cancel a scan, connection or pending write.
                    case 1010:
                        dismissProgressDialog();
                        break;
                }
            }
        };

        /**
         * carInfoBean must be non-null because its fields are read directly. ordertype is set to
         * empty here, so power-on goes through the confirmation-dialog branch.
         */
        public Builder(Activity context, String workorder, CarInfoBean carInfoBean, View view, boolean IsCanTouch) {
            mContext = context;
            this.carId = carInfoBean.id;
            this.pointId = carInfoBean.pointId;
            this.garageId = carInfoBean.garageId;
            this.workOrderId = workorder;
            this.engineNo = carInfoBean.engineNumber;
            this.mState = carInfoBean.state;
            this.IsCanTouch = IsCanTouch;

            this.bluetoothControlState = carInfoBean.bluetoothControlState;
            this.bluetoothModuleId = carInfoBean.bluetoothModuleId;

            this.view = view;
            this.ordertype = "";
        }

        /**
         * Same as the other constructor, but keeps the caller's ordertype, which changes how
         * power-on behaves.
         */
        public Builder(Activity context, String workorder, CarInfoBean carInfoBean, View view, boolean IsCanTouch, String ordertype) {
            mContext = context;
            this.ordertype = ordertype;
            this.carId = carInfoBean.id;
            this.pointId = carInfoBean.pointId;
            this.garageId = carInfoBean.garageId;
            this.workOrderId = workorder;
            this.engineNo = carInfoBean.engineNumber;
            this.mState = carInfoBean.state;
            this.IsCanTouch = IsCanTouch;

            this.bluetoothControlState = carInfoBean.bluetoothControlState;
            this.bluetoothModuleId = carInfoBean.bluetoothModuleId;

            this.view = view;
        }

        /** The dialog create() fills: CarOperationAlertDialog.Builder makes its own type here. */
        protected BluetoothKitDialog newDialog(Activity context, int theme) {
            return new BluetoothKitDialog(context, theme);
        }

        /**
         * Builds and returns the dialog without showing it. Layout lookups, permission colouring,
         * click handlers, the BleManager init and the first getActiveCarOrder request all happen
         * here, so each dialog needs its own create() call.
         */
        public BluetoothKitDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            BluetoothKitDialog dialog = newDialog(mContext, R.style.dialogstyle);
            View layout = inflater
                    .inflate(R.layout.moudle_dialog_caroperation_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tv_power_off = layout.findViewById(R.id.tv_power_off);
            tv_power_on = layout.findViewById(R.id.tv_power_on);
            tv_clockdoor = layout.findViewById(R.id.tv_clockdoor);
            tv_opendoor = layout.findViewById(R.id.tv_opendoor);
            tv_whistle = layout.findViewById(R.id.tv_whistle);
            tv_flashlight = layout.findViewById(R.id.tv_flashlight);
            tv_car_online = layout.findViewById(R.id.tv_car_online);
            iv_closedialog = layout.findViewById(R.id.iv_closedialog);
            sw_blue = layout.findViewById(R.id.sw_blue);
            // Every new dialog starts in server mode. The switch and optype are reset together so
            // they cannot disagree before the user touches the switch.
            optype = "0";
            sw_blue.setChecked(false);
            // BleManager is a singleton that recycleBLE destroys on dismissal, so it is
            // initialised again with the application context each time a dialog is created.
            BleManager.getInstance().init(mContext.getApplication());
            BleManager.getInstance().enableLog(true);
            // Creates the progress dialog only if none exists yet; a second create() on the same
            // Builder reuses it.
            initProgressDialog();

            // mState 0 labels the button "下线" and colours it by code P8N8; any other state labels
            // it "上线" and uses P8N7. Each checkCarPower call parses the stored user info again.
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

            // Each action's text colour reflects one permission code. Colour is only a hint,
            // because the click handlers check the same code again before acting.
            if (checkCarPower(mContext, "P8N5")) {
                tv_whistle.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                tv_whistle.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            }
            if (checkCarPower(mContext, "P8N4")) {
                tv_opendoor.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                tv_opendoor.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            }
            if (checkCarPower(mContext, "P8N3")) {
                tv_clockdoor.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                tv_clockdoor.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            }
            if (checkCarPower(mContext, "P8N6")) {
                tv_flashlight.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                tv_flashlight.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            }
            // Power-on is also greyed for inspection orders, matching the click handler that
            // refuses power-on for "巡检".
            if (checkCarPower(mContext, "P8N2") && !ordertype.equals("巡检")) {
                tv_power_on.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                tv_power_on.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            }
            if (checkCarPower(mContext, "P8N1")) {
                tv_power_off.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                tv_power_off.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
            }

            //车辆不在作业生命周期时
            if (!IsCanTouch) {
                // When IsCanTouch is false the door and power buttons are greyed and disabled,
                // which overrides the permission colours set above. Whistle, flash and online keep
                // their permission-based state.
                tv_opendoor.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
                tv_opendoor.setEnabled(false);
                tv_clockdoor.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
                tv_clockdoor.setEnabled(false);
                tv_power_on.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
                tv_power_on.setEnabled(false);
                tv_power_off.setTextColor(mContext.getResources().getColor(R.color.toast_stroke_gray));
                tv_power_off.setEnabled(false);

            } else {
                // Only enabled state is restored here; colours stay as the permission checks set
                // them.
                tv_opendoor.setEnabled(true);
                tv_clockdoor.setEnabled(true);
                tv_power_on.setEnabled(true);
                tv_power_off.setEnabled(true);
            }


            // recycleBLE runs before dismiss. onDismiss calls recycleBLE as well, and by then
            // mbleDevice is already null, so only the disconnect and destroy calls repeat.
            iv_closedialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recycleBLE();
                    dialog.dismiss();
                }
            });
            // Loads the active usage record id up front so that a later power-off already knows
            // whether to offer ending it.
            getActiveCarOrder(workOrderId);

            // Every action button follows the same order: store order first, because message 1000
            // reads it later; check the permission code; require a network connection, since even
            // Bluetooth results are reported to the server; then call controlCar.
            tv_power_off.setOnClickListener((v) -> {
                order = "INTERRUPT";
                if (checkCarPower(mContext, "P8N1")) {
                    if (isNetworkConnected(mContext)) {
                        controlCar("INTERRUPT", workOrderId, engineNo);
                    } else {
                        new DialogUtil().showToastNormal(mContext, "请确保手机网络已连接");
                    }
                } else {
                    new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                }

            });
            // Three branches by ordertype. Inspection orders are refused with a toast, rescue
            // orders run the command at once, and every other type asks for confirmation because
            // power-on creates a usage record.
            tv_power_on.setOnClickListener((v) -> {
                if (ordertype.equals("巡检")) {
                    Toast.makeText(mContext, "巡检工单不可对车辆通电", Toast.LENGTH_SHORT).show();
                } else if (ordertype.equals("订单救援")) {
                    order = "ELECTRIFY";
                    if (checkCarPower(mContext, "P8N2")) {
                        if (isNetworkConnected(mContext)) {
                            controlCar("ELECTRIFY", workOrderId, engineNo);
                        } else {
                            new DialogUtil().showToastNormal(mContext, "请确保手机网络已连接");
                        }
                    } else {
                        new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                    }
                } else {
                    // order is set before the confirmation appears. Choosing "取消" leaves order as
                    // "ELECTRIFY" without running anything; only "继续" re-checks the network and
                    // calls controlCar.
                    order = "ELECTRIFY";
                    if (checkCarPower(mContext, "P8N2")) {
                        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                        builder.setTitle("通电");
                        builder.setMessage("通电后系统将自动生成本次运维用车工单，请用车完毕后执行断电操作来结束本次运维用车工单");
                        builder.setNegativeButton("取消", (dialog1, which) -> {
                            dialog1.dismiss();
                        });
                        builder.setPositiveButton("继续", (dialog1, which) -> {
                            if (isNetworkConnected(mContext)) {
                                controlCar("ELECTRIFY", workOrderId, engineNo);
                            } else {
                                new DialogUtil().showToastNormal(mContext, "请确保手机网络已连接");
                            }
                            dialog1.dismiss();
                        });
                        builder.create().show();
                    } else {
                        new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                    }
                }

            });
            // Lock-door button, gated by P8N3.
            tv_clockdoor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order = "CLOSE";
                    if (checkCarPower(mContext, "P8N3")) {
                        if (isNetworkConnected(mContext)) {
                            controlCar("CLOSE", workOrderId, engineNo);
                        } else {
                            new DialogUtil().showToastNormal(mContext, "请确保手机网络已连接");
                        }
                    } else {
                        new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                    }

                }
            });
            // Open-door button, gated by P8N4.
            tv_opendoor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order = "OPEN";
                    if (checkCarPower(mContext, "P8N4")) {
                        if (isNetworkConnected(mContext)) {
                            controlCar("OPEN", workOrderId, engineNo);
                        } else {
                            new DialogUtil().showToastNormal(mContext, "请确保手机网络已连接");
                        }
                    } else {
                        new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                    }
                }
            });
            // Whistle button, gated by P8N5.
            tv_whistle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order = "WHISTLE";
                    if (checkCarPower(mContext, "P8N5")) {
                        if (isNetworkConnected(mContext)) {
                            controlCar("WHISTLE", workOrderId, engineNo);
                        } else {
                            new DialogUtil().showToastNormal(mContext, "请确保手机网络已连接");
                        }
                    } else {
                        new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                    }
                }
            });
            // Hazard-flash button, gated by P8N6.
            tv_flashlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order = "FLASHERS";
                    if (checkCarPower(mContext, "P8N6")) {
                        if (isNetworkConnected(mContext)) {
                            controlCar("FLASHERS", workOrderId, engineNo);
                        } else {
                            new DialogUtil().showToastNormal(mContext, "请确保手机网络已连接");
                        }
                    } else {
                        new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                    }
                }
            });
            // Dismisses this dialog first, which fires onDismiss and releases Bluetooth, then
            // builds an OnlineDialog. Its select listener records the choice in isout, and its
            // click listener calls setCarState with the Builder's mState and that choice.
            tv_car_online.setOnClickListener((v) -> {
                dialog.dismiss();
                OnlineDialog.OnSelectListener selectListener = state -> {
                    isout = state + "";
                };
                OnlineDialog.OnClickListener listener = state ->
                        setCarState(mContext, carId, pointId, workOrderId, mState, isout);
                OnlineDialog onlineDialog = new OnlineDialog(mContext, selectListener, listener,
                        R.style.custom_dialog_style);
                // mState 0 opens the offline view under P8N8. Any other state needs P8N7 and no
                // garageId before the online view opens; otherwise only a toast appears.
                if (mState == 0) {
                    if (checkCarPower(mContext, "P8N8"))
                        onlineDialog.showOfflineView();
                    else
                        new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                } else {
                    if (checkCarPower(mContext, "P8N7")) {
                        if (!TextUtils.isEmpty(garageId)) {
                            new DialogUtil().showToastNormal(mContext,"车库中的车辆不允许上线");
                        } else {
                            onlineDialog.showOnlineView();
                        }
                    } else {
                        new DialogUtil().showToastNormal(mContext, "抱歉，您还没有此权限");
                    }
                }

            });
            // controlCar reads optype at call time, so flipping the switch affects the next
            // command only. The same value is sent to the server as opType.
            sw_blue.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    optype = "1";
                } else {
                    optype = "0";
                }
            });
            // Stretches the dialog window to full width and centres it. Touches outside the dialog
            // are ignored, so it closes only through the close icon, the online button or back.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(this);
            return dialog;
        }


        /***
         * 车辆上线/下线
         * **/
        public void setCarState(Context context, String carId, String pointId, String workOrder, int mState, String isout) {
            // mState 1 calls SetCarOnline with tag 50 and sends isOut. Any other state calls
            // SetCarOffline with tag 51 without isOut. On success a CarSateNotifyEvent is posted
            // on the default EventBus, with className "0" after going online and "1" after going
            // offline, and a toast confirms.
            BaseParamMap map = new BaseParamMap();
            map.putStringParam("carId", carId);
            map.putStringParam("pointId", pointId);
            map.putStringParam("workOrderId", workOrder);
            if (mState == 1) {
                map.putStringParam("isOut", isout);
                new CarInfoPresenter(context).SetCarOnline(map.toMap(), 50, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
                        CarSateNotifyEvent carstate = new CarSateNotifyEvent();
                        carstate.setClassName(0 + "");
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
                        carstate.setClassName(1 + "");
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

        /*刷新权限*/
        public boolean checkCarPower(Context context, String name) {
            // Returns true only when some bean in the refreshed list has a button code equal to
            // name and is visible. No match or an empty list returns false. The "UserInfo"
            // preference must hold valid JSON, because Gson yields null for an empty string and
            // getMenus is then called on null.
            boolean ishave = false;
            String result = SharedPreferencesManager.getInstance().
                    getUserInfoPreferences().getString("UserInfo", "");
            Gson gson = new Gson();
            UserInfoBean loginBean = gson.fromJson(result, UserInfoBean.class);
            // checkListData receives the menus and the Builder's shared list; the result is read
            // back from mButtonBeanList on the next line.
            new CarInfoPresenter(context).checkListData(loginBean.getMenus(), mButtonBeanList);
            // Example: with beans P8N1 (visible) and P8N3 (hidden), asking for "P8N1" returns
            // true, while asking for "P8N3" or "P8N9" returns false.
            if (mButtonBeanList != null && mButtonBeanList.size() > 0) {
                for (int i = 0; i < mButtonBeanList.size(); i++) {
                    CarInfoPresenter.ButtonBean bean = mButtonBeanList.get(i);
                   /* P8N1 断电
                    P8N2 通电
                    P8N3 锁门
                    P8N4 开门
                    P8N5 鸣笛
                    P8N6 双闪
                    P8N7 上线 P8N8 下线*/
                    if (bean.getButtonCode().equals(name)) {
                        if (bean.isVisiable())
                            ishave = true;
                    }else if (bean.getButtonCode().equals(name)) {
                        if (bean.isVisiable())
                            ishave = true;
                    }else if (bean.getButtonCode().equals(name)) {
                        if (bean.isVisiable())
                            ishave = true;
                    }else if (bean.getButtonCode().equals(name)) {
                        if (bean.isVisiable())
                            ishave = true;
                    }else if (bean.getButtonCode().equals(name)) {
                        if (bean.isVisiable())
                            ishave = true;
                    }else if (bean.getButtonCode().equals(name)) {
                        if (bean.isVisiable())
                            ishave = true;
                    }else if (bean.getButtonCode().equals(name)) {
                        if (bean.isVisiable())
                            ishave = true;
                    }else if (bean.getButtonCode().equals(name)) {
                        if (bean.isVisiable())
                            ishave = true;
                    }
                }
            }
            return ishave;
        }


        /**
         * 工单操作，远程控制车辆
         *
         * @param order       指令   FLASHERS（双闪）  OPEN（开门）  CLOSE（关门）  WHISTLE（鸣笛）  ELECTRIFY（通电）  INTERRUPT（断电）
         * @param workOrderId 工单id
         * @param engineNo    发动机号
         */
        public void controlCar(String order, String workOrderId, String engineNo) {
            // Sends the command either over Bluetooth or through the server. The Bluetooth path
            // finishes asynchronously through the handler and write callbacks, which then report
            // to the server via controlCarByBluetooth.
            KLog.d("根据指令控制车", "controlCar-----optype: " + optype);
            // Bluetooth mode is used only when optype is exactly "1".
            if (("1").equals(optype)) {
                if (("0").equals(bluetoothControlState)) {
                    new DialogUtil().showToastNormal(mContext, "该车不支持蓝牙控制");
                } else {
                    // Starts the 8-second window that onScanning and onConnectSuccess measure
                    // against. The 10-second progress timeout below runs separately.
                    startTimne = System.currentTimeMillis();
                    KLog.d("根据指令控制车", "controlCar-----isBlueEnable: " + BleManager.getInstance().isBlueEnable());

                    // With Bluetooth off nothing is scanned. CountDownTimer(2000, 1000) calls
                    // onTick at start and about one second later, re-showing the popup, and
                    // onFinish hides it at two seconds.
                    if (!BleManager.getInstance().isBlueEnable()) {
                        PopUtil popUtil = new PopUtil(mContext, "操作失败，请打开手机蓝牙靠近车辆后再试");
                        new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                popUtil.showAtLocation(view, Gravity.TOP, 0, 0);
                            }

                            @Override
                            public void onFinish() {
                                popUtil.dismiss();
                            }
                        }.start();

                    } else {
                        // The 1010 message is a safety net that closes the progress dialog after
                        // 10 s, even if the scan or connection is still running.
                        showProgressDialog();
                        this.mhandler.postDelayed(() -> {
                            Message message = new Message();
                            message.what = 1010;
                            mhandler.sendMessage(message);
                        }, 10000);
                        // No device yet means a permission check and scan. A device that is still
                        // connected receives the command at once through message 1000, with no new
                        // handshake. A known but disconnected device is reconnected, and the
                        // handshake runs again.
                        if (mbleDevice == null) {
                            KLog.d("根据指令控制车", "controlCar-----mbleDevice: " + "null");
                            checkPermissions();
                        } else {
                            KLog.d("根据指令控制车", "controlCar-----isConnected: " + BleManager.getInstance().isConnected(mbleDevice));
                            if (BleManager.getInstance().isConnected(mbleDevice)) {
                                Message msg = new Message();
                                msg.what = 1000;
                                mhandler.sendMessage(msg);
                            } else {
                                connect();
                            }
                        }
                    }
                }
            } else {     //如果用户没有选择使用蓝牙

                // Server mode sends carId, order, workOrderId, engineNo and opType "0" with tag
                // 52, and the car is driven remotely.
                BaseParamMap map = new BaseParamMap();
                map.putStringParam("carId", carId);
                map.putStringParam("order", order);
                map.putStringParam("workOrderId", workOrderId);
                map.putStringParam("engineNo", engineNo);
                map.putStringParam("opType", optype);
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

                            creatUseCar();

                        } else if (order.equals("INTERRUPT")) {
                            if (!TextUtils.isEmpty(activeid)) {
                                finshUseCar();
                            } else {
                                dialogUtil.showToastNormal(mContext, "断电成功");
                            }

                        }


                    }

                    @Override
                    public void onError(String error, int tag) {
                        // Shows the server's error text, or the generic failure message when that
                        // text is null or empty.
                        String errormessage = "操作失败";
                        if (!TextUtils.isEmpty(error)) {
                            errormessage = error;
                        }

                        DialogUtil dialogUtil = new DialogUtil();
                        dialogUtil.showToastNormal(mContext, errormessage);
                    }
                });
            }

        }

        /**
         * Called from each command's write callback with state "0" after a successful BLE write
         * and "1" after a failed one. It reports the command, mode, elapsed time and state to the
         * server with tag 52, then closes the progress dialog in both callbacks.
         */
        public void controlCarByBluetooth(String order, String workOrderId, String engineNo, String state) {
            KLog.d("根据指令控制车", "controlCarByBluetooth()----state: " + state);
            stopTime = System.currentTimeMillis();
            BaseParamMap map = new BaseParamMap();
            map.putStringParam("carId", carId);
            map.putStringParam("order", order);
            map.putStringParam("workOrderId", workOrderId);
            map.putStringParam("engineNo", engineNo);
            map.putStringParam("opType", optype);
            // Elapsed seconds as a decimal string. For example, startTimne 1,000 and stopTime
            // 4,500 give (4500.0 - 1000.0) / 1000 = "3.5". After a ReConnect, the count starts at
            // the retry rather than the first tap.
            map.putStringParam("time", String.valueOf((Double.valueOf(stopTime) - Double.valueOf(startTimne)) / 1000));
            map.putStringParam("state", state);

            new CarInfoPresenter(mContext).SetCarControl(map.toMap(), 52, new ResultCallback<String>() {
                @Override
                public void onSuccess(String s, int tag) {
                    // A failed BLE write shows the generic failure toast, whatever the server
                    // replies. Only state "0" leads to the per-command toasts and the usage-record
                    // steps.
                    if (state.equals("1")) {
                        new DialogUtil().showToastNormal(mContext, "操作失败");
                    } else {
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
                            creatUseCar();
                        } else if (order.equals("INTERRUPT")) {
                            if (!TextUtils.isEmpty(activeid)) {
                                finshUseCar();
                            } else {
                                dialogUtil.showToastNormal(mContext, "断电成功");
                            }

                        }
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onError(String error, int tag) {
                    // The server's error text is not shown. Toasts follow state and order as in
                    // onSuccess, except that the power-on and power-off follow-ups run only when
                    // optype is not "1".
                    if (state.equals("1")) {
                        new DialogUtil().showToastNormal(mContext, "操作失败");
                    } else {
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
                            if (!optype.equals("1"))
                                creatUseCar();
                        } else if (order.equals("INTERRUPT")) {
                            if (!optype.equals("1")) {
                                if (!TextUtils.isEmpty(activeid)) {
                                    finshUseCar();
                                } else {
                                    dialogUtil.showToastNormal(mContext, "断电成功");
                                }
                            }

                        }
                    }
                    dismissProgressDialog();
                }
            });
        }

        /**
         * 查询工单中进行中的用车行程
         *
         * @param workId
         */
        public void getActiveCarOrder(String workId) {
            // Empty workId skips the request. A successful tag-105 response that is non-null
            // replaces activeid; a null response or an error leaves the previous value unchanged.
            if (!TextUtils.isEmpty(workId)) {
                BaseParamMap map = new BaseParamMap();
                map.putStringParam("workOrderId", workId);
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
        }


        @Override
        public void onDismiss(DialogInterface dialog) {
            // Every dismissal, including the one triggered by the online button, stops
            // indications, disconnects and destroys BleManager, so the next command in a new
            // dialog scans again.
            recycleBLE();
        }

        /****************************
         * 通电后生成运维用车单 接口103
         ***********************************/
        private void creatUseCar() {
            // Rescue orders never create a usage record. For other types, tag 103 creates one for
            // the work order, and on success activeid is reloaded so the next power-off can offer
            // to end it.
            if (!ordertype.equals("订单救援")) {
                BaseParamMap map = new BaseParamMap();
                map.putStringParam("workOrderId", workOrderId);
                new CarInfoPresenter(mContext).SetCarControl(map.toMap(), 103, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
                        new DialogUtil().showToastNormal(mContext, "通电成功，用车单已生成");
                        getActiveCarOrder(workOrderId);

                    }

                    @Override
                    public void onError(String error, int tag) {
                        new DialogUtil().showToastNormal(mContext, error);
                    }
                });
            }

        }

        /****************************
         * 断电后结束运维用车单
         * 接口104
         ***********************************/
        private void finshUseCar() {
            // Runs only after a successful power-off while activeid is set. Confirming sends tag
            // 104 with that id, and success clears activeid, so a later power-off in this dialog
            // shows only the plain success toast.
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
            builder.setTitle("断电成功！是否结束运维用车行程?");
            builder.setMessage("点击确定，将结束运维人员用车单");
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                BaseParamMap map = new BaseParamMap();
                map.putStringParam("id", activeid);
                new CarInfoPresenter(mContext).SetCarControl(map.toMap(), 104, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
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

        }


        /*******************************
         * 蓝牙控车相关
         *******************************************/


        /**
         * 动态获取蓝牙权限
         */
        private void checkPermissions() {
            // Needs all three permissions. If they are granted but the adapter is disabled, the
            // method returns without scanning and without closing the progress dialog, which then
            // stays until the 10-second 1010 message.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            String[] perms = {Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH,
                    Manifest.permission.ACCESS_FINE_LOCATION};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                if (!bluetoothAdapter.isEnabled()) {
                    return;
                }
                // With the adapter already enabled this only makes sure the library side is ready
                // before scanning.
                BleManager.getInstance().enableBluetooth();
                startScan();
            } else {
                // The permission result goes to the Activity through EasyPermissions; nothing here
                // rescans afterwards, so the user has to tap the command again.
                EasyPermissions.requestPermissions(mContext, "需要开启蓝牙权限", 1, perms);
            }
        }

        private void startScan() {
            KLog.d("根据指令控制车", "start（）－－ ");
            // Scans with the default scan settings of the BleManager instance; no filter is
            // applied here, so every device found reaches onScanning.
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    KLog.d("根据指令控制车", "startScan------onScanStarted（）－－success: " + success);
                }

                @Override
                public void onLeScan(BleDevice bleDevice) {
                    super.onLeScan(bleDevice);
                }

                @Override
                public void onScanning(BleDevice result) {
                    // Each reported device is checked against the 8-second window measured from
                    // startTimne. Within it, only a device whose MAC equals bluetoothModuleId is
                    // taken: scanning stops, the device is stored, and connect() runs 100 ms later
                    // unless that device is already connected.
                    connectTime = System.currentTimeMillis();
                    if ((connectTime - startTimne) < 8000) {
                        KLog.d("根据指令控制车", "startScan（）－onScanning－(connectTime - startTimne) < 8000: ");
                        if (result.getMac().equals(bluetoothModuleId)) {

                            KLog.d("根据指令控制车", "startScan（）－onScanning－Mac相匹配 " + bluetoothModuleId);
                            BleManager.getInstance().cancelScan();
                            mbleDevice = result;
                            if (!BleManager.getInstance().isConnected(result)) {
                                mhandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        connect();
                                    }
                                }, 100);
                            }
                        }
                    } else {
                        // Past 8 seconds, the progress dialog closes and a two-second timeout
                        // popup is shown. The scan itself is not cancelled in this branch.
                        KLog.d("根据指令控制车", "startScan（）－onScanning－(connectTime - startTimne) >= 8000: ");

                        dismissProgressDialog();
                        PopUtil popUtil = new PopUtil(mContext, "扫描超时，请重试");
                        new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                popUtil.showAtLocation(view, Gravity.TOP, 0, 0);
                            }

                            @Override
                            public void onFinish() {
                                popUtil.dismiss();
                            }
                        }.start();
                    }

                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    // Also runs after cancelScan. Because controlCar scans only when mbleDevice is
                    // null, a non-null device here came from this scan and is normally in the
                    // list, so nothing happens; a null device means no MAC matched and the "not
                    // found" popup is shown.
                    if ((scanResultList != null) && (mbleDevice != null)) {
                        if (!scanResultList.contains(mbleDevice)) {
                            KLog.d("根据指令控制车", "startScan（）－onScanFinished－未扫描到该车辆 " + bluetoothModuleId);
                            dismissProgressDialog();
                            PopUtil popUtil = new PopUtil(mContext, "未扫描到该车辆，请重启手机蓝牙靠近车辆后再试");
                            new CountDownTimer(2000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    popUtil.showAtLocation(view, Gravity.TOP, 0, 0);
                                }

                                @Override
                                public void onFinish() {
                                    popUtil.dismiss();
                                }
                            }.start();
                        }
                    } else {
                        dismissProgressDialog();
                        KLog.d("根据指令控制车", "startScan（）－onScanFinished－未扫描到蓝牙设备,请重启手机蓝牙靠近车辆后再试 ");
                        PopUtil popUtil = new PopUtil(mContext, "未扫描到蓝牙设备,请重启手机蓝牙靠近车辆后再试");
                        new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                popUtil.showAtLocation(view, Gravity.TOP, 0, 0);
                            }

                            @Override
                            public void onFinish() {
                                popUtil.dismiss();
                            }
                        }.start();

                    }
                }
            });
        }

        /**
         * Resetting reConnected here means each fresh connect() call gets exactly one automatic
         * retry on failure.
         */
        private void connect() {
            reConnected = 0;
            KLog.d("根据指令控制车", "connect（）");
            BleManager.getInstance().connect(mbleDevice, new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    KLog.d("根据指令控制车", "connect（）－－－－－－onStartConnect");
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    KLog.d("根据指令控制车", "connect（）－－－onConnectFail－－－－exception：　" + exception.toString());
                    // On the first failure, CountDownTimer(2000, 1500) shows the reconnect popup
                    // for two seconds. onFinish then bumps the counter, restarts the 8-second
                    // window through startTimne, and calls ReConnect.
                    if (reConnected <= 0) {
                        PopUtil popUtil = new PopUtil(mContext, "正在重连");
                        new CountDownTimer(2000, 1500) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                popUtil.showAtLocation(view, Gravity.TOP, 0, 0);
                            }

                            @Override
                            public void onFinish() {
                                popUtil.dismiss();
                                reConnected++;
                                startTimne = System.currentTimeMillis();
                                ReConnect();
                            }
                        }.start();
                    } else {
                        dismissProgressDialog();
                        PopUtil popUtil = new PopUtil(mContext, "蓝牙连接失败，请重试");
                        new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                popUtil.showAtLocation(view, Gravity.TOP, 0, 0);
                            }

                            @Override
                            public void onFinish() {
                                popUtil.dismiss();
                            }
                        }.start();
                    }
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    // Success within 8 s of startTimne shows a 1.5-second popup and then starts
                    // the handshake in checkBle. A late success closes the progress dialog and
                    // reports a timeout, but the connection itself is left open.
                    connectTime = System.currentTimeMillis();
                    KLog.d("根据指令控制车", "connect（）－－－onConnectSuccess　status : " + status);
                    KLog.d("根据指令控制车", "connect（）－－－onConnectSuccess　" + (connectTime - startTimne));

                    if ((connectTime - startTimne) < 8000) {
                        KLog.d("根据指令控制车", "connect（）－－－onConnectSuccess　(connectTime - startTimne) < 8000");
                        PopUtil popUtil = new PopUtil(mContext, "已通过蓝牙连接车辆控制");
                        new CountDownTimer(1500, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                popUtil.showAtLocation(view, Gravity.TOP, 0, 0);
                            }

                            @Override
                            public void onFinish() {
                                popUtil.dismiss();
                                checkBle();
                            }
                        }.start();


                    } else {
                        KLog.d("根据指令控制车", "connect（）－－－onConnectSuccess　(connectTime - startTimne) >= 8000");
                        dismissProgressDialog();
                        PopUtil popUtil = new PopUtil(mContext, "操作超时，请再试");
                        new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                popUtil.showAtLocation(view, Gravity.TOP, 0, 0);
                            }

                            @Override
                            public void onFinish() {
                                popUtil.dismiss();
                            }
                        }.start();
                    }

                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                    KLog.d("根据指令控制车", "connect（）－－－onDisConnected isActiveDisConnected: " + isActiveDisConnected);
                    KLog.d("根据指令控制车", "connect（）－－－onDisConnected status: " + status);
                    // Only a disconnect requested by the app closes the progress dialog here;
                    // other disconnects leave it to the 10-second timeout.
                    if (isActiveDisConnected) {
                        dismissProgressDialog();
                    }
                }
            });
        }


        /**
         * Second and last connection attempt, by MAC address. Failure ends with a failure popup
         * and no further retry, and any disconnect on this connection closes the progress dialog.
         */
        private void ReConnect() {
            KLog.d("根据指令控制车", "ConnectFail（） 失败后重连");
            if (mbleDevice == null) {
                dismissProgressDialog();
                return;
            }
            BleManager.getInstance().connect(mbleDevice.getMac(), new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    KLog.d("根据指令控制车", "－－－onStartConnect　");
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    KLog.d("根据指令控制车", "－－－onConnectFail　");
                    dismissProgressDialog();
                    PopUtil popUtil = new PopUtil(mContext, "蓝牙连接失败，请重试");
                    new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            popUtil.showAtLocation(view, Gravity.TOP, 0, 0);
                        }

                        @Override
                        public void onFinish() {
                            popUtil.dismiss();
                        }
                    }.start();
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    connectTime = System.currentTimeMillis();
                    KLog.d("根据指令控制车", "－－－onConnectSuccess　" + (connectTime - startTimne));

                    // Uses the window restarted just before ReConnect, so the retry gets its own 8
                    // seconds.
                    if ((connectTime - startTimne) < 8000) {
                        KLog.d("根据指令控制车", "connect（）－－－onConnectSuccess　(connectTime - startTimne) < 8000");
                        PopUtil popUtil = new PopUtil(mContext, "已通过蓝牙连接车辆控制");
                        new CountDownTimer(1500, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                popUtil.showAtLocation(view, Gravity.TOP, 0, 0);
                            }

                            @Override
                            public void onFinish() {
                                popUtil.dismiss();
                                checkBle();
                            }
                        }.start();


                    } else {
                        KLog.d("根据指令控制车", "connect（）－－－onConnectSuccess　(connectTime - startTimne) >= 8000");
                        dismissProgressDialog();
                        PopUtil popUtil = new PopUtil(mContext, "操作超时，请再试");
                        new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                popUtil.showAtLocation(view, Gravity.TOP, 0, 0);
                            }

                            @Override
                            public void onFinish() {
                                popUtil.dismiss();
                            }
                        }.start();
                    }
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                    KLog.d("根据指令控制车", "－－－onDisConnected　" + "isActiveDisConnected： " + isActiveDisConnected);
                    KLog.d("根据指令控制车", "connect（）－－－onDisConnected 连接中断 ");
                    dismissProgressDialog();
                }
            });
        }


        /****************************
         * 蓝牙鉴权
         ***********************************/

        private void checkBle() {
            // Starts the handshake at stage 0. The frame layout is header byte, sequence byte, AES
            // ciphertext of a fixed payload, then one checksum byte from getXor. The write and the
            // indicate subscription are both issued here, and every reply that follows is handled
            // in onCharacteristicChanged according to type.
            type = 0;
            //鉴权开始
            byte[] dy = {(byte) 0xFB};
            byte[] sn = {(byte) 0x0A};
            //固定
            byte[] checkdata1 = concat(dy, sn);
            // Fixed nine-byte plaintext that is encrypted for the first handshake frame.
            byte[] yuanbytes = {2, '2', '3', '4', '5', '6', '7', '8', '9'};
            byte[] resultb = CXAESUtil.encrypt(yuanbytes, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
            byte[] sendb = concat(checkdata1, resultb);
            // getXor folds every byte from index 1 on, so the leading header byte is never
            // included in the checksum.
            byte[] end1 = {getXor(sendb)};
            byte[] endb = concat(sendb, end1);
            KLog.i("BLE", "fasong--" + ByteUtil.bytes2HexString(endb));
            BleManager.getInstance().write(
                    mbleDevice,
                    WRITE_UUID_SERVICE,
                    WRITE_UUID_WRITE,
                    endb,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int i, int i1, byte[] bytes) {
                            KLog.d("根据指令控制车", "checkBle（）－－－onWriteSuccess current: " + i + " total: " + i1);
                        }

                        @Override
                        public void onWriteFailure(BleException e) {
                            KLog.d("根据指令控制车", "checkBle（）－－－onWriteFailure exception: " + e.toString());

                        }
                    });


            // Replies arrive through indications on this characteristic. The same callback handles
            // the handshake challenge, the handshake result and the replies to commands, depending
            // on type.
            BleManager.getInstance().indicate(
                    mbleDevice,
                    INDICATE_UUID_SERVICE,
                    INDICATE_UUID_INDICATE,
                    new BleIndicateCallback() {
                        @Override
                        public void onIndicateSuccess() {
                            KLog.d("根据指令控制车", "checkBle（）－－－onIndicateSuccess ");
                        }

                        @Override
                        public void onIndicateFailure(BleException e) {
                            KLog.d("根据指令控制车", "checkBle（）－－－onIndicateFailure　exception : " + e.toString());
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {
                            // An empty indication is treated as a lost connection: the progress
                            // dialog closes and a toast asks the user to reconnect.
                            if (data.length <= 0) {
                                dismissProgressDialog();

                                KLog.d("根据指令控制车", "checkBle（）－－－onCharacteristicChanged　蓝牙连接中断，请连接重试");
                                new DialogUtil().showToastNormal(mContext, "蓝牙连接中断，请连接重试");
                            } else {
                                KLog.d("根据指令控制车", "checkBle（）－－－onCharacteristicChanged data: " + data.length);
                                // Only replies of at least 18 bytes are decrypted, using the 16
                                // bytes from index 2 to index 17. Shorter replies show the failure
                                // toast and close the progress dialog.
                                if (data.length >= 18) {
                                    byte[] decode = subBytes(data, 2, 16);//AES对密文解密
                                    byte[] decoderesultByte = CXAESUtil.decrypt(decode, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
                                    if (decoderesultByte != null) {
                                        KLog.d("根据指令控制车", "checkBle（）－－－onCharacteristicChanged type: " + type);

                                        // Stage 9: a decrypted result whose hex is "0301" triggers
                                        // message 1000 to send the stored order. Any other result
                                        // shows a connection-failure toast, and the progress
                                        // dialog stays until timeout.
                                        if (type == 9) {//第三步发送指令
                                            KLog.d("根据指令控制车", "checkBle（）－－－onCharacteristicChanged 鉴权成功: " + ByteUtil.toHexString(decoderesultByte));
                                            if ("0301".equals(ByteUtil.toHexString(decoderesultByte))) {
                                                Message msg = new Message();
                                                msg.what = 1000;
                                                mhandler.sendMessage(msg);
                                            } else {
                                                new DialogUtil().showToastNormal(mContext, "蓝牙连接失败");
                                            }

                                        } else if (type == 0) {//鉴权第二步
                                            // Stage 0: takes plaintext bytes 1 to 8, which
                                            // requires at least 9 decrypted bytes or subBytes
                                            // throws. They are reversed so ByteBuffer's big-endian
                                            // read gets them in the right order, shifted right by
                                            // 5 with sign extension, and XORed with a fixed
                                            // constant. Example: reversed bytes 00 00 00 00 00 00
                                            // 00 40 read as 64, and 64 >> 5 = 2.
                                            byte[] rightdata = subBytes(decoderesultByte, 1, 8);

                                            rightdata = reverseArray2(rightdata);
                                            KLog.i("BLE", "byte[]长度---" + rightdata.length);
                                            KLog.i("BLE", "接收--" + ByteUtil.bytes2HexString(rightdata));
                                            Long longdata3 = bytesToLong(rightdata);
                                            longdata3 = longdata3 >> 5;
                                            KLog.i("BLE", "返回的右移随机整数--=" + longdata3);
                                            Long crolong = 2311761893336390041L;
                                            KLog.e("BLE", "需要比较的整数--=" + crolong);
                                            Long result3 = longdata3 ^ crolong;
                                            KLog.i("BLE", "异或后的随机整数--=" + result3);
                                            byte[] yuanb1 = {(byte) 0xFB};
                                            byte[] sn1 = {(byte) 0x2A};
                                            //固定
                                            byte[] finshdata1 = concat(yuanb1, sn1);
                                            byte[] finshData = {0x04};
                                            finshData = concat(finshData, reverseArray2(longToBytes(result3)));
                                            byte[] decode2 = CXAESUtil.encrypt(finshData, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
                                            byte[] finshdatasend1 = concat(finshdata1, decode2);
                                            byte[] end2 = {getXor(finshdatasend1)};
                                            byte[] end2b = concat(finshdatasend1, end2);
                                            KLog.d("根据指令控制车", "checkBle（）－－－onCharacteristicChanged 鉴权2: " + ByteUtil.bytes2HexString(end2b));
                                            BleManager.getInstance().write(
                                                    mbleDevice,
                                                    WRITE_UUID_SERVICE,
                                                    WRITE_UUID_WRITE,
                                                    end2b,
                                                    new BleWriteCallback() {
                                                        @Override
                                                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                                            KLog.d("根据指令控制车", "checkBle（）－－－onWriteSuccess");
                                                            // 发送数据到设备成功！
                                                        }

                                                        @Override
                                                        public void onWriteFailure(BleException exception) {
                                                            KLog.d("根据指令控制车", "checkBle（）－－－onWriteFailure");
                                                            // 发送数据到设备失败！
                                                        }
                                                    });
                                            // Moves to stage 9 as soon as the write is queued,
                                            // without waiting for onWriteSuccess, so the next
                                            // indication is read as the handshake result.
                                            type = 9;//表示第三次接收
                                        } else if (type == 1) {
                                            if ("1101".equals(ByteUtil.toHexString(decoderesultByte))) {
                                            }
                                            dismissProgressDialog();

                                        } else if (type == 2) {
                                            if ("1301".equals(ByteUtil.toHexString(decoderesultByte))) {
                                            }
                                            dismissProgressDialog();

                                        } else if (type == 3) {
                                            if ("1901".equals(ByteUtil.toHexString(decoderesultByte))) {
                                            }
                                            dismissProgressDialog();

                                        } else if (type == 4) {
                                            if ("2101".equals(ByteUtil.toHexString(decoderesultByte))) {
                                            }
                                            dismissProgressDialog();

                                        } else if (type == 5) {
                                            if ("1501".equals(ByteUtil.toHexString(decoderesultByte))) {
                                            }
                                            dismissProgressDialog();
                                        } else if (type == 6) {
                                            if ("1701".equals(ByteUtil.toHexString(decoderesultByte))) {
                                            }
                                            dismissProgressDialog();
                                        }
                                    }
                                } else {
                                    new DialogUtil().showToastNormal(mContext, "操作失败，请重启手机蓝牙靠近车辆后再试");
                                    dismissProgressDialog();
                                }
                            }
                        }
                    });
        }

        /**
         * Marks stage 4, then writes header, sequence byte, encrypted one-byte command and
         * checksum. The write callback reports success or failure to the server through
         * controlCarByBluetooth.
         */
        private void flashLight(String order) {
            type = 4;
            //发送双闪报文
            byte[] yuanbyte = {0x22};
            byte[] yuanb1 = {(byte) 0xFB};
            byte[] sn1 = {(byte) 0x42};
            byte[] first1 = concat(yuanb1, sn1);
            byte[] decode1 = CXAESUtil.encrypt(yuanbyte, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");

            byte[] senddata1 = concat(first1, decode1);
            byte[] end3 = {getXor(senddata1)};
            byte[] endb3 = concat(senddata1, end3);
            // The logged bytes are the frame before the checksum byte is appended.
            KLog.i("BLE", "fasong--" + ByteUtil.bytes2HexString(senddata1));
            BleManager.getInstance().write(
                    mbleDevice,
                    WRITE_UUID_SERVICE,
                    WRITE_UUID_WRITE,
                    endb3,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            //蓝牙成功回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "0");
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            //蓝牙失败回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "1");
                        }
                    });
        }


        /**
         * Same frame layout as flashLight with its own command byte, at stage 1.
         */
        private void openDoor(String order) {
            //发送开门报文
            type = 1;
            byte[] yuanbyte2 = {0x12};
            byte[] yuanb2 = {(byte) 0xFB};
            byte[] sn2 = {(byte) 0x42};
            byte[] first2 = concat(yuanb2, sn2);
            byte[] decode2 = CXAESUtil.encrypt(yuanbyte2, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
            byte[] senddata2 = concat(first2, decode2);
            byte[] end2 = {getXor(senddata2)};
            byte[] endb2 = concat(senddata2, end2);
            BleManager.getInstance().write(
                    mbleDevice,
                    WRITE_UUID_SERVICE,
                    WRITE_UUID_WRITE,
                    endb2,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            //蓝牙成功回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "0");
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            //蓝牙失败回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "1");
                        }
                    });
        }

        /**
         * Same frame layout with the lock command byte, at stage 2.
         */
        private void closeDoor(String order) {
            type = 2;
            //发送关门报文
            byte[] yuanbyte3 = {0x14};
            byte[] yuanb3 = {(byte) 0xFB};
            byte[] sn3 = {(byte) 0x42};
            byte[] first3 = concat(yuanb3, sn3);
            byte[] decode3 = CXAESUtil.encrypt(yuanbyte3, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
            byte[] senddata3 = concat(first3, decode3);
            byte[] end3 = {getXor(senddata3)};
            byte[] endb3 = concat(senddata3, end3);
            BleManager.getInstance().write(
                    mbleDevice,
                    WRITE_UUID_SERVICE,
                    WRITE_UUID_WRITE,
                    endb3,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {

                            //蓝牙成功回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "0");
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            //蓝牙失败回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "1");
                        }
                    });
        }

        /**
         * Same frame layout with the whistle command byte, at stage 3.
         */
        private void openVoice(String order) {
            KLog.d("根据指令控制车", "openVoice()");
            type = 3;
            //发送鸣笛报文
            byte[] yuanbyte4 = {0x20};
            byte[] yuanb4 = {(byte) 0xFB};
            byte[] sn4 = {(byte) 0x42};
            byte[] first4 = concat(yuanb4, sn4);
            byte[] decode4 = CXAESUtil.encrypt(yuanbyte4, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
            byte[] senddata4 = concat(first4, decode4);
            byte[] end4 = {getXor(senddata4)};
            byte[] endb4 = concat(senddata4, end4);
            BleManager.getInstance().write(
                    mbleDevice,
                    WRITE_UUID_SERVICE,
                    WRITE_UUID_WRITE,
                    endb4,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {

                            //蓝牙成功回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "0");
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            //蓝牙失败回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "1");
                        }
                    });


        }

        /**
         * Same frame layout with the power-on command byte, at stage 5. A successful write leads
         * to creatUseCar through controlCarByBluetooth.
         */
        private void openPower(String order) {

            type = 5;
            //发送开启电源报文
            byte[] yuanbyte5 = {0x16};
            byte[] yuanb5 = {(byte) 0xFB};
            byte[] sn5 = {(byte) 0x42};
            byte[] first5 = concat(yuanb5, sn5);
            byte[] decode5 = CXAESUtil.encrypt(yuanbyte5, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
            byte[] senddata5 = concat(first5, decode5);
            byte[] end5 = {getXor(senddata5)};
            byte[] endb5 = concat(senddata5, end5);
            BleManager.getInstance().write(
                    mbleDevice,
                    WRITE_UUID_SERVICE,
                    WRITE_UUID_WRITE,
                    endb5,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            //蓝牙成功回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "0");
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            //蓝牙失败回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "1");
                        }
                    });

        }

        /**
         * Same frame layout with the power-off command byte, at stage 6. A successful write may
         * lead to finshUseCar when activeid is set.
         */
        private void offPower(String order) {
            type = 6;
            //发送关闭电源报文
            byte[] yuanbyte6 = {0x18};
            byte[] yuanb6 = {(byte) 0xFB};
            byte[] sn6 = {(byte) 0x42};
            byte[] first6 = concat(yuanb6, sn6);
            byte[] decode6 = CXAESUtil.encrypt(yuanbyte6, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
            byte[] senddata6 = concat(first6, decode6);
            byte[] end6 = {getXor(senddata6)};
            byte[] endb6 = concat(senddata6, end6);
            BleManager.getInstance().write(
                    mbleDevice,
                    WRITE_UUID_SERVICE,
                    WRITE_UUID_WRITE,
                    endb6,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {

                            //蓝牙成功回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "0");
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            //蓝牙失败回调此处
                            controlCarByBluetooth(order, workOrderId, engineNo, "1");
                        }
                    });

        }

        /**
         * 合并byte[]数组 不改变原数组
         *
         * @param a 数组a
         * @param b 数组b
         * @return 合并后的数组
         */
        public <T> byte[] concat(byte[] a, byte[] b) {
            // Copies a into a new array long enough for both, then appends b. Example: [FB] and
            // [0A] give [FB, 0A]. Neither input is changed.
            byte[] c = Arrays.copyOf(a, a.length + b.length);
            System.arraycopy(b, 0, c, a.length, b.length);
            return c;
        }

        /**
         * 获取校验和 发送除第一个数据无需校验
         */
        public byte getXor(byte[] datas) {

            // Needs at least two bytes, or indexing datas[1] throws; byte 0 is left out. Example:
            // [FB, 0A, 01] gives 0A ^ 01 = 0B.
            byte temp = datas[1];

            for (int i = 2; i < datas.length; i++) {
                temp ^= datas[i];
            }

            return temp;
        }

        /**
         * 截取byte数组 不改变原数组
         *
         * @param src    目标byte数组
         * @param begin  开始位置
         * @param count  截取长度
         * @return 截取结果
         */
        public byte[] subBytes(byte[] src, int begin, int count) {
            // Copies count bytes starting at begin into a new array. It throws
            // ArrayIndexOutOfBoundsException if begin + count exceeds src.length, which is why
            // checkBle checks length before decrypting.
            byte[] bs = new byte[count];
            for (int i = begin; i < begin + count; i++) bs[i - begin] = src[i];
            return bs;
        }


        /**
         * 反转数组
         * 不改变原数组
         *
         * @param array 数组
         * @return 反转后的数组
         */
        private byte[] reverseArray2(byte[] array) {
            // Builds a reversed copy. checkBle uses it to convert between the device's byte order
            // and ByteBuffer's big-endian order, in both directions.
            byte[] new_array = new byte[array.length];
            for (int i = 0; i < array.length; i++) {
                new_array[i] = array[array.length - i - 1];
            }
            return new_array;
        }

        public byte[] longToBytes(long x) {
            // ByteBuffer defaults to big-endian, so 2 becomes 00 00 00 00 00 00 00 02; checkBle
            // reverses the result before sending it.
            ByteBuffer buffer = ByteBuffer.allocate(8);
            buffer.putLong(0, x);
            return buffer.array();
        }

        public long bytesToLong(byte[] bytes) {
            // Expects exactly eight bytes. flip sets the limit to bytes.length and rewinds to 0,
            // so fewer bytes make getLong throw BufferUnderflowException, and more than eight make
            // put throw BufferOverflowException.
            ByteBuffer buffer = ByteBuffer.allocate(8);
            buffer.put(bytes, 0, bytes.length);
            buffer.flip();//need flip
            return buffer.getLong();
        }


        /**
         * 判断网络是否已连接
         */
        public boolean isNetworkConnected(Context context) {
            // A null context, or no active network, returns false. Otherwise the result is
            // NetworkInfo.isAvailable for the active network, which is not the same check as
            // isConnected.
            if (context != null) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            }
            return false;
        }

        /*********************************************
         * 显示/关闭提示框
         ****************************************************************/
        private void initProgressDialog() {
            // Creates the progress dialog only once. With setCancelable(false) the back key cannot
            // close it, so every code path has to close it or wait for the 10-second timeout.
            if (pd == null && mContext != null) {
                pd = new CustomProgressDialog(mContext);
                pd.setCancelable(false); // 不能通过返回键取消
            }
        }

        /**
         * Shows the progress dialog only if it exists and is not already visible, so repeated
         * commands never stack dialogs.
         */
        private void showProgressDialog() {
            if (mContext != null) {
                if (pd == null || mContext == null) return;
                if (null != mContext && !pd.isShowing())
                    pd.show();
            }

        }

        /**
         * Safe to call from any number of failure paths: it does nothing when the dialog is
         * missing or already hidden.
         */
        private void dismissProgressDialog() {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }

        /**
         * 回收蓝牙连接
         */
        private void recycleBLE() {
            // Stops indications on the known device and clears mbleDevice, so the next Bluetooth
            // command scans and does the handshake again. It then disconnects every device and
            // destroys BleManager, which is why create() calls init again.
            if (mbleDevice != null) {
                BleManager.getInstance().stopIndicate(
                        mbleDevice,
                        INDICATE_UUID_SERVICE,
                        INDICATE_UUID_INDICATE);
                mbleDevice = null;
            }
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().destroy();
        }

    }
}
