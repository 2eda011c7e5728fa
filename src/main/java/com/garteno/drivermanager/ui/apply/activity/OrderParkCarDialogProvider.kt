/*
 * Builds a confirmation dialog for creating a move-car work order. Cancel only dismisses it, while
 * Continue dismisses it and then calls creatCarParkOrder on the activity.
 */
package com.garteno.drivermanager.ui.apply.activity

import com.garteno.common.commonwidget.CustomAlertDialog

class OrderParkCarDialogProvider(private val activity: CarListDetailActivity) : () -> CustomAlertDialog {
    override fun invoke(): CustomAlertDialog {
        val builder = CustomAlertDialog.Builder(activity)
        builder.setMessage("点击“继续”将自动创建该车辆挪车工单？")
        builder.setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
        builder.setPositiveButton("继续"
        ) { dialog, which ->
            dialog.dismiss()
            // This runs only from the positive button, after the dialog has been dismissed.
            activity.creatCarParkOrder()
        }
        return builder.create()
    }
}
