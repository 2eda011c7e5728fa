package com.garteno.drivermanager.view;

import android.app.Activity;
import android.view.View;

import com.garteno.drivermanager.bean.CarInfoBean;

/**
 * The electronic-key dialog of the work-order and car screens: power off/on, lock/unlock, horn and
 * flashers for one car, sent through the backend or, with the switch on, over bluetooth; and the
 * car's online/offline state. It is BluetoothKitDialog under the name the screens use: its Builder
 * takes the same arguments (orderType "巡检", "订单救援", "长租送车工单" change what power-on does)
 * and create() builds this type.
 */
public class CarOperationAlertDialog extends BluetoothKitDialog {

    public CarOperationAlertDialog(Activity context, int theme) {
        super(context, theme);
    }

    public static class Builder extends BluetoothKitDialog.Builder {

        public Builder(Activity context, String workorder, CarInfoBean carInfoBean, View view, boolean IsCanTouch) {
            super(context, workorder, carInfoBean, view, IsCanTouch);
        }

        public Builder(Activity context, String workorder, CarInfoBean carInfoBean, View view, boolean IsCanTouch, String ordertype) {
            super(context, workorder, carInfoBean, view, IsCanTouch, ordertype);
        }

        @Override
        protected BluetoothKitDialog newDialog(Activity context, int theme) {
            return new CarOperationAlertDialog(context, theme);
        }

        @Override
        public CarOperationAlertDialog create() {
            return (CarOperationAlertDialog) super.create();
        }
    }
}
