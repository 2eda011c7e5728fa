/*
 * Computes the straight-line distance between two LatLng points in the Anko async context, then
 * writes it to the TextView on the UI thread: whole metres below 1000, kilometres from 1000 on.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.widget.TextView

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.garteno.drivermanager.utils.KLog

import java.math.BigDecimal
import java.math.RoundingMode

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class CalculateLineDistanceTask(private val startPoint:LatLng, private val endPoint:LatLng, private val textView: TextView):(AnkoAsyncContext<CarListOverActivity>) -> Unit{
    override fun invoke(p1: AnkoAsyncContext<CarListOverActivity>) {
        var distance:Float = AMapUtils.calculateLineDistance(startPoint,endPoint)
        p1.uiThread {
            KLog.i("定位车辆  distance = $distance ")
            // 999.6 still counts as metres, and Math.round turns it into 1000, so this form can
            // read 1000m.
            if(distance < 1000){
                textView.text = "${Math.round(distance).toString()}m"
            }else{
                // Example: 1234.5 moves to 1.2345, rounds up to 1.24 and is shown as 1.24km.
                val bg = BigDecimal(distance.toDouble()).movePointLeft(3).setScale(2, RoundingMode.UP)
                textView.text = "${bg.toDouble().toString()}km"
            }

        }
    }
}
