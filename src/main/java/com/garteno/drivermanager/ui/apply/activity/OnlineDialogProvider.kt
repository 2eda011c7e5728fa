/*
 * Shows an OnlineDialog whose selection either takes the car offline or brings it online,
 * depending on the activity's current carState.
 */
package com.garteno.drivermanager.ui.apply.activity

import com.garteno.drivermanager.ui.apply.dialog.OnlineDialog

class OnlineDialogProvider(private val activity: CarListDetailActivity) : () -> OnlineDialog {
    override fun invoke(): OnlineDialog {
        return OnlineDialog(activity, object : OnlineDialog.OnSelectListener {
            override fun onSelect(state: Int) {
                // Only a carState of 1 passes the chosen state on, to doOnline. A carState of 0
                // ignores it and goes offline, and any other value does nothing.
                when (activity.carState) {
                    0 -> activity.doOffline()
                    1 -> activity.doOnline(state)
                }
            }
        })
    }
}
