/*
 * Binds one vehicle row in a list. It derives a status label and picks a reference location,
 * preferring the garage over the service point. It fills in the text, the image, the badges and a
 * battery bar, then starts background work for two distances and a reverse-geocoded address. The
 * device's current position comes from CacheInfo as strings. Each asynchronous result is written
 * through the row's view holder only after checking that the address view's tag still holds the
 * same item, because the row may be rebound while the work runs. The " - -" placeholders stand in
 * wherever a value is missing.
 */
package com.garteno.drivermanager.ui.apply.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.common.commonutils.TimeUtil
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.AllCarListBean
import com.garteno.drivermanager.utils.CacheInfo
import com.garteno.drivermanager.utils.KLog
import com.garteno.drivermanager.utils.widgetview.BatteryLifeView
import java.math.BigDecimal
import java.math.RoundingMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

//重写Adapter绑定数据
class CarListAdapter(data: List<AllCarListBean.ListBean>?) : BaseQuickAdapter<AllCarListBean.ListBean, BaseViewHolder>(R.layout.moudle_item_carlist_layout, data) {

    override fun convert(helper: BaseViewHolder, item: AllCarListBean.ListBean) {

        //车辆状态
        var carStatus = " - -"
        // A null state keeps the placeholder. State 0 means the label depends on useState, and a
        // null useState also keeps the placeholder. Any other state shows as offline with the
        // formatted stop time, or a placeholder when stopTime is null.
        when (item.state) {
            null -> {
            }

            0 -> {
                val useState = item.useState
                if (useState != null) {
                    carStatus = when (useState) {
                        0 -> "空闲中"
                        else -> "使用中"
                    }
                }
            }

            else -> {
                carStatus = "已下线  ${item.stopTime?.let { TimeUtil.formatTime(it.toLong()) } ?: " - - "}"
            }
        }


        //获取缓存的当前经纬度
        val mLatitude = CacheInfo.getLatitude()
        val mLongitude = CacheInfo.getLongitude()

        //初始化当前位置
        var startLatLng: LatLng? = null

        var stopLatLng: LatLng? = null
        if (mLatitude.isNotEmpty()) {
            if (mLongitude.isNotEmpty()) {
                startLatLng = LatLng(mLatitude.toDouble(), mLongitude.toDouble())
            }
        }

        //先默认为所属网点
        var addressName = item.pointName
        var addressPostion = "所属网点"
        val pointLongitude = item.pointLongitude
        val pointLatitude = item.pointLatitude
        // The service point's coordinates are used only when both are present; otherwise
        // stopLatLng stays null at this point.
        if (!pointLongitude.isNullOrEmpty() && !pointLatitude.isNullOrEmpty()) {
            stopLatLng = LatLng(pointLatitude.toDouble(), pointLongitude.toDouble())
        }

        //如果有所属车库
        if (item.garageId != null) {
            addressName = item.garageName
            addressPostion = "所属车库"
            if (item.latitude.toString() != "0.0" && item.longitude.toString() != "0.0") {
                stopLatLng = LatLng(item.latitude, item.longitude)
            }
        }

        //设置数据
        helper
            .setText(R.id.tv_car_license, item.number)
            .setText(R.id.tv_car_status, carStatus)
            .setText(R.id.tv_model_num, "车型：${item.maker}${item.modelName}")
            .setText(R.id.tv_car_parktime, "停车时长：${item.parkingTime?.let { TimeUtil.formatTime(it.toLong()) } ?: " - - "}")
            .setText(R.id.tv_car_parkmoney, "产生费用：${item.parkingFee ?: " - - "}元")
            .setText(R.id.tv_usage_xzu, "负责小组：${item.workGroupName ?: " - - "}")
            .setText(R.id.tv_addressposition, addressPostion)
            .setText(R.id.tv_car_byaddress, addressName)
            .setText(R.id.tv_flag_num, item.eomsWorkNum ?: "")
            .addOnClickListener(R.id.cardView)
            .addOnClickListener(R.id.tv_car_status)
            .addOnClickListener(R.id.distance_by_address)
            .addOnClickListener(R.id.tv_car_distance)
            .addOnClickListener(R.id.tv_addressposition)

        Glide.with(mContext)
            .load(item.carModelImg)
            .crossFade()
            .placeholder(R.mipmap.ic_car_def)
            .centerCrop()
            .into(helper.getView<ImageView>(R.id.iv_car_mainpic))
        //维修标志的显示
        if (TextUtils.isEmpty(item.eomsWorkNum) || "0" == item.eomsWorkNum) {
            helper.setVisible(R.id.flagnum_layout, false)
        } else {
            helper.setVisible(R.id.flagnum_layout, true)
        }

        //如果有超停
        if (item.overPark == "1") {
            helper.setVisible(R.id.tv_car_superparkstatus, true)
            helper.getView<com.garteno.drivermanager.view.statebutton.StateButton>(R.id.tv_car_superparkstatus).setText("超停")
            helper.getView<com.garteno.drivermanager.view.statebutton.StateButton>(R.id.tv_car_superparkstatus).setTextColor(mContext.resources.getColor(R.color.indicatorRedColor))
            helper.getView<com.garteno.drivermanager.view.statebutton.StateButton>(R.id.tv_car_superparkstatus).setNormalStrokeColor(mContext.resources.getColor(R.color.indicatorRedColor))
        } else {
            helper.setVisible(R.id.tv_car_superparkstatus, false)
        }

        val batterLifeView = helper.getView<BatteryLifeView>(R.id.batte_ryview)
        val batteryLife = item.batteryLife
        val fullMileage = item.fullMileage
        if (null != batteryLife && null != fullMileage) {
            // The bar takes a level proportional to the remaining range, for example batteryLife
            // 150 and fullMileage 300 give 150 / 300 * 20 = 10.
            batterLifeView.changeView((batteryLife * 1.0 / fullMileage * 20).toInt(), true)
            helper.setText(R.id.tv_car_mileage_num, "$batteryLife/${fullMileage}km")
        } else {
            batterLifeView.changeView(0, true)
            helper.setText(R.id.tv_car_mileage_num, " - - ")
        }


        val gpsAddressView = helper.getView<TextView>(R.id.tv_car_gps_address)
        // The item is stored as the view's tag so each asynchronous callback below can compare
        // identities and drop results meant for a row that has since been bound to another item.
        gpsAddressView.tag = item
        doAsync {
            //当前位置到网点或车库的距离
            var tv_card_xlicheng = AMapUtils.calculateLineDistance(startLatLng, stopLatLng)
            uiThread {
                if (gpsAddressView.tag !== item) return@uiThread
                KLog.i("所属网点  所属车库" + "${item.number}" + "  distance = " + tv_card_xlicheng + " ")
                //小于1000米取整数
                if (tv_card_xlicheng < 1000) {
                    helper.setText(R.id.tv_car_distance, "${Math.round(tv_card_xlicheng)}m")
                } else {//大于1000改变单位为千米 保留2位小数
                    // For 1234.5 m, movePointLeft(3) gives 1.2345 and setScale(2, UP) rounds away
                    // from zero to 1.24, shown as "1.24km". Below 1000 m, for example 456.4,
                    // Math.round shows "456m".
                    var bigDecimal = BigDecimal(tv_card_xlicheng.toDouble()).movePointLeft(3).setScale(2, RoundingMode.UP)
                    helper.setText(R.id.tv_car_distance, "${bigDecimal.toDouble()}km")
                }
            }
        }


        //逆地址编码
        var geocoderSearch = GeocodeSearch(mContext)
        // Both labels are reset first so a recycled row does not keep the previous item's address
        // or distance while the lookup runs or when no position exists.
        helper.setText(R.id.tv_car_gps_address, " - - ").setText(R.id.distance_by_address, " - - ")
        //判断有没有经纬度
        if (null != item.gpsGcj) {
            // Zero coordinates count as unset; in that case the geocode address and the car
            // distance keep the placeholder.
            if (item.gpsGcj.lat.toString() != "0.0" && item.gpsGcj.lng.toString() != "0.0") {
                var latLng = LatLonPoint(item.gpsGcj.lat, item.gpsGcj.lng)
                // The reverse geocode searches within 200 metres of the vehicle, using the AMap
                // coordinate type.
                val query = RegeocodeQuery(latLng, 200f, GeocodeSearch.AMAP)
                geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                    override fun onGeocodeSearched(result: GeocodeResult, rCode: Int) {
                    }

                    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                        if (gpsAddressView.tag !== item) return
                        if (null != result && null != result.regeocodeAddress && null != result.regeocodeAddress.formatAddress) {
                            //得到返回地址
                            var addressName1 = result.regeocodeAddress.formatAddress
                            KLog.i("定位车辆${item.number}" + "  addressName1 = ${addressName1}" + " ")
                            val province = result.regeocodeAddress.province
                            val city = result.regeocodeAddress.city
                            // The province and city text are removed from the formatted address so
                            // the label keeps only the shorter remainder.
                            addressName1 = addressName1.replace(province, "")
                            addressName1 = addressName1.replace(city, "")
                            KLog.i("定位车辆${item.number}" + "  addressName2 = ${addressName1}" + " ")
                            //得到地址 设置地址
                            helper.setText(R.id.tv_car_gps_address, addressName1)
                        } else {
                            helper.setText(R.id.tv_car_gps_address, " - - ")
                        }

                    }
                })
                item.gpsGcj.doAsync {
                    // The query is issued from a background thread, and the address arrives
                    // through the listener set above, which repeats the tag check.
                    geocoderSearch.getFromLocationAsyn(query)
                }

                //当前位置到车辆定位的距离
                item.gpsGcj.doAsync {
                    // This uses the same formatting as the reference-location distance above, but
                    // measures from the device to the vehicle's GPS position.
                    var tv_car_license = AMapUtils.calculateLineDistance(startLatLng, LatLng(item.gpsGcj.lat, item.gpsGcj.lng))
                    uiThread {
                        if (gpsAddressView.tag !== item) return@uiThread
                        KLog.i("定位车辆" + "${item.number}" + "  distance = ${tv_car_license}" + " ")
                        //小于1000米取整数
                        if (tv_car_license < 1000) {
                            helper.setText(R.id.distance_by_address, "${Math.round(tv_car_license)}m")
                        } else {//大于1000改变单位为千米 保留2位小数
                            var bigDecimal = BigDecimal(tv_car_license.toDouble()).movePointLeft(3).setScale(2, RoundingMode.UP)
                            helper.setText(R.id.distance_by_address, "${bigDecimal.toDouble()}km")
                        }
                    }
                }
            }
        } else {
            // Without a vehicle position the address and the car distance show the placeholder.
            helper.setText(R.id.tv_car_gps_address, " - - ")
        }

    }
}
