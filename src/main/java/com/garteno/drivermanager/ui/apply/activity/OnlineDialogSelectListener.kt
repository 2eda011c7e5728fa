/*
 * Acts on an OnlineDialog choice by the activity's carState. 0 calls doOffline and drops the
 * selected state, 1 passes it to doOnline, and any other value does nothing.
 */
package com.garteno.drivermanager.ui.apply.activity

import com.garteno.drivermanager.ui.apply.dialog.OnlineDialog

internal class OnlineDialogSelectListener(private val provider: CarListOverOnlineDialogProvider) : OnlineDialog.OnSelectListener {
    override fun onSelect(state: Int) {
        when (provider.activity.carState) {
            0 -> {//下线
                provider.activity.doOffline()
            }
            1 -> {//上线
                provider.activity.doOnline(state)
            }
        }
    }
}
