/*
 * Shows a vehicle's last reported position and status on a map inside an activity. initView first
 * checks a button permission read from stored user info. If the check passes, it places a car
 * marker at coordinates passed in the intent, asks CarLocationPresenter for the car's position and
 * state by engine number, and then redraws the marker and fills the status text views from the
 * reply. A one-shot device location fix, set up by initmap through setUpMap, widens the camera so
 * both the device and the car are in view. The toolbar's right text opens ChooseNaviDialog, whose
 * two callbacks hand the car coordinates to one of two external navigation apps.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarLocationBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.district.presenter.CarLocationPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.MapUtil;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ChooseNaviDialog;
import com.garteno.drivermanager.utils.widgetview.SlideBottomLayout;

import java.util.ArrayList;
import java.util.List;

public class CarLocationActivity extends BaseActivity<CarLocationPresenter> implements View.OnClickListener, ChooseNaviDialog.OnPhotoOperaListener, AMapLocationListener{
    /**
     * These view fields are assigned by CarLocationActivity$$ViewBinder. They are package-private
     * so that binder, which sits in the same package, can write them and later null them.
     */
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    AppBarLayout appBar;
    TextureMapView mapView;
    TextView tv_system_date;
    TextView tv_gps_date;
    TextView tv_upload_date;
    TextView tv_carlight_state;
    TextView tv_oil_state;
    TextView tv_ignitor_state;
    SlideBottomLayout slidebottomlayout;
    TextView tv_alldoor_state;
    TextView tv_leftfront_door;
    TextView tv_rightfront_door;
    TextView tv_leftbehind_door;
    TextView tv_righthind_door;
    TextView tv_subBattery;

    /**
     * Set once in initmap from mapView; setLatLngMarker and onLocationChanged use it without a
     * null check.
     */
    private AMap aMap;
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created in setUpMap only when still null. initView starts it after sending the position
     * request, and onDestroy stops and releases it.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Alpha 0 makes both the border and the fill of the location accuracy circle fully
     * transparent.
     */
    private static final int STROKE_COLOR = Color.argb(0, 0, 0, 0);
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 0);

    /**
     * Car coordinates. They start from the intent extras (0 when an extra is absent), are replaced
     * by the server's gcjGPSPoint on success, and feed the marker, the camera bounds and both
     * navigation intents.
     */
    private double lat = 0;
    private double lng = 0;
    private String engineNumber = "";

    /**
     * Last successful device fix, stored in onLocationChanged and read only there.
     */
    private AMapLocation location = null;
    /**
     * Filled through the presenter in checkCarLocation and then scanned for the permission button.
     */
    private List<CarLocationPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_carlocation_layout;
    }

    @Override
    public void initView() {

        // When the permission check fails, the activity closes one second later and initView
        // returns without requesting the car position.
        boolean ischeck = checkCarLocation();
        if(!ischeck){
            new DialogUtil().showToastNormal(this,"抱歉，您没有此权限");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },1000);
            return;
        }

        // Missing extras default to 0, so the first marker can sit at 0,0 until the server reply
        // arrives. getStringExtra gives null when engineNumber is absent.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        engineNumber = getIntent().getStringExtra("engineNumber");

        ExtensionsKt.initToolbar(CarLocationActivity.this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, "车辆定位", "");
        toolbarRightTv.setText(" 导航");
        toolbarRightTv.setOnClickListener(this);
        // Draws the marker at the intent coordinates immediately, before the position request
        // returns.
        setLatLngMarker();
        slidebottomlayout.setVisibility(View.VISIBLE);
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("engineNo",engineNumber);
        // On success the reply overwrites lat and lng and redraws the marker. On error only a
        // toast is shown, leaving the intent-based marker in place.
        getPresenter().getCarPosition(map.toMap(), new ResultCallback<CarLocationBean>() {
            @Override
            public void onSuccess(CarLocationBean bean, int tag) {

                if(bean!=null){
                    if(bean.pos!=null) {
                       // Each time or value text falls back to a "- -" placeholder when the source
                       // string is null or empty.
                       if(!TextUtils.isEmpty(bean.pos.reportTime)) {
                           tv_system_date.setText("获取系统接收时间: " + bean.pos.reportTime);
                       }else{
                           tv_system_date.setText("获取系统接收时间: - -");
                       }

                        if(!TextUtils.isEmpty(bean.pos.locTime)) {
                            tv_gps_date.setText("获取GPS定位时间: " + bean.pos.locTime);
                        }else{
                            tv_gps_date.setText("获取GPS定位时间: - -");
                        }
                        // Uses the gcj coordinate pair. setLatLngMarker then clears the map and
                        // recenters on this point at zoom 12.
                        lat = bean.pos.gcjGPSPoint.lat;
                        lng = bean.pos.gcjGPSPoint.lng;
                        setLatLngMarker();
                    }

                    if(bean.state!=null){

                        if(!TextUtils.isEmpty(bean.state.reportTime)) {
                            tv_upload_date.setText("CAN上报时间: " +bean.state.reportTime);
                        }else{
                            tv_upload_date.setText("CAN上报时间: - -");
                        }

                        if(!TextUtils.isEmpty(bean.state.subBattery)) {
                            tv_subBattery.setText("小电瓶电压: " +bean.state.subBattery+"V");
                        }else{
                            tv_subBattery.setText("小电瓶电压: - -");
                        }

                        // doorStatus is a comma list read by position: index 0 sets
                        // tv_alldoor_state, and indexes 1 to 4 set left front, right front, left
                        // rear and right rear. With fewer than five fields, the door views keep
                        // their current text. For example, "0,1,0,0,0" shows overall closed and
                        // left front open. Any value other than "0" or "1" shows the placeholder.
                        String[] stringArr = bean.state.doorStatus.split(",");
                        if(stringArr.length>4){
                            if("0".equals(stringArr[0])){
                                tv_alldoor_state.setText("总体车门状态: 关");
                            }else if("1".equals(stringArr[0])){
                                tv_alldoor_state.setText("总体车门状态: 开");
                            }else{
                                tv_alldoor_state.setText("状态车门状态:- -");
                            }

                            if("0".equals(stringArr[1])){
                                tv_leftfront_door.setText("左前门: 关");
                            }else if("1".equals(stringArr[1])){
                                tv_leftfront_door.setText("左前门: 开");
                            }else{
                                tv_leftfront_door.setText("左前门:- -");
                            }

                            if("0".equals(stringArr[2])){
                                tv_rightfront_door.setText("右前门: 关");
                            }else if("1".equals(stringArr[2])){
                                tv_rightfront_door.setText("右前门: 开");
                            }else{
                                tv_rightfront_door.setText("右前门:- -");
                            }

                            if("0".equals(stringArr[3])){
                                tv_leftbehind_door.setText("左后门: 关");
                            }else if("1".equals(stringArr[3])){
                                tv_leftbehind_door.setText("左后门: 开");
                            }else{
                                tv_leftbehind_door.setText("左后门:- -");
                            }

                            if("0".equals(stringArr[4])){
                                tv_righthind_door.setText("右后门: 关");
                            }else if("1".equals(stringArr[4])){
                                tv_righthind_door.setText("右后门: 开");
                            }else{
                                tv_righthind_door.setText("右后门:- -");
                            }
                        }

                        // Only the first comma field of lightstt decides the light text. split on
                        // a non-null string always yields at least one element, so index 0 exists.
                        String[] lightstr = bean.state.lightstt.split(",");
                        if("0".equals(lightstr[0])){
                            tv_carlight_state.setText("车灯状态: 关");
                        }else if("1".equals(lightstr[0])){
                            tv_carlight_state.setText("车灯状态: 开");
                        }else{
                            tv_carlight_state.setText("车灯状态: - -");
                        }

                        // powerState and acc are compared with the literal as the receiver of
                        // equals, so a null value falls through to the placeholder instead of
                        // throwing.
                        if("0".equals(bean.state.powerState)){
                            tv_oil_state.setText("油电状态: 关");
                        }else if("1".equals(bean.state.powerState)){
                            tv_oil_state.setText("油电状态: 开");
                        }else{
                            tv_oil_state.setText("油电状态: - -");
                        }

                        if("0".equals(bean.state.acc)){
                            tv_ignitor_state.setText("点火器状态: 关");
                        }else if("1".equals(bean.state.acc)){
                            tv_ignitor_state.setText("点火器状态: 开");
                        }else{
                            tv_ignitor_state.setText("点火器状态: - -");
                        }
                    }
                }


            }
            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(CarLocationActivity.this,"获取定位信息失败");
            }
        });

        // Starts the single device fix configured in setUpMap; skipped if the client was never
        // created.
        if(mlocationClient!=null){
            mlocationClient.startLocation();
        }
    }

    /**
     * Clears every overlay on aMap first, so only one car marker exists at a time. It then adds a
     * flat icon centered on the point (anchor 0.5, 0.5) with zIndex -1 and animates to zoom 12. It
     * needs aMap already set by initmap.
     */
    private void setLatLngMarker() {
        aMap.clear();
        LatLng latlng = new LatLng(lat, lng);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latlng);
        markerOption.anchor(0.5f, 0.5f);
        markerOption.setFlat(true);
        markerOption.zIndex(-1);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_moveing));
        aMap.addMarker(markerOption);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 12));
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
        // The map view must receive onCreate with the saved state before getMap is used. The null
        // check keeps the map and location setup from running twice.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            setUpMap();
        }
    }

    @Override
    public CarLocationPresenter bindPresenter() {
        return new CarLocationPresenter(this);
    }
    /**
     * Builds the location client once, in high-accuracy mode with a single fix, delivering results
     * to this activity's onLocationChanged. It then configures the map UI: zoom buttons and rotate
     * and tilt gestures off, the my-location button and layer on.
     */
    private void setUpMap() {
        //初始化定位
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
        }
        if (aMap != null && aMap.getUiSettings() != null) {
            aMap.setMapType(4);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            setupLocationStyle();
        }
    }

    /**
     * 设置定位小蓝点样式
     */
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker));
        // Refresh interval for the location layer in milliseconds. The transparent stroke and fill
        // colors hide the accuracy circle.
        myLocationStyle.interval(20000);
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        myLocationStyle.myLocationType(0);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Lifecycle calls are forwarded to mapView here, in onPause and in onDestroy, as
     * TextureMapView requires.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Stops the client before releasing it. The null check covers the case where setUpMap
        // never ran.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                // This activity, passed to the dialog, implements its onTakePhoto and onGallery
                // callbacks, which start navigation to the car.
                ChooseNaviDialog dialog = new ChooseNaviDialog(this, 0);
                dialog.show(getFragmentManager(), "ChooseNaviDialog");
                break;
        }
    }

    /**
     * Reads the UserInfo JSON from shared preferences and hands its menus to the presenter's
     * checkListData together with mButtonBeanList. It then returns whether a button coded P6N6 is
     * visible. The loop has no break, so the last P6N6 entry decides: entries [visible, hidden]
     * give false. No match or an empty list also gives false.
     */
    public boolean checkCarLocation(){
        boolean islocation = false;
        String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(userInfo, UserInfoBean.class);
        getPresenter().checkListData(loginBean.getMenus(),mButtonBeanList);
        if (mButtonBeanList != null && mButtonBeanList.size() > 0) {
            for (int i = 0; i < mButtonBeanList.size(); i++) {
                CarLocationPresenter.ButtonBean vaildBean = mButtonBeanList.get(i);
                if("P6N6".equals(vaildBean.getButtonCode())){
                    if(vaildBean.isVisiable()){
                        islocation = true;
                    }else{
                        islocation = false;
                    }
                }
            }
        }

        return islocation;
    }

    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored, and a nonzero error code is only logged. On success the camera
        // fits both the device point and the car point, with padding 150 on three sides and 300 on
        // the bottom, animating over 800 ms.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                location = amapLocation;
                LatLngBounds.Builder newbounds =new LatLngBounds.Builder();
                LatLng latlng = new LatLng(location.getLatitude(),location.getLongitude());
                LatLng gotolatlng = new LatLng(lat,lng);
                newbounds.include(latlng);
                newbounds.include(gotolatlng);
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(newbounds.build(), 150, 150, 150, 300), 800, null);

            } else {
                KLog.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onTakePhoto(View view, int flag) {
        // The destination strings come from lat and lng by concatenation, so 31.2 becomes "31.2".
        // When MapUtil reports the app missing, a toast is shown instead.
        if (MapUtil.isHaveGaodeMap(mContext)) {
            openGaoDeMap(""+lat,""+lng);
        }else{
            new DialogUtil().showToastNormal(this,"请先安装高德地图");
        }
    }

    @Override
    public void onGallery(View view, int flag) {
        if (MapUtil.isHaveBaiduMap(mContext)) {
            // Same flow as onTakePhoto, but checks for and opens the other navigation app.
            openBaiduMap(""+lat,""+lng);
        }else{
            new DialogUtil().showToastNormal(this,"请先安装百度地图");
        }
    }


    /**
     * 调用高德地图导航
     */
    public void openGaoDeMap(String gotoLatitude, String gotoLongitude) {
        // Empty coordinates return early. Otherwise a navi URI carrying the car point is sent to
        // the package set on the intent. Any exception, such as no activity able to handle it, is
        // caught and ignored, so the screen stays open.
        if(TextUtils.isEmpty(gotoLatitude)|| TextUtils.isEmpty(gotoLongitude)){
            return;
        }
        try {
            String url = "androidamap://navi?sourceApplication="+"我的位置"+"&poiname="+"车的位置" + "&lat=" + gotoLatitude + "&lon=" + gotoLongitude + "&dev=" + 0 + "&style=" + 1;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 调用百度地图导航
     */
    public void openBaiduMap(String gotoLatitude, String gotoLongitude) {
        if(TextUtils.isEmpty(gotoLatitude)|| TextUtils.isEmpty(gotoLongitude)){
            return;
        }
        try {
            // Parses the strings back to doubles and converts them with MapUtil.gaoDeToBaidu
            // before building the direction intent URI. A parse failure or a failed start ends
            // silently in the catch.
            double[] gotoLang = MapUtil.gaoDeToBaidu(Double.parseDouble(gotoLatitude),Double.parseDouble(gotoLongitude));
            String url_map = "intent://map/direction?destination=latlng:" + String.valueOf(gotoLang[0]) + "," + String.valueOf(gotoLang[1]) + "|name:"+"车的位置"+"&mode=driving&region="+"我的位置"+"&src="+"我的位置"+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = Intent.parseUri(url_map, 0);
            startActivity(intent);

        } catch (Exception e) {

        }
    }

}
