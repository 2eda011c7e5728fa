/*
 * Cancel button of the wash confirm dialog: it only dismisses the dialog, ignoring the button
 * index.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.content.DialogInterface

object WashCancelListener :DialogInterface.OnClickListener{
    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0?.dismiss()
    }

}
