/*
 * Continue button of the charge confirm dialog: it dismisses the dialog first, then asks the
 * owning activity to create a charge order.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.DialogInterface

class ChargeConfirmListener(val outer: CarOrderItemClickListener) : DialogInterface.OnClickListener{
    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0?.dismiss()
        outer.activity.creatChargeOrder()
    }
}
