/*
 * Builds a confirmation dialog for creating a car inspection work order. Cancel only closes it,
 * and Continue closes it and then asks the activity to create the order.
 */
package com.garteno.drivermanager.ui.apply.activity

import com.garteno.common.commonwidget.CustomAlertDialog

class OrderDialogProvider(private val activity: CarListDetailActivity) : () -> CustomAlertDialog {
    override fun invoke(): CustomAlertDialog {
        val builder = CustomAlertDialog.Builder(activity)
        builder.setMessage("点击“继续”将自动创建该车辆巡检工单")
        builder.setNegativeButton("取消") { dialog, which ->
            dialog.dismiss()
        }
        builder.setPositiveButton("继续") { dialog, which ->
            dialog.dismiss()
            // The dialog is dismissed before the order request starts, so it is never left open
            // while creatPollingOrder runs.
            activity.creatPollingOrder()
        }
        return builder.create()
    }
}
