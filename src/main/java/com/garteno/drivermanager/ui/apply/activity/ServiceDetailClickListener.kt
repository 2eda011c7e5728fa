/*
 * On click, opens the service detail dialog for a car that is in use. It first copies the order id
 * from the activity's carInfoBean into this bean.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.view.View
import android.view.Window

import com.garteno.drivermanager.bean.CarInfoBean
import com.garteno.drivermanager.utils.ServiceDetailDialog

class ServiceDetailClickListener(private val bean: CarInfoBean, private val activity: CarListDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Comparing the string form matches whatever type useState has. Any value other than "1"
        // makes the click do nothing.
        if ("1" == bean.useState.toString()) {
            bean!!.orderId = activity.carInfoBean!!.orderId
            val detailDialog = ServiceDetailDialog(activity, bean!!.orderId)
            val dialogWindow = detailDialog.window
            // Android requires requestFeature before the dialog's content is set, so this must
            // come before show.
            dialogWindow!!.requestFeature(Window.FEATURE_NO_TITLE)
            detailDialog.setCanceledOnTouchOutside(false)
            detailDialog.show()
        }
    }
}
