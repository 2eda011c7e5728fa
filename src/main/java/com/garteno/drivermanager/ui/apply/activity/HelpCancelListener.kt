/*
 * Cancel button of the help confirm dialog: it only dismisses the dialog, ignoring the button
 * index.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.DialogInterface

object HelpCancelListener : DialogInterface.OnClickListener{
    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0?.dismiss()
    }

}
