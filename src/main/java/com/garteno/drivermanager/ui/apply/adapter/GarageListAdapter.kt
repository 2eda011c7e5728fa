/*
 * Binds garage entries to rows of moudle_item_netpoint_garage_layout. When isShowDistance is set,
 * each row shows the straight-line distance from the cached current position to the garage, and
 * the select button is hidden. The distance is computed on a background thread and written back on
 * the UI thread. The view tag links the asynchronous result to the item that was bound, so a
 * recycled row is not overwritten with another garage's distance. The class is open, so subclasses
 * can inherit this binding.
 */
package com.garteno.drivermanager.ui.apply.adapter

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import android.view.View
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.CarRoomBean
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.KLog
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.math.BigDecimal
import java.math.RoundingMode

open class GarageListAdapter(data: java.util.ArrayList<CarRoomBean.ListBean>? = null,private val isShowDistance : Boolean = false)
    : BaseQuickAdapter<CarRoomBean.ListBean, BaseViewHolder>(R.layout.moudle_item_netpoint_garage_layout,data) {

    override fun convert(helper: BaseViewHolder, item: CarRoomBean.ListBean) {
        helper.setText(R.id.tv_address,item.name)
                .setText(R.id.tv_address_detail,"车辆总数  "+item.onlineNum)
                .setGone(R.id.tv_distance,isShowDistance)
                .setGone(R.id.btn_select,!isShowDistance)
                .addOnClickListener(R.id.btn_select)
                .addOnClickListener(R.id.cardView_layout)
                .addOnClickListener(R.id.tv_distance)
        if (isShowDistance){
            // The tag records the item this row is bound to now. A later bind of the same recycled
            // view replaces it before any earlier background result arrives on the UI thread.
            helper.getView<View>(R.id.tv_distance).tag = item
            val latitude = CacheInfo.getLatitude()
            val longitude = CacheInfo.getLongitude()
            var startPoint:LatLng? = null
            var endPoint:LatLng? = null
            // An empty cached latitude or longitude means no starting point, and the row then
            // shows the placeholder.
            if (latitude.isNotEmpty()){
                if (longitude.isNotEmpty()){
                    startPoint = LatLng(latitude.toDouble(),longitude.toDouble())
                }
            }
            // A garage coordinate of exactly 0.0 in either axis counts as absent.
            if (item.latitude.toString() != "0.0"&&item.longitute.toString() != "0.0"){
                endPoint = LatLng(item.latitude,item.longitute)
            }
            if (startPoint == null||endPoint == null){
                helper.setText(R.id.tv_distance," - - m")
            }else{
                doAsync {
                    var distance = AMapUtils.calculateLineDistance(startPoint, endPoint)
                    uiThread {
                        // Identity comparison drops the result if the view has since been rebound
                        // to a different item.
                        if (helper.getView<View>(R.id.tv_distance).tag !== item) return@uiThread
                        KLog.i("网点车库"+item.name+"  distance = "+distance+" ")
                        if (distance < 1000){
                            helper.setText(R.id.tv_distance,""+Math.round(distance) +"m")
                        }else{
                            var bg = BigDecimal(distance.toDouble()).movePointLeft(3).setScale(2, RoundingMode.UP)
                            helper.setText(R.id.tv_distance,""+bg.toDouble()+"km")
                        }
                    }
                }
            }
        }
    }
}
