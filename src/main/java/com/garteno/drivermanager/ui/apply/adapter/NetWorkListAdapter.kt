/*
 * Binds network-point entries to the same row layout that the garage list uses. It shows the name,
 * the address and six counters, each written as a small key and a large value by the private
 * setText helper. When isShowDistance is set, the select button is hidden and a distance label is
 * filled asynchronously from the cached position. This uses the same tag check as the garage list,
 * so recycled rows keep the right value.
 */
package com.garteno.drivermanager.ui.apply.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.NetPointBean
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.Density
import com.garteno.drivermanager.utils.KLog
import com.garteno.drivermanager.view.RichText
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.math.BigDecimal
import java.math.RoundingMode

class NetWorkListAdapter(data: java.util.ArrayList<NetPointBean.ListBean>? = null,private val isShowDistance : Boolean = false)
    : BaseQuickAdapter<NetPointBean.ListBean, BaseViewHolder>(R.layout.moudle_item_netpoint_garage_layout,data) {

    override fun convert(helper: BaseViewHolder, item: NetPointBean.ListBean) {
        // This adapter forces both counter containers visible on every bind. The select button and
        // the distance label are toggled oppositely by isShowDistance.
        helper.setText(R.id.tv_address,item.name)
                .setText(R.id.tv_address_detail,item.address)
                .setVisible(R.id.ll_container1,true)
                .setVisible(R.id.ll_container2,true)
                .setGone(R.id.tv_distance,isShowDistance)
                .setGone(R.id.btn_select,!isShowDistance)
                .addOnClickListener(R.id.btn_select)
                .addOnClickListener(R.id.tv_distance)
                .addOnClickListener(R.id.cardView_layout)
        // The rented count shown is the sum of rentCarCount and initCount, converted to text after
        // adding.
        setText(helper.getView(R.id.tv_car_rented),"已租车辆",(item.rentCarCount+item.initCount).toString())
        setText(helper.getView(R.id.tv_car_online),"上线车辆",item.onCarCount.toString())
        setText(helper.getView(R.id.tv_car_offline),"下线车辆",item.offCarCount.toString())
        setText(helper.getView(R.id.tv_available_parking_space),"可用车位",item.usableParkingSpace.toString())
        setText(helper.getView(R.id.tv_car_coming_back),"即将还车",item.preReturnCarCount.toString())
        setText(helper.getView(R.id.tv_car_coming_superpark),"超停车辆",item.overParked.toString())
        // Without isShowDistance the distance label is gone, so no position lookup or background
        // work happens.
        if (isShowDistance){
            val latitude = CacheInfo.getLatitude()
            val longitude = CacheInfo.getLongitude()
            var startPoint:LatLng? = null
            var endPoint:LatLng? = null
            if (latitude.isNotEmpty()){
                if (longitude.isNotEmpty()){
                    startPoint = LatLng(latitude.toDouble(),longitude.toDouble())
                }
            }
            // A zero latitude or longitude on the item means no endpoint, which leads to the " - -
            // m" placeholder.
            if (item.latitude.toString() != "0.0"&&item.longitute.toString() != "0.0"){
                endPoint = LatLng(item.latitude,item.longitute)
            }
            // The tag is set before the placeholder or the async branch runs. An earlier
            // background result for this view is therefore discarded even when the row now shows
            // the placeholder.
            helper.getView<View>(R.id.tv_distance).tag = item
            if (startPoint == null||endPoint == null){
                helper.setText(R.id.tv_distance," - - m")
            }else{
                doAsync {
                    var distance = AMapUtils.calculateLineDistance(startPoint, endPoint)
                    uiThread {
                        // Skips the update if the view has been rebound to another item while the
                        // distance was being computed.
                        if (helper.getView<View>(R.id.tv_distance).tag !== item) return@uiThread
                        KLog.i("网点车库"+item.name+"  distance = "+distance+" ")
                        if (distance < 1000){
                            helper.setText(R.id.tv_distance,""+Math.round(distance) +"m")
                        }else{
                            // Example: 1500.2 m becomes 1.5002, and rounding UP gives 1.51, shown
                            // as "1.51km". Any fraction above two decimals raises the last digit.
                            var bg = BigDecimal(distance.toDouble()).movePointLeft(3).setScale(2, RoundingMode.UP)
                            helper.setText(R.id.tv_distance,""+bg.toDouble()+"km")
                        }
                    }
                }
            }
        }
    }

    /**
     * Rewrites a RichText as two pieces: the key at 12sp in color_7f and the value at 20sp in
     * black_new. It is called for each counter on every bind, with reset before and display after.
     */
    private fun setText(textView: RichText,key:String,value:String){
        textView.reset()
        textView.addPiece(RichText.Piece.Builder(key)
                .textSize(Density.sp2px(mContext, 12))
                .textColor(ContextCompat.getColor(mContext, R.color.color_7f))
                .build())
        textView.addPiece(RichText.Piece.Builder(value)
                .textSize(Density.sp2px(mContext, 20))
                .textColor(ContextCompat.getColor(mContext, R.color.black_new))
                .build())
        textView.display()
    }
}
