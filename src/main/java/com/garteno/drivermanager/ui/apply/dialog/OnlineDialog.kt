/*
 * A dialog three quarters of the screen wide lets the user pick one of two states with the no and
 * yes buttons and reports the pick when the user confirms. The constructor keeps the pick in a
 * local variable that the button click closures share. Confirm passes it first to the required
 * listener, then to the optional one, and then dismisses the dialog. The two show methods set the
 * title, show or hide the tips and button container, and then show the dialog.
 */
package com.garteno.drivermanager.ui.apply.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import com.garteno.drivermanager.R
import com.garteno.drivermanager.view.statebutton.StateButton
import kotlinx.android.synthetic.main.moudle_dialog_online.*

/**
 *  根据用户的点击写入用户点击信息
 */
class OnlineDialog : Dialog {


    interface OnSelectListener {
        fun onSelect(state: Int)
    }

    interface OnClickListener {
        fun onClickLister(state: Int)
    }

    // The window is sized before the content is set: on a 1080-pixel-wide display the width
    // becomes 810, and the height wraps the content.
    constructor(context: Context, listener: OnSelectListener, clicklister: OnClickListener? = null, themeId: Int = R.style.custom_dialog_style) : super(context, themeId) {
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val m = windowManager
            val d = m.defaultDisplay
            val p = Point()
            d.getSize(p)
            val params = attributes
            params.width = (p.x * 0.75).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        setContentView(R.layout.moudle_dialog_online)
        // Confirming without tapping either choice reports 0.
        var state = 0
        findViewById<StateButton>(R.id.btn_no).setOnClickListener {
            // Disabling the tapped button marks it as the current choice, and the other button is
            // re-enabled so it can switch back.
            btn_no.isEnabled = false
            btn_yes.isEnabled = true
            state = 0
        }

        findViewById<StateButton>(R.id.btn_yes).setOnClickListener {
            btn_no.isEnabled = true
            btn_yes.isEnabled = false
            state = 1
        }
        findViewById<StateButton>(R.id.btn_confirm).setOnClickListener {
            // Both listeners receive the same value.
            listener.onSelect(state)
            clicklister?.onClickLister(state)
            dismiss()
        }
        findViewById<StateButton>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }

     fun showOnlineView() {
        tv_title.text = "确定上线吗"
        tv_tips.text = "下线期间，车辆是否有驶出当前网点?"
        tv_tips.visibility = View.VISIBLE
        ll_container.visibility = View.VISIBLE
        show()
    }

    // With the choice buttons hidden, confirm reports the value left by earlier taps on this same
    // dialog, or 0.
    fun showOfflineView() {
        tv_title.text = "确定下线吗"
        tv_tips.visibility = View.GONE
        ll_container.visibility = View.GONE
        show()
    }

}
