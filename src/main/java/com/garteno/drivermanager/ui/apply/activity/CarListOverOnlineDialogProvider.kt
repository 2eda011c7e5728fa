/*
 * Builds an OnlineDialog for the held CarListOverActivity on each invoke, passing this provider
 * into an OnlineDialogSelectListener.
 */
package com.garteno.drivermanager.ui.apply.activity

import com.garteno.drivermanager.ui.apply.dialog.OnlineDialog

internal class CarListOverOnlineDialogProvider(val activity: CarListOverActivity) : Function0<OnlineDialog> {
    override fun invoke(): OnlineDialog {

        return OnlineDialog(activity, OnlineDialogSelectListener(this))
    }
}
