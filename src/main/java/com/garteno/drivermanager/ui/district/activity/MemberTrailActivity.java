/*
 * Shows a group member's recorded movement trail on an AMap map, together with a card holding that
 * member's avatar, name, order counts and a call action. initView reads the member id and name
 * from the launching Intent and requests footprints. If any arrive, drawPath draws them as a line
 * with start and end markers and fits the camera to them. Whether the footprint request succeeds
 * or fails, getMemberInfo runs next, so the two requests run one after the other. initmap sets up
 * the map and a single-fix location client for the user's own position dot, and the map view's
 * lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.garteno.common.commonutils.GlideRoundTransformUtil;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.FootPrintBean;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.presenter.GroupMembersPresenter;
import com.garteno.drivermanager.presenter.UserInfoMainPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * UserInfoMainPresenter, created in bindPresenter and reached through getPresenter, fetches
 * footprints; member details come from a separate GroupMembersPresenter built in initView.
 */
public class MemberTrailActivity extends BaseActivity<UserInfoMainPresenter> implements View.OnClickListener {


    /**
     * The view fields without a modifier are package-private so the view binder in the same
     * package can assign them.
     */
    TextureMapView mapView;
    private AMap aMap;
    public AMapLocationClient mlocationClient; // 用于单次定位的客户端。
    public AMapLocationClientOption mLocationOption = null; // 定位的选项。
    /**
     * Filled from each footprint response in arrival order and read by drawPath; nothing in this
     * class clears it, so another response would append to the existing points.
     */
    private List<LatLonPoint> list_latLatLonPoints = new ArrayList<>();
    private List<FootPrintBean> footPrintBeans;
    CardView cardView;

    ImageView img_logo;
    TextView groupname;

