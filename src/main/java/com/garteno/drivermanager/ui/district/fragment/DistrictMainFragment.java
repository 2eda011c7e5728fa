/*
 * Shows a work-group map with the user's location, the selected area's cars, service-point markers
 * and group outlines, plus stolen cars and on-duty members when their check boxes are ticked.
 * onCreateView wires the views and boxes, then initMap checks the P1N2 permission and, for a
 * shared login, loads groups and points; setUserVisibleHint reloads the lot when the page becomes
 * visible with a view. Fetches fill cached lists and draw them; since aMap.clear(true) wipes every
 * marker and outline, callers redraw the cached cars, points and outlines after a clear. The
 * selected group and area are written to the user-info preferences, and a marker click opens a
 * detail screen chosen by the type of object attached to the marker.
 */
package com.garteno.drivermanager.ui.district.fragment;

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
import android.widget.AdapterView;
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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.bean.CarListBean;
import com.garteno.drivermanager.bean.Gps;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.bean.GroupNameBean;
import com.garteno.drivermanager.bean.LocationBean;
import com.garteno.drivermanager.bean.OperaMemberBean;
import com.garteno.drivermanager.bean.PointBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.LoginActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.CarRecordDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkListDetailActivity;
import com.garteno.drivermanager.ui.district.activity.DistrictInfoActivity;
import com.garteno.drivermanager.ui.district.activity.MemberDetailActivity;
import com.garteno.drivermanager.ui.district.activity.SearGourpActivity;
import com.garteno.drivermanager.ui.district.presenter.CarListPresenter;
import com.garteno.drivermanager.ui.district.presenter.PointListPresenter;
import com.garteno.drivermanager.ui.district.presenter.WorkGroupPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.GpsUtil;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.Locationreceiver;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.UserInfoUtils;
import com.garteno.drivermanager.utils.widgetview.TopGroupPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Extends SupportMapFragment but draws on its own TextureMapView from the layout, so onCreate,
 * onResume, onPause, onSaveInstanceState and onDestroy are forwarded to that view by hand below.
 */
public class DistrictMainFragment extends SupportMapFragment implements View.OnClickListener, AMapLocationListener, AMap.OnMarkerClickListener {

