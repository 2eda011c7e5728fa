/*
 * Continue button used when the car is not in use: it dismisses the dialog and shows only a short
 * toast, with no rescue order created.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.DialogInterface
import android.widget.Toast

class RescueNotInUseListener(val outer: CarOrderItemClickListener) :DialogInterface.OnClickListener{
    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0?.dismiss()
        Toast.makeText(outer.activity,"车辆仅使用中状态下订单救援可用！",Toast.LENGTH_SHORT).show()
    }

}
