/*
 * Handles the reverse-geocode result for a car's position and writes a shortened address into the
 * activity's tv_car_address view. Forward geocode results are ignored, and a missing address shows
 * a placeholder instead.
 */
package com.garteno.drivermanager.ui.apply.activity

import android.widget.TextView

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.CarInfoBean
import com.garteno.drivermanager.utils.KLog

import kotlin.jvm.internal.Ref

class RegeocodeListener(private val bean: CarInfoBean, private val geocoderSearch: GeocodeSearch, private val startPoint: Ref.ObjectRef<LatLonPoint>, private val activity: CarListDetailActivity) : GeocodeSearch.OnGeocodeSearchListener {
    override fun onGeocodeSearched(result: GeocodeResult, rCode: Int) {

    }

    override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
        KLog.i("定位车辆"+bean.number+ "  addressName1 = " +result +" ")
        // Both regeocodeAddress and its formatAddress must be non-null to show an address.
        // Otherwise the else branch shows the placeholder.
        if (result.regeocodeAddress != null && result.regeocodeAddress.formatAddress != null) {
            var addressName = result.regeocodeAddress.formatAddress
            KLog.i("定位车辆"+ bean.number+ "  addressName1 = " +addressName +" ")
            // Strip province and city to keep the address short
            val province: String = result.regeocodeAddress.province
            val city: String = result.regeocodeAddress.city
            // replace removes every occurrence of the text. For example, "ProvinceACityBRoad 5"
            // becomes "CityBRoad 5" and then "Road 5". When city equals province, the first
            // replace has already removed it.
            addressName = addressName.replace(province, "")
            addressName = addressName.replace(city, "")
            KLog.i("定位车辆"+ bean.number+ "  addressName2 = " +addressName +" ")
            activity.findViewById<TextView>(R.id.tv_car_address).text = addressName

        } else {
            // The placeholder overwrites any address shown by an earlier result.
            activity.findViewById<TextView>(R.id.tv_car_address).text = " - - "
        }
    }

}
