/*
 * Maps the two chooser callbacks to map apps. onTakePhoto calls dialogMap.clickGaoDeMap and
 * onGallery calls clickBaiDuMap, each with the activity's netLat and netLng read at tap time. The
 * flag is ignored.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.view.View

import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog

class DialogMapNaviListener(private val outer: DialogMapFactory) :ChooseNaviDialog.OnPhotoOperaListener{
    override fun onTakePhoto(view: View?, flag: Int) {
        outer.activity.dialogMap.clickGaoDeMap(outer.activity, outer.activity.netLat, outer.activity.netLng)
    }

    override fun onGallery(view: View?, flag: Int) {
        outer.activity.dialogMap.clickBaiDuMap(outer.activity, outer.activity.netLat, outer.activity.netLng)
    }

}
