/*
 * Builds a ChooseNaviDialog, passing 0 as its second argument, whose listener reaches the activity
 * back through this factory.
 */
package com.garteno.drivermanager.ui.apply.activity

import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog

class DialogMapFactory(val activity: CarListOverActivity) :() -> ChooseNaviDialog{
    override fun invoke(): ChooseNaviDialog {
        return ChooseNaviDialog(DialogMapNaviListener(this), 0)
    }
}