    ImageView img_group;
    private View mRoot;
    TextureMapView mapView;
    private AMap aMap;
    private IntentFilter intentFilter;
    /**
     * Both colors have zero alpha, so the accuracy circle around the location icon gets an
     * invisible ring and an invisible fill.
     */
    private static final int STROKE_COLOR = Color.argb(0, 0, 0, 0);
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 0);
    private static final String TAG = DistrictMainFragment.class.getSimpleName();
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    ImageView iv_fragment_map_location;
    TextView tv_groupname;
    View all_line;
    ImageView iv_district;
    CheckBox check_steal;
    CheckBox check_operate;
    private Locationreceiver recevier;
    /**
     * Static, so they hold the size measured by the most recently created instance; setPopup hands
     * them to the group popup.
     */
    public static int screenW, screenH;
    private CarListPresenter carListPresenter;
    private WorkGroupPresenter workgrouppresenter;
    private PointListPresenter pointListPresenter;
    /**
     * Last car list returned for the area, kept so the map can be redrawn after a clear without a
     * new request; pointlist serves the same purpose for service points, and grouplist feeds the
     * popup, the outlines and the area fallback in getCarList.
     */
    private List<CarListBean> carListBean = new ArrayList<>();
    private List<CarListBean> stealcarlist = new ArrayList<>();
    private List<GroupNameBean> grouplist = new ArrayList<>();
    private List<PointBean> pointlist = new ArrayList<>();
    /**
     * Group id read from CacheInfo before a group list is handled; setSelectedGroup searches the
     * list for it and setPopup passes it to the popup as the current selection.
     */
    private String mgoupid = "";
    private SharedPreferences mSharedPreferences;
    private TopGroupPopup topGroupPopup;
    /**
     * Outlines added by addArea, kept so setpolygon can remove the old set before drawing a new
     * one.
     */
    private List<Polygon> polygonList = new ArrayList<>();
    private List<OperaMemberBean> operaMemberBeans = new ArrayList<>();
    LinearLayout nohave_layout;
    FrameLayout map_framelayout;
    private String userid;
    private String usertoken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mRoot = inflater.inflate(R.layout.moudle_fragment_district_layout, container, false);
        mapView = (TextureMapView) mRoot.findViewById(R.id.map);
        iv_fragment_map_location = (ImageView) mRoot.findViewById(R.id.iv_fragment_map_location);
        tv_groupname = mRoot.findViewById(R.id.tv_groupname);
        all_line = mRoot.findViewById(R.id.all_line);
        iv_district = mRoot.findViewById(R.id.iv_district);
        check_steal = mRoot.findViewById(R.id.check_steal);
        check_operate = mRoot.findViewById(R.id.check_operate);
        nohave_layout = mRoot.findViewById(R.id.nohave_layout);
        map_framelayout = mRoot.findViewById(R.id.map_framelayout);
        // The map view has to receive onCreate with the saved state before initMap asks it for its
        // map.
        mapView.onCreate(savedInstanceState);
        getScreenPixels();
        carListPresenter = new CarListPresenter(getActivity());
        workgrouppresenter = new WorkGroupPresenter(getActivity());
        pointListPresenter = new PointListPresenter(getActivity());
        // Ticking the box adds member markers over the current map; unticking can't remove only
        // those markers, so the map is cleared and rebuilt from the caches.
        check_operate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getCurMember();
            } else {
                // Clearing removes every marker and outline, so cars, points and outlines are
                // redrawn. The stolen-car overlay is fetched again if its box is still checked.
                // True keeps the my-location layer.
                aMap.clear(true);
                addCarMarkersToMap(carListBean, 0);
                drawPointMarker(pointlist);
                setpolygon();
                if (check_steal.isChecked()) {
                    getStealCarList();
                }
            }
        });
        check_steal.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        getStealCarList();
                    } else {
                        // Same redraw as for the members box: clear everything, restore cars,
                        // points and outlines, then re-fetch members if that box is still checked.
                        aMap.clear(true);
                        addCarMarkersToMap(carListBean, 0);
                        drawPointMarker(pointlist);
                        setpolygon();
                        if (check_operate.isChecked()) {
                            getCurMember();
                        }
                    }
                }
        );
        // Runs after the presenters exist and the boxes have listeners, because initMap may start
        // requests whose callbacks use them.
        initMap();
        // Registered here and unregistered in onDestroyView; the two calls must stay paired,
        // because unregistering a receiver that isn't registered throws.
        recevier = new Locationreceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.garteno.drivermanager.LocationService");
        getActivity().registerReceiver(recevier, intentFilter);
        return mRoot;
    }

    public void initMap() {
        // The map and its gestures are set up once for each map view.
        if (aMap == null || aMap != mapView.getMap()) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setTiltGesturesEnabled(false);
            setUpMap();
        }
        // mSharedPreferences has to be set here, before any group callback or location update
        // writes to it.
        mSharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        userid = CacheInfo.getUserID();
        usertoken = CacheInfo.getUserToken();

        // Without P1N2 the map is hidden behind a notice layout, but the group list is still
        // loaded, which stores the selected group and area. With it, groups and points load only
        // for a shared login, and getWorkGroupwait then fetches the cars.
        if (checkPower("P1N2")) {
            nohave_layout.setVisibility(View.GONE);
            map_framelayout.setVisibility(View.VISIBLE);
            if (UserInfoUtils.isSharedLogin()) {
                getWorkGroupwait();
                getPointList();
            }
        } else {
            getWorkGroup();
            nohave_layout.setVisibility(View.VISIBLE);
            map_framelayout.setVisibility(View.GONE);
        }
        img_group = (ImageView) mRoot.findViewById(R.id.img_groupview);
        img_group.setOnClickListener(this);
        tv_groupname.setOnClickListener(this);
        iv_district.setOnClickListener(this);
        iv_fragment_map_location.setOnClickListener(this);
        // Car, point and member markers all report here; onMarkerClick tells them apart by their
        // attached object.
        aMap.setOnMarkerClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null until onCreateView has run, and the visibility hint can arrive before
        // that; the guard keeps the reload off views that don't exist yet.
        if (isVisibleToUser && getView() != null) {

            if (checkPower("P1N2")) {
                nohave_layout.setVisibility(View.GONE);
                map_framelayout.setVisibility(View.VISIBLE);
                // getCarList clears the map first, then every layer is rebuilt: points by a new
                // request, outlines at once from grouplist, and the two overlays only if their
                // boxes are ticked. The requests are asynchronous, so markers can arrive in any
                // order, but all after the clear.
                getCarList();
                getPointList();
                setpolygon();
                // Restarts the one-shot location request, so the camera recenters on the user each
                // time the page is shown.
                setUpMap();
                checkIsNeedShowMembers();
                checkIsStealAway();
            } else {
                nohave_layout.setVisibility(View.VISIBLE);
                map_framelayout.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in onCreateView.
        getActivity().unregisterReceiver(recevier);
        mapView.onDestroy();
        // The client is stopped before it is destroyed, and nulling it makes setUpMap build a new
        // one if the view is created again.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * Fetches the area's cars and draws them. The map is cleared first, which also wipes points,
     * outlines and overlays, so callers redraw those. The area comes from CacheInfo; if it is
     * empty the first group's area is used, e.g. groups with areaId 7 then 9 give "7". With no
     * area and no groups it returns after the clear and draws nothing.
     */
    public void getCarList() {
        if (aMap != null) {
            aMap.clear(true);
        }
        String areaId = CacheInfo.getAreaID();
        BaseParamMap map = new BaseParamMap();
        if (TextUtils.isEmpty(areaId) && grouplist.size() == 0) {
            return;
        } else if (TextUtils.isEmpty(areaId)) {
            areaId = String.valueOf(grouplist.get(0).areaId);
        }
        map.putStringParam("areaId", areaId);
        if (carListPresenter != null) {
            carListPresenter.getCarList(map.toMap(), new ResultCallback<List<CarListBean>>() {
                @Override
                public void onSuccess(List<CarListBean> bean, int id) {
                    // The cache is emptied even for a null response, so later redraws show no
                    // cars; on error the cache keeps the previous list.
                    carListBean.clear();
                    if (bean != null) {
                        carListBean.addAll(bean);
                        if (carListBean.size() > 0) {
                            addCarMarkersToMap(carListBean, 0);
                        }
                    }
                }

                @Override
                public void onError(String error, int id) {
                    new DialogUtil().showToastNormal(getActivity(), error);
                }
            });
        }
    }

    /**
     * Draws the stolen-car overlay with the stolen icon. The area id is sent as CacheInfo returns
     * it, with no fallback to the first group. A failed request is ignored and leaves the overlay
     * absent.
     */
    public void getStealCarList() {

        String areaId = CacheInfo.getAreaID();
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("areaId", areaId);
        if (carListPresenter != null) {
            carListPresenter.getStealCarList(map.toMap(), new ResultCallback<List<CarListBean>>() {
                @Override
                public void onSuccess(List<CarListBean> bean, int id) {
                    // Holds only the latest response; the check-box redraws request the overlay
                    // again instead of reading this list.
                    stealcarlist.clear();
                    if (bean != null) {
                        stealcarlist.addAll(bean);
                        if (stealcarlist.size() > 0) {
                            addCarMarkersToMap(stealcarlist, 1);
                        }
                    }

                }

                @Override
                public void onError(String error, int id) {

                }
            });
        }
    }

    /**
     * Requests the service points with no extra parameters, replaces the cache and draws the new
     * list on top of whatever the map holds.
     */
    public void getPointList() {
        BaseParamMap map = new BaseParamMap();
        if (pointListPresenter != null) {
            pointListPresenter.getPointlist(map.toMap(), new ResultCallback<List<PointBean>>() {
                @Override
                public void onSuccess(List<PointBean> bean, int id) {
                    pointlist.clear();
                    pointlist.addAll(bean);
                    drawPointMarker(pointlist);
                }

                @Override
                public void onError(String error, int id) {
                }
            });
        }
    }

    /**
     * Loads the user's groups without fetching cars. A non-empty list replaces grouplist, selects
     * a group (which stores GroupId and areaId and draws outlines), then saves the whole list as
     * JSON under "Group". An empty list blanks GroupId and areaId in the preferences, while
     * grouplist keeps its earlier contents.
     */
    public void getWorkGroup() {
        mgoupid = CacheInfo.getGroupID();
        BaseParamMap map = new BaseParamMap();
        if (workgrouppresenter != null) {
            workgrouppresenter.getWorkGroups(map.toMap(), new ResultCallback<List<GroupNameBean>>() {
                @Override
                public void onSuccess(List<GroupNameBean> bean, int id) {
                    if (bean.size() > 0) {
                        grouplist.clear();
                        grouplist.addAll(bean);
                        setSelectedGroup();
                        Gson gson = new Gson();
                        String strJson = gson.toJson(grouplist);
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putString("Group", strJson);
                        editor.commit();
                    } else {
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putString("GroupId", "");
                        editor.putString("areaId", "");
                        editor.commit();
                    }
                }

                @Override
                public void onError(String error, int id) {
                    new DialogUtil().showToastNormal(getActivity(), error);
                }
            });
        }
    }

    /**
     * Same group handling as getWorkGroup, except the JSON is saved before the selection and the
     * selected area's cars are then loaded; used on the shared-login path of initMap.
     */
    public void getWorkGroupwait() {
        mgoupid = CacheInfo.getGroupID();
        BaseParamMap map = new BaseParamMap();
        if (workgrouppresenter != null) {
            workgrouppresenter.getWorkGroups(map.toMap(), new ResultCallback<List<GroupNameBean>>() {
                @Override
                public void onSuccess(List<GroupNameBean> bean, int id) {
                    if (bean.size() > 0) {
                        grouplist.clear();
                        grouplist.addAll(bean);
                        Gson gson = new Gson();
                        String strJson = gson.toJson(grouplist);
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putString("Group", strJson);
                        editor.commit();
                        // The selected group's area is stored before cars are requested.
                        // getCarList clears the map at once, so the points and polygons are
                        // drawn again afterwards to keep them from being wiped by that clear.
                        setSelectedGroup();
                        getCarList();
                        drawPointMarker(pointlist);
                        setpolygon();
                    } else {
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putString("GroupId", "");
                        editor.putString("areaId", "");
                        editor.commit();
                    }
                }

                @Override
                public void onError(String error, int id) {
                    new DialogUtil().showToastNormal(getActivity(), error);
                }
            });
        }
    }

    /**
     * Draws a marker for each on-duty member of the current group. Each marker is a small inflated
     * view with avatar, name and record time, rendered to a bitmap. Members whose avatar is null
     * are drawn at once with the default icon; the rest wait for Glide. Members with an empty
     * latitude or longitude are skipped. Their coordinates go onto the map as given, while car
     * positions pass through gps84_To_Gcj02.
     */
    public void getCurMember() {
        String groupid = CacheInfo.getGroupID();
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("groupId", groupid);
        if (workgrouppresenter != null) {
            workgrouppresenter.getCurMembers(map.toMap(), new ResultCallback<List<OperaMemberBean>>() {
                @Override
                public void onSuccess(List<OperaMemberBean> bean, int id) {
                    // Replaced on every response; the image callbacks compare against this list to
                    // spot loads that belong to an older response.
                    operaMemberBeans.clear();
                    operaMemberBeans.addAll(bean);

                    for (int i = 0; i < operaMemberBeans.size(); i++) {
                        View view = View.inflate(getActivity(), R.layout.moudle_view_member_inmap_layout, null);
                        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.img_member);
                        TextView tv_membername = (TextView) view.findViewById(R.id.tv_membername);
                        TextView tv_membertime = (TextView) view.findViewById(R.id.tv_membertime);
                        tv_membername.setText(operaMemberBeans.get(i).getRealName());
                        tv_membertime.setText(operaMemberBeans.get(i).getRecTime());
                        // Only a null avatar takes the immediate path; an empty string is handed
                        // to Glide like a URL.
                        if (operaMemberBeans.get(i).getAvatar() == null) {
                            circleImageView.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_apply_members));
                            Bitmap bitmap = convertViewToBitmap(view);
                            if (!TextUtils.isEmpty(operaMemberBeans.get(i).getLatitude()) && !TextUtils.isEmpty(operaMemberBeans.get(i).getLongitude())) {
                                drawMarkerOnMap(new LatLng(Double.parseDouble(operaMemberBeans.get(i).getLatitude()), Double.parseDouble(operaMemberBeans.get(i).getLongitude())), bitmap, operaMemberBeans.get(i));
                            }
                        } else {
                            String headurl = operaMemberBeans.get(i).getAvatar();
                            // The index and member are captured so the image callback can check
                            // that its slot still holds the same object.
                            int finalI = i;
                            final OperaMemberBean member = operaMemberBeans.get(i);
                            Glide.with(getActivity()).load(headurl).placeholder(R.mipmap.icon_apply_members).
                                    diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.icon_apply_members).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    // Drops the image if the box was unticked meanwhile or a later
                                    // response replaced the list (slot out of range or holding a
                                    // different member); otherwise a late image could put a member
                                    // back on a map that was just cleared.
                                    if (!check_operate.isChecked() || finalI >= operaMemberBeans.size() || operaMemberBeans.get(finalI) != member) {
                                        return;
                                    }
                                    circleImageView.setImageDrawable(resource);
                                    Bitmap bitmap = convertViewToBitmap(view);
                                    if (!TextUtils.isEmpty(member.getLatitude()) && !TextUtils.isEmpty(member.getLongitude())) {
                                        drawMarkerOnMap(new LatLng(Double.parseDouble(member.getLatitude()), Double.parseDouble(member.getLongitude())), bitmap, member);
                                    }


                                }
                            });

                        }
                    }

                }

                @Override
                public void onError(String error, int id) {
                    new DialogUtil().showToastNormal(getActivity(), error);
                }
            });
        }
    }

    /**
     * Built anew on each opening, so it shows the latest group list and selection; onClick passes
     * type 0.
     */
    private void setPopup(int type) {
        topGroupPopup = new TopGroupPopup(getActivity(), screenW, screenH, onItemClickListener, grouplist, type, mgoupid);
    }

    /**
     * Creates the location client once, set for high accuracy and a single fix, and starts it;
     * later calls only start it again. Each fix arrives in onLocationChanged, which recenters the
     * camera. The map settings are applied on every call, hiding the built-in zoom and location
     * buttons, locking rotate and tilt, and turning on the location layer.
     */
    public void setUpMap() {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //单次定位，间隔单位毫秒
            mLocationOption.setOnceLocation(true);
            mLocationOption.setInterval(20 * 1000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        } else {
            mlocationClient.startLocation();
        }
        if (aMap != null) {
            if (aMap.getUiSettings() != null) {
                aMap.setMapType(4);
                aMap.getUiSettings().setZoomControlsEnabled(false);
                aMap.getUiSettings().setMyLocationButtonEnabled(false);
                aMap.getUiSettings().setRotateGesturesEnabled(false);
                aMap.getUiSettings().setTiltGesturesEnabled(false);
                aMap.setMyLocationEnabled(true);
                setupLocationStyle();
            }
        }
    }


    private void setupLocationStyle() {
        // The location layer uses the custom marker icon, refreshed every 2 seconds (2 * 1000 ms),
        // with the invisible accuracy circle from STROKE_COLOR and FILL_COLOR.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker));
        myLocationStyle.interval(2 * 1000);
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the saved state to the map view, which reads it back in its onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fragment_map_location://定位到当前位置
                // Keeps target, zoom and tilt but sets the bearing to 0, turning the map back to
                // north-up; the new single fix then moves the camera to the user. mlocationClient
                // is set by setUpMap during initMap and is only nulled in onDestroyView.
                CameraPosition cameraPosition = aMap.getCameraPosition();
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(cameraPosition.target, cameraPosition.zoom, cameraPosition.tilt, 0)));
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
                break;
            case R.id.img_groupview:
                // Both the group screen and the district screen need a current group id and a
                // shared login; without the login the user is sent to LoginActivity instead.
                if (TextUtils.isEmpty(CacheInfo.getGroupID())) {
                    new DialogUtil().showToastNormal(getActivity(), "请先加入工作组");
                    return;
                }
                if (UserInfoUtils.isSharedLogin()) {
                    Intent intent = new Intent(getActivity(), SearGourpActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_district:
                // The district screen also needs the P1N1 permission, checked before the group and
                // login tests.
                if (checkPower("P1N1")) {
                    if (TextUtils.isEmpty(CacheInfo.getGroupID())) {
                        new DialogUtil().showToastNormal(getActivity(), "请先加入工作组");
                        return;
                    }
                    if (UserInfoUtils.isSharedLogin()) {
                        Intent dis_intent = new Intent(getActivity(), DistrictInfoActivity.class);
                        startActivity(dis_intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }

                } else {
                    new DialogUtil().showToastNormal(getActivity(), "抱歉，您没有此权限");
                }
                break;
            case R.id.tv_groupname:
                // Refreshed so the popup marks the group currently stored, which a row click or a
                // group load may have changed.
                mgoupid = CacheInfo.getGroupID();
                if (grouplist != null && grouplist.size() > 0) {
                    setPopup(0);
                    topGroupPopup.show(tv_groupname);
                    topGroupPopup.showAsDropDown(all_line);
                } else {
                    new DialogUtil().showToastNormal(getActivity(), "未加入工作组，请联系管理员");
                }

                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location or a nonzero error code leaves the camera and the stored values
        // unchanged.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();
                amapLocation.getAccuracy();
                LatLng latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Zooms to level 12 at the fix with a 1 ms animation, so the camera in effect
                // jumps there.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 12), 1L, null);
                // Coordinates are saved as decimal strings under "Latitude" and "Longitude" in the
                // user-info preferences.
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("Latitude", amapLocation.getLatitude() + "");
                editor.putString("Longitude", amapLocation.getLongitude() + "");
                // Keeps the first four characters of the ad code, e.g. "110105" becomes "1101". A
                // code shorter than four characters is not stored.
                String adCode = amapLocation.getAdCode();
                if (adCode != null && adCode.length() >= 4) {
                    editor.putString("CityCode", adCode.substring(0, 4));
                }
                editor.commit();
            } else {
                //定位失败
                KLog.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Needs the fragment attached, since the display is reached through getActivity.
     */
    public void getScreenPixels() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
    }

    //type =1代表盗窃车
    private void addCarMarkersToMap(List<CarListBean> carbean, int type) {
        ArrayList<Marker> carmarkerlist = new ArrayList<>();

        for (CarListBean bean : carbean) {

            MarkerOptions markerOption = new MarkerOptions();
            if (!TextUtils.isEmpty(bean.getLatitude()) && !TextUtils.isEmpty(bean.getLongitude())) {
                Gps gps = GpsUtil.gps84_To_Gcj02(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));
                if (gps != null) {
                    LatLng ll = new LatLng(gps.getWgLat(), gps.getWgLon());
                    markerOption.position(ll);
                    markerOption.anchor(0.5f, 0.5f);
                    markerOption.zIndex(-1f);
                    int min = 0;
                    int max = 360;
                    Random random = new Random();
                    // nextInt(360) yields 0 to 359; the modulo by 361 and adding 0 leave it
                    // unchanged, e.g. 200 gives 200 % 361 + 0 = 200 degrees. Every redraw gives
                    // every car a new random heading.
                    int s = random.nextInt(max) % (max - min + 1) + min;
                    markerOption.rotateAngle(Float.valueOf("" + s));
                    // For type 0 the checks run in order: aoid and roid both set, or only roid,
                    // gives the rescue icon; only aoid gives the accident icon; otherwise eoid
                    // gives icon_oaming; else the moving icon. So a car with both ids shows as
                    // rescue, not accident. Other types get the stolen icon.
                    if (type == 0) {
                        if (!TextUtils.isEmpty(bean.getAoid()) && !TextUtils.isEmpty(bean.getRoid())) {
                            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_rescuecar));
                        } else if (!TextUtils.isEmpty(bean.getAoid())) {
                            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_accidentcar));
                        } else if (!TextUtils.isEmpty(bean.getRoid())) {
                            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_rescuecar));
                        } else if (!TextUtils.isEmpty(bean.getEoid())) {
                            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_oaming));
                        } else {
                            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_moveing));
                        }
                    } else {
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_stealcar));
                    }
                    Marker marker = aMap.addMarker(markerOption);
                    marker.setObject(bean);
                    carmarkerlist.add(marker);


                }
            }

        }
    }

    /**
     * Removes the tracked outlines, then draws one per group whose polygon string is non-empty,
     * parsed as a JSON list of LocationBean lat and lng pairs. The group matching CacheInfo's
     * group id gets a green stroke with about 10% fill (alpha 0x1A); the others get orange with
     * about 5% fill (alpha 0x0D).
     */
    public void setpolygon() {
        for (Polygon polygon : polygonList) {
            polygon.remove();
        }
        polygonList.clear();
        for (int i = 0; i < grouplist.size(); i++) {
            if (!TextUtils.isEmpty(grouplist.get(i).polygon)) {
                List<LatLng> latLnglist = new ArrayList<>();
                Gson gs = new Gson();
                List<LocationBean> jsonListObject = gs.fromJson(grouplist.get(i).polygon, new TypeToken<List<LocationBean>>() {
                }.getType());
                for (LocationBean lagbean : jsonListObject) {
                    LatLng latLng = new LatLng(lagbean.lat, lagbean.lng);
                    latLnglist.add(latLng);
                }
                mgoupid = CacheInfo.getGroupID();
                if (mgoupid.equals(grouplist.get(i).groupId))
                    addArea(Color.parseColor("#FF3AC57E"), Color.parseColor("#1A3AC57E"), latLnglist);
                else
                    addArea(Color.parseColor("#FF9119"), Color.parseColor("#0DFF9119"), latLnglist);
            }
        }
    }

    /**
     * Picks the group to show and store. With a saved id the loop scans in order: each
     * non-matching entry before the match writes group 0, then the match overwrites it and stops;
     * if nothing matches, group 0 stays. E.g. saved "B" in [A, B]: A's pass writes A, B's pass
     * writes B. Without a saved id group 0 is used. Outlines are then redrawn so the chosen group
     * shows green.
     */
    public void setSelectedGroup() {
        if (grouplist != null && grouplist.size() > 0) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            if (!TextUtils.isEmpty(mgoupid)) {
                for (int i = 0; i < grouplist.size(); i++) {
                    if (grouplist.get(i).groupId.equals(mgoupid)) {
                        tv_groupname.setText(grouplist.get(i).groupName);
                        editor.putString("GroupId", "" + grouplist.get(i).groupId);
                        editor.putString("areaId", "" + grouplist.get(i).areaId);
                        editor.commit();
                        break;
                    } else {
                        tv_groupname.setText(grouplist.get(0).groupName);
                        editor.putString("GroupId", "" + grouplist.get(0).groupId);
                        editor.putString("areaId", "" + grouplist.get(0).areaId);
                        editor.commit();
                    }
                }
            } else {
                tv_groupname.setText(grouplist.get(0).groupName);
                editor.putString("GroupId", "" + grouplist.get(0).groupId);
                editor.putString("areaId", "" + grouplist.get(0).areaId);
                editor.commit();
            }

            setpolygon();


        } else {
            // With no groups the stored ids are blanked and a toast reports it; no outlines are
            // redrawn.
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("GroupId", "");
            editor.putString("areaId", "");
            editor.commit();
            new DialogUtil().showToastNormal(getActivity(), "没有加入任何工作组");
        }
    }

    /**
     * Builds one closed outline through the points in list order with a 3-pixel stroke, and tracks
     * it so setpolygon can remove it later.
     */
    private void addArea(int strokeColor, int fillColor, List<LatLng> latLnglist) {
        PolygonOptions polygonOptions = new PolygonOptions();

        for (LatLng latlng : latLnglist) {
            polygonOptions.add(latlng);
        }
        polygonOptions.strokeColor(strokeColor);
        polygonOptions.strokeWidth(3);
        polygonOptions.fillColor(fillColor);
        Polygon polygon = aMap.addPolygon(polygonOptions);
        polygonList.add(polygon);
    }

    /**
     * A popup row stores its group and area as the selection, closes the popup and reloads the map
     * for the new area.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            tv_groupname.setText(grouplist.get(position).groupName);
            topGroupPopup.dismiss();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("GroupId", "" + grouplist.get(position).groupId);
            editor.putString("areaId", "" + grouplist.get(position).areaId);
            editor.commit();
            // The new area's cars replace the old ones (getCarList clears the map), so points,
            // outlines and the checked overlays are drawn again.
            getCarList();
            drawPointMarker(pointlist);
            setpolygon();
            checkIsNeedShowMembers();
            checkIsStealAway();

        }
    };

    /**
     * Renders a view that isn't on screen: UNSPECIFIED lets it measure to its natural size, layout
     * places it at the origin, and the drawing cache is built from that. The returned bitmap is
     * the view's own cache, which callers here pass straight to
     * BitmapDescriptorFactory.fromBitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Only opens the marker's info window.
     */
    public void render(Marker marker, View view) {
        marker.showInfoWindow();

    }

    /**
     * Anchored at the bottom center, so the tip of the member pin sits on the position; the bean
     * is attached for clicks. Returns null without a map or a point.
     */
    private Marker drawMarkerOnMap(LatLng point, Bitmap markerIcon, OperaMemberBean bean) {
        if (aMap != null && point != null) {
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1f)
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
            marker.setObject(bean);
            return marker;
        }
        return null;

    }

    //绘制网点虚拟点。将网点集合的图标全部显示到地图上
    private void drawPointMarker(List<PointBean> bean) {

        for (PointBean pointBean : bean) {
            MarkerOptions markerOption = new MarkerOptions();

            LatLng ll = new LatLng(pointBean.latitude, pointBean.longitute);
            markerOption.position(ll);
            markerOption.anchor(0.5f, 0.5f);
            markerOption.zIndex(-1f);
            markerOption.setFlat(true);
            View mark_view = View.inflate(getActivity(), R.layout.moudle_view_marker_layout, null);
            TextView pointview = (TextView) mark_view.findViewById(R.id.tv_point);
            ViewGroup.LayoutParams lp = pointview.getLayoutParams();

            if (pointBean.isPreparedCenter) {
                pointview.setBackground(getResources().getDrawable(R.mipmap.ic_clean_point));
            } else {
                // Width and height go both into the layout params and onto the view itself, so the
                // unattached view measures to 38 by 47 in convertViewToBitmap.
                lp.width = 38;
                lp.height = 47;
                if (pointBean.evcNumber > 0) {
                    pointview.setBackground(getResources().getDrawable(R.mipmap.ic_havecar_point));
                    pointview.setText(pointBean.evcNumber + "");
                } else {
                    pointview.setBackground(getResources().getDrawable(R.mipmap.ic_nocar_point));
                    pointview.setText("0");
                }
                pointview.setLayoutParams(lp);
                pointview.setWidth(lp.width);
                pointview.setHeight(lp.height);

            }

            // Only the TextView is rendered, not the whole inflated layout around it.
            Bitmap pointbitmap = convertViewToBitmap(pointview);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(pointbitmap));

            Marker marker = aMap.addMarker(markerOption);
            marker.setObject(pointBean);
        }

    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getObject() instanceof CarListBean) {
            CarListBean carListBean = (CarListBean) marker.getObject();
            if (!TextUtils.isEmpty(carListBean.getEoid())) {
                CarRecordDetailActivity.Companion.newInstance(getContext(), carListBean.getEoid(), false);
            } else {
                Intent intent = new Intent(getActivity(), CarListDetailActivity.class);
                intent.putExtra("title", carListBean.getNumber());
                intent.putExtra("car_id", Integer.valueOf(carListBean.getId()));
                startActivity(intent);
            }
        } else if (marker.getObject() instanceof PointBean) {
            Intent intent = new Intent(getActivity(), NetWorkListDetailActivity.class);
            intent.putExtra("pointId", "" + ((PointBean) marker.getObject()).id);
            intent.putExtra("subtitle", "区域");
            startActivity(intent);

        } else if (marker.getObject() instanceof OperaMemberBean) {
            GroupMemberBean.ListBean mMemberdetail = new GroupMemberBean.ListBean();
            mMemberdetail.setId(((OperaMemberBean) marker.getObject()).getId());
            Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
            intent.putExtra("MemberDetail", mMemberdetail);
            startActivity(intent);
        }
        return false;
    }

    /**
     * Fetches members only when the box is ticked; the null check covers calls made before
     * onCreateView has found the box.
     */
    public void checkIsNeedShowMembers() {
        if (check_operate != null) {
            if (check_operate.isChecked()) {
                getCurMember();
            }
        }

    }

    /**
     * Same pattern for the stolen-car overlay.
     */
    public void checkIsStealAway() {
        if (check_steal != null) {
            if (check_steal.isChecked()) {
                getStealCarList();
            }
        }
    }

    /**
     * Filled by checkListData from the user's menus and reused by every checkPower call.
     */
    private List<WorkGroupPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();

    /**
     * True when an entry in mButtonBeanList has a code equal to key and is visible; once set,
     * later entries don't reset it. The user info is read as JSON from the "UserInfo" preference,
     * and a missing bean or missing menus gives false.
     */
    private boolean checkPower(String key) {
        boolean isCan = false;
        String userInfoString = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean bean = new Gson().fromJson(userInfoString, UserInfoBean.class);
        if (bean != null && bean.getMenus() != null) {
            WorkGroupPresenter presenter = new WorkGroupPresenter(getActivity());
            presenter.checkListData(bean.getMenus(), mButtonBeanList);
            if (mButtonBeanList != null && mButtonBeanList.size() > 0) {
                for (int i = 0; i < mButtonBeanList.size(); i++) {
                    WorkGroupPresenter.ButtonBean buttonbean = mButtonBeanList.get(i);
                    if (buttonbean.getButtonCode().equals(key)) {
                        if (buttonbean.isVisiable()) {
                            isCan = true;
                        }
                    } else {
                        if (buttonbean.getButtonCode().equals(key)) {
                            if (buttonbean.isVisiable()) {
                                isCan = true;
                            }
                        }
                    }

                }
            }
        }
        return isCan;
    }
}