    TextView tv_conducting;
    TextView tv_wait_dispose;
    TextView phoneview;
    private GroupMembersPresenter groupMembersPresenter;
    /**
     * Stays null until getMemberInfo succeeds; the card and phone click handlers read only its
     * first list entry.
     */
    private GroupMemberBean groupMemberBean;
    private String name;
    private String memberId;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    AppBarLayout appBar;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_membertrail_layout;
    }

    @Override
    public void initView() {
        // The extras "userid" and "name" are sent unchanged as request parameters; a missing extra
        // gives null.
        memberId=getIntent().getStringExtra("userid");
        name =getIntent().getStringExtra("name");
        // The footprint callbacks go on to call getMemberInfo, which uses groupMembersPresenter;
        // that field is assigned only two lines below.
        getlngLine();
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, "跑动轨迹", "跑动轨迹");
        groupMembersPresenter = new GroupMembersPresenter(this);
        // Opens the detail screen with the first member of groupMemberBean under the key
        // "MemberDetail"; the card is made visible only in the member-info success callback.
        cardView.setOnClickListener(v -> {
            Intent intent = new Intent(MemberTrailActivity.this, MemberDetailActivity.class);
            intent.putExtra("MemberDetail", groupMemberBean.list.get(0));
            startActivity(intent);
        });
        phoneview.setOnClickListener(v -> {
            // The dialog appears only after member info has loaded, since the number comes from
            // the first list entry.
            if (groupMemberBean != null) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(MemberTrailActivity.this);
                builder.setTitle("提示");
                builder.setMessage("打电话给 " + groupMemberBean.list.get(0).mobile);
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("拨打", (dialog, which) -> {
                    // Starts as a direct call; the permission check below may switch it to the
                    // dialer before it is started.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + groupMemberBean.list.get(0).mobile);
                    intent.setData(data);
                    // 没有拨打电话权限时不拨打
                    if (ActivityCompat.checkSelfPermission(MemberTrailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission, the dialer is opened with the number instead.
                        intent.setAction(Intent.ACTION_DIAL);
                    }
                    startActivity(intent);
                    dialog.dismiss();
                });
                builder.create().show();
            }
        });
    }

    /**
     * Asks for the member by cached group id, real name and member id; with no cached group id
     * nothing is sent and the card stays as it was.
     */
    private void getMemberInfo() {
        String groupid = CacheInfo.getGroupID();
        if (!TextUtils.isEmpty(groupid)) {
            BaseParamMap map = new BaseParamMap();
            map.putStringParam("groupId", groupid);
            map.putStringParam("realName", name);
            map.putStringParam("memberId", memberId);
            groupMembersPresenter.getWorkGroups(map.toMap(), new ResultCallback<GroupMemberBean>() {
                @Override
                public void onSuccess(GroupMemberBean bean, int tag) {
                    // Saved for the click handlers before the views are filled.
                    groupMemberBean = bean;
                    cardView.setVisibility(View.VISIBLE);
                    Glide.with(MemberTrailActivity.this)
                            .load(bean.list.get(0).avatar)
                            .placeholder(R.mipmap.ic_userinfo_selected)
                            .centerCrop()
                            .transform(new GlideRoundTransformUtil(mContext))
                            .into(img_logo);
                    groupname.setText(bean.list.get(0).realName);
                    // Each label is a fixed prefix, two spaces and the count, e.g. orderNumDoing 3
                    // gives the prefix followed by "  3".
                    tv_conducting.setText("进行中  " + bean.list.get(0).orderNumDoing);
                    tv_wait_dispose.setText("待处理  " + bean.list.get(0).orderNumPending);
                }

                @Override
                public void onError(String error, int tag) {

                }
            });
        }
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
        // onCreate has to run on the map view before getMap is called on it.
        mapView.onCreate(savedInstanceState);
        // The map object is fetched only once and reused by drawPath and setUpMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setUpMap();
    }

    @Override
    public UserInfoMainPresenter bindPresenter() {
        return new UserInfoMainPresenter(this);
    }

    /**
     * Requests this member's footprints, converts each to a LatLonPoint in order, draws the path
     * only if there is at least one point, and then loads member info on both the success and the
     * error path.
     */
    private void getlngLine() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("memberId", memberId);
        getPresenter().GetFootprints(map.toMap(), new ResultCallback<List<FootPrintBean>>() {
            @Override
            public void onSuccess(List<FootPrintBean> footPrints, int tag) {
                footPrintBeans = footPrints;
                LatLonPoint latLonPoint;
                // drawPath reads the first and last points, so an empty response skips drawing;
                // with one point both markers sit on the same spot.
                if (footPrintBeans.size() > 0) {
                    for (int i = 0; i < footPrintBeans.size(); i++) {
                        latLonPoint = new LatLonPoint(footPrintBeans.get(i).getLatitude(), footPrintBeans.get(i).getLongitude());
                            list_latLatLonPoints.add(latLonPoint);
                    }
                    drawPath();
                }
                getMemberInfo();
            }

            @Override
            public void onError(String error, int tag) {
                // The error is shown as a toast, and the member card is still requested.
                new DialogUtil().showToastNormal(MemberTrailActivity.this, error);
                getMemberInfo();
            }
        });
    }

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
        // Guarded because the map view and location client may not have been set up when the
        // activity is destroyed.
        if (null != mapView) {
            mapView.onDestroy();
        }
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * 本方法绘制一条历史轨迹。本方法主要涉及到两个对象：PolylineOption 和 Polyline。 创建好一个 PolylineOptions
     * 对象后，将其引用传入 aMap.addPolyline() 即可创建一个 Polyline 对象，并且将轨迹显示到地图上。
     */
    private void drawPath() {
        PolylineOptions po = new PolylineOptions();
        for (int i = 0; i < list_latLatLonPoints.size(); i++) {
            LatLng point = new LatLng(list_latLatLonPoints.get(i).getLatitude(), list_latLatLonPoints.get(i).getLongitude());
            po.add(point);
        }
        po.width(6);
        po.color(getResources().getColor(R.color.line_color));
        po.zIndex(10);
        mapView.getMap().addPolyline(po);

        // Start and end come from the first and last stored points: for points A, B, C the markers
        // go at A and C, both with the same icon.
        LatLng startlng = new LatLng(list_latLatLonPoints.get(0).getLatitude(), list_latLatLonPoints.get(0).getLongitude());
        LatLng endlng = new LatLng(list_latLatLonPoints.get(list_latLatLonPoints.size() - 1).getLatitude(), list_latLatLonPoints.get(list_latLatLonPoints.size() - 1).getLongitude());
        mapView.getMap().addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_linemarker))).position(startlng));
        mapView.getMap().addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_linemarker))).position(endlng));

        // The bounds include every point, so the camera animates to show the whole trail with 15
        // pixels of padding; this uses aMap, which is set only in initmap.
        LatLngBounds.Builder newbounds = new LatLngBounds.Builder();
        for (int i = 0; i < list_latLatLonPoints.size(); i++) {
            LatLng latLng = new LatLng(list_latLatLonPoints.get(i).getLatitude(), list_latLatLonPoints.get(i).getLongitude());
            newbounds.include(latLng);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(newbounds.build(), 15));
    }

    /**
     * Both colours have alpha 0, which makes the accuracy circle's border and fill fully
     * transparent.
     */
    private static final int STROKE_COLOR = Color.argb(0, 0, 0, 0);
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 0);

    /**
     * The location client and its options are created on the first call only; later calls just
     * start location again on the existing client.
     */
    public void setUpMap() {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位一次
            mLocationOption.setOnceLocation(true);
            // 设置发送定位请求的时间间隔

            mLocationOption.setInterval(20 * 1000);

            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        } else {
            mlocationClient.startLocation();
        }

        // The UI settings turn off the zoom buttons, the my-location button and the rotate and
        // tilt gestures, then the location layer is switched on and styled.
        if (aMap != null) {
            if (aMap.getUiSettings() != null) {
                aMap.getUiSettings().setZoomControlsEnabled(false);
                aMap.getUiSettings().setMyLocationButtonEnabled(false);
                aMap.getUiSettings().setRotateGesturesEnabled(false);
                aMap.getUiSettings().setTiltGesturesEnabled(false);
                aMap.setMyLocationEnabled(true);
                setupLocationStyle();
            }
        }

    }

    /**
     * Needs a non-null aMap; its one caller reaches it only inside the null checks in setUpMap.
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker));
        //设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.interval(2000);
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);

        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置定位的类型为定位模式
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    @Override
    public void onClick(View v) {
        // Only the back button's id is handled; any other view's click does nothing here.
        if (v.getId() == R.id.iv_goback) {
            finish();
        }
    }
}
