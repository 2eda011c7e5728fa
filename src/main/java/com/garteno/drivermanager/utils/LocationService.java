/*
 * Runs as a foreground service that takes one location fix every five minutes, stores and
 * broadcasts it, and uploads it when a user is logged in. onStartCommand starts a Timer whose task
 * builds the AMap client and options and requests a single fix. The listener handles the result
 * and then destroys the client, so each tick starts with a new one. locationClient and
 * locationOption are shared by the timer task, the listener and onDestroy.
 */
package com.garteno.drivermanager.utils;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.presenter.MainPresenter;

import java.util.Timer;
import java.util.TimerTask;

public class LocationService extends Service {
    public final String TAG = "LocationService";
    private AMapLocationClient locationClient = null;
    private LatLng last_latlng;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private Timer mTimer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // startForeground with id 1 keeps the service in the foreground state; the notification
        // carries no content, only flags that mark it ongoing and not clearable.
        Notification notification = new Notification();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancelling the old Timer stops repeated start commands from stacking several five-minute
        // schedules.
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                initLocation();
                locationClient.startLocation();  //启动定位
            }
        };
        // Delay 0 runs the first fix at once, then every 300000 ms (5 minutes); START_STICKY asks
        // the system to recreate the service after it is killed.
        mTimer.scheduleAtFixedRate(timerTask, 0, 300000);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();  //停止定位后，本地定位服务并不会被销毁
            destroyLocation();    //销毁定位客户端，同时销毁本地定位服务。
        }
        if (null != mTimer) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 初始化定位
     *
     */
    private void initLocation() {
        // The listener destroys and nulls the client after each fix, so a new client is normally
        // built on every tick.
        if (null == locationClient) {
            locationClient = new AMapLocationClient(this.getApplicationContext());
        }
        initLocationOption();// 初始化定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 初始化定位参数
     */
    private void initLocationOption() {
        // destroyLocation nulls locationOption, so this check rebuilds it on the tick after each
        // fix.
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //定位模式
        locationOption.setLocationCacheEnable(false);   //是否开启定位缓存，默认缓存
        locationOption.setGpsFirst(false);  //是否强制使用GPS，默认不使用
        locationOption.setNeedAddress(true); //是否定位后反地理编码成具体地址，默认带有
        // Once-location mode makes each startLocation deliver a single result, which is why the
        // timer starts it again each tick.
        locationOption.setOnceLocation(true); //是否只定位一次

        //单次定位最新
        locationOption.setOnceLocationLatest(true);
        locationOption.setOnceLocationLatest(false);
    }

    //定位回调
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Runs for any result. A non-null fix is saved to the user preferences as strings (e.g.
        // "31.23") and broadcast as doubles, and it is uploaded only when
        // UserInfoUtils.isSharedLogin() is true. The client is torn down afterwards in both cases.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                KLog.i(TAG,"定位成功");
                KLog.i(TAG,"定位的经度位置是："+location.getLatitude());
                KLog.i(TAG,"定位的维度位置是："+location.getLongitude());

                SharedPreferences mSharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
                SharedPreferences.Editor editor = mSharedPreferences.edit();  //获取编辑器
                editor.putString("Latitude", "" + location.getLatitude());
                editor.putString("Longitude", "" + location.getLongitude());
                // commit writes synchronously, so the saved coordinates are stored before the
                // broadcast goes out.
                editor.commit();
                // The maps' Locationreceiver listens for each fix.
                Intent fix = new Intent("com.garteno.drivermanager.LocationService");
                fix.putExtra("Latitude", location.getLatitude());
                fix.putExtra("Longitude", location.getLongitude());
                sendBroadcast(fix);

                if(UserInfoUtils.isSharedLogin())
                UpDate(location);
            } else {
                KLog.i(TAG,"定位失败");
            }
            // Ends this tick's client; the next tick's initLocation builds a new one.
            locationClient.stopLocation();
            destroyLocation();
        }
    };
    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    //上传位置
    private void UpDate(AMapLocation location){
        // Sends latitude and longitude as strings through MainPresenter.UpLoc; the error callback
        // does nothing, so the next attempt comes only with the next fix.
        final LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());

        final MainPresenter mainpresenter=new MainPresenter(this);
        //上报经纬度
        BaseParamMap params = new BaseParamMap();
        params.putStringParam("latitude", "" + location.getLatitude());
        params.putStringParam("longitude", "" + location.getLongitude());
        mainpresenter.UpLoc(params, 79, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response, int id) {

                KLog.i(TAG,"上传经纬度成功");
            }

            @Override
            public void onError(String errorMsg, int id) {

            }

        });
    }

}
