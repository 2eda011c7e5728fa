/*
 * Builds a fresh confirmation dialog for CarListOverActivity each time it is invoked. Cancel only
 * dismisses it. Continue dismisses it and then calls creatPollingOrder on the activity, so the
 * activity starts creating the inspection work order.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.DialogInterface

import com.garteno.common.commonwidget.CustomAlertDialog

internal class CarListOverOrderDialogProvider(val activity: CarListOverActivity) : Function0<CustomAlertDialog> {
    override fun invoke(): CustomAlertDialog {

        val builder = CustomAlertDialog.Builder(activity)
        // The message tells the user that continuing will create an inspection work order for this
        // vehicle.
        builder.setMessage("点击“继续”将自动创建该车辆巡检工单")
        builder.setNegativeButton("取消", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        })
        builder.setPositiveButton("继续", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // The dialog is dismissed before creatPollingOrder runs, so it is already closing
                // when the order request starts.
                dialog.dismiss()
                activity.creatPollingOrder();
            }
        })
        return builder.create()
    }
}
