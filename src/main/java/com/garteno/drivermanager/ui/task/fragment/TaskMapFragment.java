/*
 * Shows the current user's work-order cars on an AMap map, with three checkboxes choosing which
 * work types to fetch. onCreateView builds the views and wires the checkboxes, then initMap
 * prepares the map and location client and makes the first fetch through getTaskMapCarList. Each
 * fetch clears the map, sends the checked work types to CarListPresenter, locks the checkboxes and
 * shows a progress dialog. Every completion path dismisses that dialog and unlocks the checkboxes,
 * and on success addCarMarkersToMap draws the cars. Location fixes re-centre the camera and store
 * the coordinates in shared preferences, and tapping a car marker opens its detail screen.
 */
package com.garteno.drivermanager.ui.task.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.google.gson.Gson;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.bean.CarListBean;
import com.garteno.drivermanager.bean.Gps;
import com.garteno.drivermanager.bean.GroupNameBean;
import com.garteno.drivermanager.bean.MyTaskMapBean;
import com.garteno.drivermanager.bean.OperaMemberBean;
import com.garteno.drivermanager.bean.PointBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.apply.activity.CarListDetailActivity;
import com.garteno.drivermanager.ui.district.presenter.CarListPresenter;
import com.garteno.drivermanager.ui.district.presenter.WorkGroupPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.GpsUtil;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.Locationreceiver;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.TopGroupPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The fragment is its own listener for view clicks, location results and marker clicks, so all
 * three callbacks run against the same fields (aMap, mlocationClient, progressDialog).
 */
public class TaskMapFragment extends SupportMapFragment implements View.OnClickListener, AMapLocationListener, AMap.OnMarkerClickListener {
    private static final String TAG = TaskMapFragment.class.getSimpleName();
    private View mRoot;
    private AMap aMap;

    TextureMapView mapView;

