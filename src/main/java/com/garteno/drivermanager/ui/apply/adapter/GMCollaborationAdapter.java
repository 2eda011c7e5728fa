/*
 * Binds one collaboration request per row: the creator name with a fallback string, the creation
 * time, the estimated time, and the car's licence and model. When the car has coordinates, it
 * starts an AMap reverse geocode whose callback fills in the address later. It also measures the
 * straight-line distance from the coordinates held by CacheInfo to the car. The item is stored as
 * a tag on the address view, so the asynchronous callback can tell whether the row has since been
 * rebound to another item. Rows with no car, or with a car that has no coordinates, show
 * placeholder text and hide the distance.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.GMCollaborationListBean;
import com.garteno.drivermanager.utils.CacheInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class GMCollaborationAdapter extends BaseQuickAdapter<GMCollaborationListBean, BaseViewHolder> {

    private Context mContext;
    private int type;

    public GMCollaborationAdapter(List<GMCollaborationListBean> datas, Context mContext, int type) {
        super(R.layout.moudle_item_gmcollaboration_layout, datas);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GMCollaborationListBean item) {
        // The tag key is the view's own id. The callback below compares this tag by reference with
        // its captured item, so once a recycled row is bound to a new item, a late geocode result
        // for the old item is dropped.
        helper.getView(R.id.tv_adress).setTag(R.id.tv_adress, item);
        // Each missing request field becomes an empty string, except the creator name, which falls
        // back to a string resource; cardView clicks go to the adapter's child click listener.
        helper.setText(R.id.tv_gm_name, TextUtils.isEmpty(item.getRequest().getCreateName())?mContext.getResources().getString(R.string.moudle_80):item.getRequest().getCreateName())
                .setText(R.id.tv_gm_time,TextUtils.isEmpty(item.getRequest().getCreateTime())?"":item.getRequest().getCreateTime())
                .setText(R.id.tv_dealtime,TextUtils.isEmpty(item.getRequest().getEstimateTime())?"":item.getRequest().getEstimateTime())
                .addOnClickListener(R.id.cardView);
        if (item.getCar()!=null) {
            helper.setText(R.id.tv_car_license,TextUtils.isEmpty(item.getCar().getLicense())?"车牌未知":item.getCar().getLicense())
                    .setText(R.id.tv_car_modelName, TextUtils.isEmpty(item.getCar().getModelName())?"车型未知":item.getCar().getModelName())
                    .setGone(R.id.tv_car_modelName, !TextUtils.isEmpty(item.getCar().getModelName())||!TextUtils.isEmpty(item.getCar().getLicense()));
            if (!TextUtils.isEmpty(item.getCar().getLatitude()) && !TextUtils.isEmpty(item.getCar().getLongitude())) {
                double LaMap = Double.parseDouble(item.getCar().getLatitude());
                double LdMap = Double.parseDouble(item.getCar().getLongitude());
                LatLonPoint latLonPoint = new LatLonPoint(LaMap, LdMap);
                // Searches a 200-metre radius around the car's point, treating the coordinates as
                // being in AMap's own system.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }

                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        // If this row now holds a different item, the result belongs to an earlier
                        // binding and is ignored.
                        if (helper.getView(R.id.tv_adress).getTag(R.id.tv_adress) != item) {
                            return;
                        }
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
                            String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                            String province = regeocodeResult.getRegeocodeAddress().getProvince();
                            String city = regeocodeResult.getRegeocodeAddress().getCity();
                            // Strips the province and city text from the formatted address, so a
                            // result of the form province + city + district + street shows only
                            // district + street.
                            address = address.replace(province, "");
                            address = address.replace(city, "");
                            helper.setText(R.id.tv_adress, "车辆实时位置：" + address);
                        } else {
                            // A null result, a missing address object or an empty formatted
                            // address all show the no-location text.
                            helper.setText(R.id.tv_adress, "车辆实时位置：无");
                        }
                    }
                });
                geocoderSearch.getFromLocationAsyn(query);
                // Distance is computed only when CacheInfo holds both coordinates; otherwise the
                // distance view is removed in the else branch below.
                String latitude = CacheInfo.getLatitude();
                String longitude = CacheInfo.getLongitude();
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    double mlocMa = Double.parseDouble(latitude);
                    double mlocMd = Double.parseDouble(longitude);
                    LatLng locLatLng = new LatLng(mlocMa, mlocMd);
                    double carLaMap = Double.parseDouble(item.getCar().getLatitude());
                    double carLdMap = Double.parseDouble(item.getCar().getLongitude());
                    LatLng carLatLng = new LatLng(carLaMap, carLdMap);
                    // Straight-line distance in metres between the cached point and the car.
                    float cedis = AMapUtils.calculateLineDistance(locLatLng, carLatLng);     //距离
                    // Under one kilometre the metres are rounded to a whole number; for example,
                    // 742.6 becomes "743m".
                    if (cedis < 1000) {
                        helper.setText(R.id.tv_distance, (Math.round(cedis)) + "m") //四舍五入
                                .setGone(R.id.tv_distance, true);
                    } else {
                        // From 1000 up, the value is shifted three decimal places into kilometres
                        // and rounded up to two places: 1234.1 becomes 1.2341, then 1.24, and
                        // shows as "1.24km". Converting back through double drops trailing zeros,
                        // so 1500 gives 1.50 and shows as "1.5km".
                        BigDecimal bg = new BigDecimal((double) cedis).movePointLeft(3).setScale(2, RoundingMode.UP);
                        double dis = Double.parseDouble(bg.toString());
                        helper.setText(R.id.tv_distance, dis + "km")
                                .setGone(R.id.tv_distance, true);
                    }
                } else {
                    helper.setGone(R.id.tv_distance, false);
                }
            } else {
                // The car exists but lacks a coordinate, so no geocode is started and no distance
                // is shown.
                helper.setText(R.id.tv_adress, "车辆实时位置：无")
                        .setGone(R.id.tv_distance, false);
            }
        }else {
            // With no car, the row gets the placeholder licence and location text, and the
            // distance and model views are removed.
            helper.setText(R.id.tv_car_license, "车牌未知")
                    .setText(R.id.tv_adress, "车辆实时位置：无")
                    .setGone(R.id.tv_distance, false)
                    .setGone(R.id.tv_car_modelName, false);
        }
    }
}
