/*
 * Shows one group member's last known position on an AMap map. initmap passes the saved state to
 * the map view and caches its AMap, and initView relies on that cached aMap being set. initView
 * reads the member from the "MemberDetail" extra and sets the toolbar title from the member's
 * name. When the member has a name and both coordinates are nonzero, it centres the camera on them
 * at zoom 13 and adds a marker; otherwise it shows a toast. Resume, pause and destroy are
 * forwarded to the map view.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;

public class MemberLocationActivity extends BaseActivity implements View.OnClickListener {
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    AppBarLayout appBar;
    TextureMapView mapView;

    GroupMemberBean.ListBean mMemberdetail;
    private static final int STROKE_COLOR = Color.argb(0, 0, 0, 0);
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 0);

    /**
     * Set once in initmap from the map view; initView uses it directly, so initmap must run first.
     */
    private AMap aMap;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_memberlocation_layout;
    }

    @Override
    public void initView() {
        mMemberdetail= (GroupMemberBean.ListBean) this.getIntent().getSerializableExtra("MemberDetail");
        //初始化标题栏
        ExtensionsKt.initToolbar(this,appBar,collapsingToolbarLayout,tvSubtitle,toolbarReturnIv,mMemberdetail.realName+"的位置",mMemberdetail.realName+"的位置");
        //在地图上标记成员位置
        if(mMemberdetail!=null && !TextUtils.isEmpty(mMemberdetail.realName) && mMemberdetail.latitude!=0&& mMemberdetail.longitude!=0) {
            // Reached only for a named member whose latitude and longitude are both nonzero; a
            // position exactly on the equator or the prime meridian counts as missing and goes to
            // the toast.
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            LatLng myLatLng = new LatLng(mMemberdetail.latitude, mMemberdetail.longitude);
            // Zoom 13 is applied together with the move, so the camera jumps straight to the
            // member without animation.
            CameraUpdate mupdate = CameraUpdateFactory.newLatLngZoom(myLatLng, 13);
            aMap.moveCamera(mupdate);
            MarkerOptions otsp = new MarkerOptions();
            otsp.position(myLatLng);
            // Anchor (0.5, 0.5) puts the icon's centre on the point, and a flat marker lies on the
            // map plane.
            otsp.anchor(0.5f, 0.5f);
            otsp.setFlat(true);
            otsp.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker));
            aMap.addMarker(otsp);
        }else {
            // The toast says the coordinates are zero and covers every failed check, including a
            // missing name.
            new DialogUtil().showToastNormal(this, "经纬度坐标为零");
        }
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
        // The map view must get the saved state here before getMap is used; the null guard keeps
        // an AMap that is already cached.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }


    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter is bound; this screen makes no requests through one.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity's resume and pause so its rendering starts and stops
        // with the screen.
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
        // Each object is destroyed only if it was set, so a client that was never created is
        // skipped.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
