/*
 * Cancel button of the charge confirm dialog: it only dismisses the dialog, whichever button index
 * arrives.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.DialogInterface

object ChargeCancelListener :DialogInterface.OnClickListener{
    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0?.dismiss()
    }

}