    ImageView iv_fragment_map_fresh;
    ImageView iv_fragment_map_location,iv_goback;
    CheckBox check_steal,check_operate,check_schedule;
    /**
     * Both colours have alpha 0, so the accuracy circle around the location dot draws with no
     * visible border or fill.
     */
    private static final int STROKE_COLOR = Color.argb(0, 0, 0, 0);
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 0);

    FrameLayout map_framelayout;
    LinearLayout nohave_layout;
    /**
     * Created lazily by the first setUpMap call, restarted by later calls and by the location
     * button, and destroyed in onDestroyView.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private SharedPreferences mSharedPreferences;



    private String userid;
    private String usertoken;
    private TopGroupPopup topGroupPopup;
    private CarListPresenter carListPresenter;
    private List<CarListBean> carListBean = new ArrayList<>();
    private List<CarListBean> stealcarlist = new ArrayList<>();


    private List<GroupNameBean> grouplist = new ArrayList<>();
    private List<PointBean> pointlist = new ArrayList<>();
    private String mgoupid = "";
    /**
     * At most one dialog is kept: getTaskMapCarList dismisses any showing one before creating the
     * next, and onClick reads its showing state to block refreshes while a request runs.
     */
    private CustomProgressDialog progressDialog;
    private Locationreceiver recevier;
    private IntentFilter intentFilter;

    /**
     * Static, so every instance shares the last size written by getScreenPixels.
     */
    public static int screenH,screenW;
    private List<Polygon> polygonList = new ArrayList<>();

    private List<OperaMemberBean> operaMemberBeans = new ArrayList<>();

    /**
     * Holds the result of the latest successful fetch; it is cleared before each refill, so old
     * and new orders never mix.
     */
    private List<MyTaskMapBean> mMyTaskMapBeans = new ArrayList<>();

    private List<WorkGroupPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();


    /**
     * Order matters: mapView.onCreate must run before initMap calls getMap, and the receiver
     * registered here is unregistered once in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mRoot = inflater.inflate(R.layout.moudle_fragment_taskmap_layout, container, false);
        mapView = mRoot.findViewById(R.id.map);
        iv_fragment_map_fresh = mRoot.findViewById(R.id.iv_fragment_map_fresh);
        iv_fragment_map_location = mRoot.findViewById(R.id.iv_fragment_map_location);
        iv_goback = mRoot.findViewById(R.id.iv_goback);

        check_steal = mRoot.findViewById(R.id.check_steal);
        check_operate = mRoot.findViewById(R.id.check_operate);
        check_schedule = mRoot.findViewById(R.id.check_schedule);
        nohave_layout = mRoot.findViewById(R.id.nohave_layout);
        map_framelayout = mRoot.findViewById(R.id.map_framelayout);
        mapView.onCreate(savedInstanceState);
        getScreenPixels();
        carListPresenter = new CarListPresenter(getActivity());

        // The boxes are checked before their listeners are attached, so these three calls do not
        // start three requests; the single initial fetch comes from initMap.
        check_operate.setChecked(true);
        check_steal.setChecked(true);
        check_schedule.setChecked(true);

        // Any toggle reloads the whole map. Unchecking the last box still clears the map, but
        // getTaskMapCarList then returns without a request, leaving the map empty.
        check_operate.setOnCheckedChangeListener((group, b) -> {
            getTaskMapCarList();
        });

        check_steal.setOnCheckedChangeListener((group, b) -> {
            getTaskMapCarList();
        });

        check_schedule.setOnCheckedChangeListener((group, b) -> {
            getTaskMapCarList();
        });

        initMap();
        recevier = new Locationreceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.garteno.drivermanager.LocationService");
        getActivity().registerReceiver(recevier, intentFilter);
        return mRoot;
    }

    /**
     * The null check makes map lookup and UI setup happen once per map instance; the listener
     * wiring, credential reads and fetch below run on every call.
     */
    public void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            setUpMap();
        }
        // The preferences are kept for onLocationChanged, which writes the latest coordinates into
        // them.
        mSharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        userid = CacheInfo.getUserID();
        usertoken = CacheInfo.getUserToken();
        iv_goback.setOnClickListener(this);
        iv_fragment_map_location.setOnClickListener(this);
        iv_fragment_map_fresh.setOnClickListener(this);
        aMap.setOnMarkerClickListener(this);
        getTaskMapCarList();

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Releases everything this fragment acquired: the broadcast receiver, the map view, the
     * location client and a still-visible dialog, which would otherwise outlive its window.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(recevier);
        mapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The null check covers calls made before onCreateView has found the checkboxes.
     */
    public  void  getTaskMapCarList(){
        if(check_operate==null){
            return;
        }
        if(aMap!=null){
            // Clearing comes before any check, so old markers disappear even when nothing is
            // checked or the request later fails.
            aMap.clear();
        }
        BaseParamMap baseParamMap = new BaseParamMap();
        StringBuilder stringBuilder = new StringBuilder();
        // The checked boxes become a comma list. For example, operate and schedule checked give
        // "4,8," and then "4,8" after the trim below, and all three give "4,5,8".
        if(check_operate.isChecked()){
            stringBuilder.append("4"+",");
        }
        if(check_steal.isChecked()){
            stringBuilder.append("5"+",");
        }
        if(check_schedule.isChecked()){
            stringBuilder.append("8"+",");
        }
        String string = stringBuilder.toString();
        // An empty builder means no box is checked, so the method returns without a request and
        // leaves the checkboxes clickable.
        if(string.length()>0){
            string = stringBuilder.substring(0,string.length()-1);
        }else {
            return;
        }
        baseParamMap.putStringParam("workType",string);
        if(carListPresenter!=null){
            if(progressDialog!=null&&progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // The boxes stay locked while the request runs, so toggling cannot start overlapping
            // requests. Each completion path below makes them clickable again.
            check_operate.setClickable(false);
            check_steal.setClickable(false);
            check_schedule.setClickable(false);
            progressDialog = new CustomProgressDialog(getActivity(), "请求中...");
            progressDialog.show();
            carListPresenter.getMyWorkOrderMapList(baseParamMap.toMap(), new ResultCallback<List<MyTaskMapBean>>() {
                @Override
                public void onSuccess(List<MyTaskMapBean> groupListBeans, int what) {
                    // Re-applies the map settings and starts a new single location fix, so the
                    // camera also moves back to the user after every reload.
                    setUpMap();
                    mMyTaskMapBeans.clear();
                    if(groupListBeans!=null){
                        mMyTaskMapBeans.addAll(groupListBeans);
                        // A non-empty list hands cleanup to addCarMarkersToMap. The empty-list and
                        // null branches must dismiss the dialog and unlock the boxes themselves.
                        if(mMyTaskMapBeans.size()>0 ){
                            addCarMarkersToMap(mMyTaskMapBeans,0);
                        }else {
                            if(progressDialog!=null&&progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            check_operate.setClickable(true);
                            check_steal.setClickable(true);
                            check_schedule.setClickable(true);
                        }
                    }else {
                        if(progressDialog!=null&&progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        check_operate.setClickable(true);
                        check_steal.setClickable(true);
                        check_schedule.setClickable(true);
                    }
                }

                @Override
                public void onError(String message, int what) {
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    check_operate.setClickable(true);
                    check_steal.setClickable(true);
                    check_schedule.setClickable(true);
                    setUpMap();
                    new DialogUtil().showToastNormal(getActivity(),message);
                }
            });
        }
    }

    /**
     * The first call builds a client for one high-accuracy fix and reports results to
     * onLocationChanged. Later calls reuse it and only start a new fix.
     */
    public void setUpMap() {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);
            mLocationOption.setInterval(20000);
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        } else {
            mlocationClient.startLocation();
        }
        // UI settings are applied on every call, because aMap.clear in getTaskMapCarList runs just
        // before this is called again.
        if (aMap != null && aMap.getUiSettings()!=null) {
            aMap.setMapType(4);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            aMap.setMyLocationEnabled(true);
            setupLocationStyle();
        }
    }
    /**
     * Must run after aMap exists; setUpMap only calls it inside its aMap null check.
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_location_marker));
        //设置定位间隔,单位毫秒
        myLocationStyle.interval(2000);
        //设置圆形的边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //设置圆形的边框粗细
        myLocationStyle.strokeWidth(5);
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationType(1);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * Refresh starts only when a dialog exists and is hidden. Taps during a running request are
     * ignored, and so are taps before any request has created a dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fragment_map_fresh:
                if(progressDialog!=null&& !progressDialog .isShowing()){
                    getTaskMapCarList();
                }
                break;

            case R.id.iv_fragment_map_location:
                // Keeps the current target, zoom and tilt but sets the bearing back to 0, then
                // asks for a fresh fix. That fix moves the camera to the user in
                // onLocationChanged.
                CameraPosition mCameraPosition = aMap.getCameraPosition();
                CameraPosition position = new CameraPosition(mCameraPosition.target, mCameraPosition.zoom, mCameraPosition.tilt, 0f);
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
                break;
            case  R.id.iv_goback:
                // Closes the host activity rather than just popping this fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * An error code of 0 means the fix succeeded. Other codes are only logged, and a null result
     * is ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();
                amapLocation.getAccuracy();
                // The camera moves to the fix at zoom level 12, with a 1 ms animation that makes
                // the jump almost instant.
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(latLng, 12), 1, null);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("Latitude", amapLocation.getLatitude() + "");
                editor.putString("Longitude", amapLocation.getLongitude() + "");
                // Only the first four characters of the administrative code are stored; for
                // example "123456" is saved as "1234".
                editor.putString("CityCode", amapLocation.getAdCode().substring(0, 4));
                // commit writes synchronously before returning, so later reads of these keys see
                // the new values.
                editor.commit();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                KLog.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Reads the display size from the host activity into the static screenW and screenH.
     */
    public void getScreenPixels() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenW = displayMetrics.widthPixels;
        screenH = displayMetrics.heightPixels;
    }

    /**
     * Logs text in chunks of 80000 characters. For example, 170000 characters after trimming are
     * logged as the ranges 0–80000, 80000–160000 and 160000–170000, each chunk trimmed again. An
     * empty or blank string logs nothing.
     */
    public static void showLog(String str){
        str = str.trim();
        int index = 0;
        int maxLength = 80000;
        String sub;
        while (index < str.length()) {
            // java的字符不允许指定超过总的长度end
            if (str.length() <= index + maxLength) {
                sub = str.substring(index);
            } else {
                sub = str.substring(index, index + maxLength);
            }

            index += maxLength;
            KLog.e("str",sub.trim());
        }
    }


    /**
     * Each bean with non-empty coordinates gets a car marker and, for certain order types, a tip
     * marker. Beans that are null or lack a coordinate are skipped.
     */
    private void addCarMarkersToMap( List<MyTaskMapBean> carListBeans, int type) {
        ArrayList<Marker> carmarkerlist = new ArrayList<>();
        for (MyTaskMapBean carListBean : carListBeans) {
            MarkerOptions markerOption = new MarkerOptions(); // 车辆标点
            MarkerOptions markerOption1 = new MarkerOptions(); // 任务标点
            if(carListBean!=null){
                if (carListBean != null && !TextUtils.isEmpty(carListBean.getLatitude()) && !TextUtils.isEmpty(carListBean.getLongitude())) {
                    // The coordinates are parsed from strings and converted with
                    // GpsUtil.gps84_To_Gcj02 before placing; a null result skips the bean.
                    Gps lng = GpsUtil.gps84_To_Gcj02(Double.parseDouble(carListBean.getLatitude()),Double.parseDouble(carListBean.getLongitude()));
                    if (lng != null ) {
                        LatLng latLng = new LatLng(lng.getWgLat(), lng.getWgLon());
                        markerOption.position(latLng);
                        // The car icon is centred on the point. The tip icon's anchor at 1.5 of
                        // its height lifts the whole icon above the car, leaving a gap of half its
                        // height.
                        markerOption.anchor(0.5f, 0.5f);
                        markerOption.zIndex(-1);

                        markerOption1.position(latLng);
                        markerOption1.anchor(0.5f, 1.5f);
                        markerOption1.zIndex(-1);

                        // nextInt(360) gives 0 to 359. Taking that modulo 361 and adding 0 leaves
                        // it unchanged, so 200 stays 200. Each car therefore gets a random heading
                        // on every redraw.
                        int min = 0, max = 360;
                        Random random = new Random();
                        int s = random.nextInt(max) % (max - min + 1) + min;
                        markerOption.rotateAngle(Float.valueOf(s+""));
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_moveing));
                        Marker marker = aMap.addMarker(markerOption);
                        // Both markers carry the bean, so a tap on either the car or its tip opens
                        // the same detail screen.
                        marker.setObject(carListBean);
                        carmarkerlist.add(marker);
                        if(!TextUtils.isEmpty(carListBean.getTypeName())){
                            // The tip marker is built only when the type name mentions at least
                            // one of the three order kinds. Each kind controls one row, so a name
                            // containing 洗车工单 and 调度工单 shows rows 1 and 3 and hides row 2.
                            if(carListBean.getTypeName().contains("洗车工单")||carListBean.getTypeName().contains("充电工单")||carListBean.getTypeName().contains("调度工单")){
                                View view = View.inflate(getActivity(), R.layout.moude_tip_taskmap, null);
                                LinearLayout tip_linear1 = view.findViewById(R.id.tip_linear1);
                                LinearLayout tip_linear2 = view.findViewById(R.id.tip_linear2);
                                LinearLayout tip_linear3 = view.findViewById(R.id.tip_linear3);
                                if(carListBean.getTypeName().contains("洗车工单")){
                                    tip_linear1.setVisibility(View.VISIBLE);
                                }else {
                                    tip_linear1.setVisibility(View.GONE);
                                }

                                if(carListBean.getTypeName().contains("充电工单")){
                                    tip_linear2.setVisibility(View.VISIBLE);
                                }else {
                                    tip_linear2.setVisibility(View.GONE);
                                }

                                if(carListBean.getTypeName().contains("调度工单")){
                                    tip_linear3.setVisibility(View.VISIBLE);
                                }else {
                                    tip_linear3.setVisibility(View.GONE);
                                }
                                markerOption1.icon(BitmapDescriptorFactory.fromView(view));
                                Marker marker1 = aMap.addMarker(markerOption1);
                                marker1.setObject(carListBean);
                                carmarkerlist.add(marker1);
                            }
                        }
                    }
                }
            }
        }


        // This is the only cleanup for a non-empty successful result; it runs after every bean is
        // handled.
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        check_operate.setClickable(true);
        check_steal.setClickable(true);
        check_schedule.setClickable(true);
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at the
     * origin, and returns its drawing cache as the bitmap.
     */
    public static Bitmap convertViewToBitmap(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0,view.getMeasuredWidth(),view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }



    /**
     * Shows the marker's info window.
     */
    public void render(Marker marker, View view) {
        marker.showInfoWindow();
    }


    /**
     * The anchor (0.5, 1) puts the icon's bottom centre on the point. Returns null when the map or
     * the position is missing, and otherwise returns the marker tagged with its member bean.
     */
    private Marker drawMarkerOnMap(LatLng latLng, Bitmap bitmap,OperaMemberBean operaMemberBean) {
        if (aMap != null && latLng != null) {
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
            marker.setObject(operaMemberBean);
            return marker;
        }
        return null;
    }


    /**
     * Prepared centres use the clean-point background at the layout's size. Other points are
     * resized to 38 by 47 pixels and show a car count: evcNumber 3 gives the "have car" icon with
     * "3", and 0 or less gives the "no car" icon with "0".
     */
    private void drawPointMarker(List<PointBean> pointBeans) {
        for (PointBean pointBean : pointBeans) {
            MarkerOptions markerOption = new MarkerOptions();
            LatLng latLng = new LatLng(pointBean.latitude,pointBean.longitute);
            markerOption.position(latLng);
            markerOption.anchor(0.5f, 0.5f);
            markerOption.zIndex(-1);
            // A flat marker lies on the map surface instead of always facing the screen.
            markerOption.setFlat(true);

            View view = View.inflate(getActivity(), R.layout.moudle_view_marker_layout, null);
            TextView pointview = view.findViewById(R.id.tv_point);
            ViewGroup.LayoutParams layoutParamsb = pointview.getLayoutParams();
            if (pointBean.isPreparedCenter) {
                pointview.setBackground(getResources().getDrawable(R.mipmap.ic_clean_point));
            } else {
                layoutParamsb.width = 38;
                layoutParamsb.height = 47;
                if (pointBean.evcNumber > 0) {
                    pointview.setBackground(getResources().getDrawable(R.mipmap.ic_havecar_point));
                    pointview.setText(pointBean.evcNumber+"");
                } else {
                    pointview.setBackground(getResources().getDrawable(R.mipmap.ic_nocar_point));
                    pointview.setText("0");
                }
                pointview.setLayoutParams(layoutParamsb);
            }

            // Only the TextView is drawn into the bitmap, not the inflated layout around it.
            Bitmap pointbitmap = convertViewToBitmap(pointview);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(pointbitmap));
            Marker marker = aMap.addMarker(markerOption);
            marker.setObject(pointBean);
        }
    }


    /**
     * Only task markers open CarListDetailActivity, using the car number as the title and the car
     * id as an int. Returning false keeps the map's default click handling for every marker.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if(marker.getObject() instanceof MyTaskMapBean){
            MyTaskMapBean carListBean = (MyTaskMapBean) marker.getObject();
            Intent cardetail = new Intent(getActivity(), CarListDetailActivity.class);
            cardetail.putExtra("title",carListBean.getCarNumber());
            cardetail.putExtra("car_id",carListBean.getCarId().intValue());
            startActivity(cardetail);
        }
        return false;
    }

    /**
     * Parses the stored user-info JSON with Gson and has WorkGroupPresenter fill mButtonBeanList
     * from its menus. It returns true when any button whose code equals key is visible. A missing
     * or empty entry makes Gson return null, so the result is false.
     */
    private boolean checkPower(String key){
        boolean ispower = false;
        String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        Gson gson = new Gson();
        UserInfoBean loginBean = gson.fromJson(userInfo, UserInfoBean.class);
        if (loginBean != null) {
            if (loginBean.getMenus() != null) {
                new WorkGroupPresenter(getActivity()).checkListData(loginBean.getMenus(),mButtonBeanList);
                if (mButtonBeanList != null && mButtonBeanList.size() > 0) {
                    for (int i = 0; i < mButtonBeanList.size(); i++) {
                        WorkGroupPresenter.ButtonBean buttonBean = mButtonBeanList.get(i);
                        if (buttonBean.getButtonCode().equals(key)) {
                            if (buttonBean.isVisiable()) {
                                ispower = true;
                            }
                        }else {
                            if (buttonBean.getButtonCode().equals(key)) {
                                if (buttonBean.isVisiable()) {
                                    ispower = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return ispower;
    }
}
