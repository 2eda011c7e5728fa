/*
 * Builds a fresh confirmation dialog for CarListOverActivity each time it is invoked. Cancel only
 * dismisses it. Continue dismisses it and then calls creatCarParkOrder, so the activity starts
 * creating the move-vehicle work order.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.DialogInterface

import com.garteno.common.commonwidget.CustomAlertDialog

internal class CarListOverOrderParkCarDialogProvider(val activity: CarListOverActivity) : Function0<CustomAlertDialog> {
    override fun invoke(): CustomAlertDialog {

        val builder = CustomAlertDialog.Builder(activity)
        // The message asks whether continuing should create a move-vehicle work order for this
        // vehicle.
        builder.setMessage("点击“继续”将自动创建该车辆挪车工单？")
        builder.setNegativeButton("取消", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        })
        builder.setPositiveButton("继续", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // The dialog is dismissed before creatCarParkOrder runs, so it is already closing
                // when the order request starts.
                dialog.dismiss()
                activity.creatCarParkOrder();
            }
        })
        return builder.create()
    }
}
