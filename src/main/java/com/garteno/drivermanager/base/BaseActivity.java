/*
 * Base activity for the app's screens. onCreate inflates the subclass layout, binds views with
 * ButterKnife, takes the presenter from bindPresenter, runs initmap and then initView, and finally
 * asks for the whole permissions array. Permission requests go through the PermissManager
 * singleton, which calls back into this activity as its listener. requestPermissions here asks the
 * system with request code 0x999, and onRequestPermissionsResult routes the outcome through
 * onPermissionSuccess or onPermissionFail to whichever PermissionCallback and tag
 * requestPermissionBySelf last stored. onDestroy unsubscribes Rx work, unbinds views, detaches the
 * presenter and removes the activity from both activity registries.
 */
package com.garteno.drivermanager.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.garteno.common.baserx.RxManager;
import com.garteno.common.commonutils.DialogPermissionUtil;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.app.AppApplication;
import com.garteno.drivermanager.utils.ActivityCollectorUtlis;
import com.garteno.drivermanager.utils.Density;
import com.garteno.drivermanager.utils.DialogUtil;

import java.util.List;

import rx.Subscription;

public abstract class BaseActivity<P extends MvpBasePresenter> extends AppCompatActivity implements PermissManager.PermissionListener {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * 上下文
     */
    public Context mContext;
    /**
     * 上下文View
     */
    public View mContextView = null;
    /**
     * 管理RxBus的订阅和取消
     */
    public RxManager mRxManager;

    /**
     * Optional single subscription a subclass may assign; onDestroy unsubscribes it if it is still
     * active.
     */
    protected Subscription mSubscription;

    protected abstract void initView();

    public abstract int getLayoutId();

    /**
     * Called once in onCreate after views are bound; the result is what getPresenter returns and
     * what onDestroy detaches, and it may be null.
     */
    public abstract P bindPresenter();

    /**
     * p层代表
     */
    private P presenter;

    /**
     * Hook that runs after bindPresenter and before initView and receives the saved state; the
     * default does nothing.
     */
    public void initmap(Bundle savedInstanceState) {

    }


    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Density.setDefault(this);
        mContext = this;
        mRxManager = new RxManager();

        //初始化view
        //设置全局显示方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Inflated with a null parent, so the root view gets no parent layout params; the
        // background colour is then forced onto the root before it becomes the content view.
        mContextView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        mContextView.setBackgroundColor(getResources().getColor(R.color.all_bacg));
        setContentView(mContextView);

        // Binding must follow setContentView so the annotated views already exist in the
        // hierarchy.
        ButterKnife.bind(this);


        // The presenter is created before initmap and initView so both can reach it through
        // getPresenter.
        presenter = bindPresenter();
        initmap(savedInstanceState);
        initView();


        // Requests every entry of the permissions array with no callback and tag 0; the outcome
        // still reaches onPermissionSuccess or onPermissionFail but is forwarded nowhere.
        requestPermissionBySelf(null, 0);

        //将Activity添加到Activity管理器
        ActivityCollectorUtlis.addActivity(this);
        AppApplication.getInstance().addActivity(this);
    }

    /**
     * 跳转
     *
     * @param clz
     */
    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * 携带数据的页面跳转
     *
     * @param clz
     * @param bundle
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        // A null bundle simply starts clz with no extras.
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    private List<String> needRequestPermissionList;
    private PermissionCallback permissionCallback;
    private int mTag;

    /**
     * Passed whole to PermissManager on each requestPermissionBySelf call; it is public and
     * non-final, so it can be replaced before that call reads it.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECORD_AUDIO,
            "android.permission.BLUETOOTH",
            "android.permission.BLUETOOTH_ADMIN",
            "android.permission.ACCESS_FINE_LOCATION",
    };


    @Override
    protected void onResume() {
        hideIputKeyboard(this);
        super.onResume();
    }

    public void hideIputKeyboard(Context mActivity) {
        Context context = mActivity;
        // The cast requires the argument to be an Activity; any other Context throws
        // ClassCastException here.
        final Activity activity = (Activity) context;
        activity.runOnUiThread(() -> {
            InputMethodManager mInputKeyBoard;
            mInputKeyBoard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing happens when no view has focus, since there is no window token to hide from;
            // otherwise the window is also set to keep the keyboard hidden.
            if (activity.getCurrentFocus() != null) {
                mInputKeyBoard.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

    }

    @Override
    public Resources getResources() { // 禁止app字体大小跟随系统字体大小调节
        // Each call applies a fresh default Configuration, which puts the font scale back to 1.0
        // so text size ignores the system font setting. This runs on every getResources call,
        // including the one in onCreate that reads the background colour.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    @Override
    protected void onDestroy() {
        // The reference is cleared only when it was still subscribed; an already unsubscribed one
        // is left in place.
        if (mSubscription != null) {
            if (!mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
                mSubscription = null;
            }
        }

        //Rxjava取消订阅
        if (mRxManager != null)
            mRxManager.clear();
        //ButterKnife取消绑定
        ButterKnife.unbind(this);
        // The presenter can be null when bindPresenter returned none.
        if (presenter != null) {
            presenter.detachView();
        }
        if (permissionCallback != null) {
            permissionCallback = null;
        }

        // Mirrors the two registrations made at the end of onCreate.
        AppApplication.getInstance().removeActivity(this);
        ActivityCollectorUtlis.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPermissionSuccess(int tag) {
        if (permissionCallback != null) {
            permissionCallback.onPermissionCallbackSuccess(tag);
        }
    }

    @Override
    public void onPermissionFail(int tag) {
        if (permissionCallback != null) {
            permissionCallback.onPermissionCallbackFail(tag);
        }
    }

    /**
     * PermissManager calls this with only the permissions still missing. A non-empty list goes to
     * the system under request code 0x999; an empty or null list is reported as success at once
     * with the given tag.
     */
    @Override
    public void requestPermissions(List<String> requestPermissionList, int tag) {
        needRequestPermissionList = requestPermissionList;
        if (requestPermissionList != null && requestPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(BaseActivity.this,
                    requestPermissionList.toArray(new String[requestPermissionList.size()]),
                    0x999);
        } else {
            onPermissionSuccess(tag);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to super. For 0x999 the outcome is reported
        // with mTag, the tag stored by requestPermissionBySelf, because the system callback does
        // not carry it.
        if (requestCode == 0x999) {
            if (verifyPermissions(grantResults)) {
                onPermissionSuccess(mTag);
            } else {
                new DialogUtil().showToastNormal(this, "未授予相关权限，会导致功能异常");
                onPermissionFail(mTag);
            }
        }
    }

    /**
     * 验证权限是否都已经授权
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        StringBuilder stringBuffer = new StringBuilder();
        for (String p : needRequestPermissionList) {
            stringBuffer.append(p + "$");
        }
        stringBuffer.append(grantResults.length + "&");
        for (int grantResult : grantResults) {
            stringBuffer.append(grantResult + "-");
        }
        // The result is true only when every entry is PERMISSION_GRANTED. An empty grantResults
        // array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        // Example: for grantResults {0, -1}, where PERMISSION_GRANTED is 0, the second entry
        // returns false, so onRequestPermissionsResult shows the toast and calls onPermissionFail.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    //版本判断权限   定位

    LocationManager lm;

    /**
     * Shows a settings dialog when GPS is off, or when GPS is on but checkPermissions reports fine
     * location as not granted; it does nothing when both are fine.
     */
    private void isHavePermission() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {//开了定位服务
            if (!checkPermissions()) {

                //跳转权限设置页面
                DialogPermissionUtil.PermissionDialog(this, "定位权限未开启");

            }

        } else {
            //跳转权限设置页面
            DialogPermissionUtil.PermissionDialog(this, "GPS定位服务未开启");

        }
    }


    /**
     * Checks only ACCESS_FINE_LOCATION. Below API 23 there are no runtime permissions, so the
     * method returns true.
     */
    public boolean checkPermissions() {
        //Android6.0以下，不用动态验证权限
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        //Android6.0以上
        else {
            int targetSdkVersion = getApplicationInfo().targetSdkVersion;
            //Android6.0以上，但App版本低于Android6.0，需要用PermissionChecker检查
            if (targetSdkVersion < Build.VERSION_CODES.M) {
                // On M and later, an app targeting below M gets install-time grants that the user
                // can still revoke through app ops. PermissionChecker reflects that, here checked
                // against the pid and uid reported by Binder.
                return PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, Binder.getCallingPid(), Binder.getCallingUid(), getPackageName()) == PermissionChecker.PERMISSION_GRANTED;
            }
            //Android6.0以上，targetSdkVersion >= Build.VERSION_CODES.M，检查ACCESS_FINE_LOCATION权限
            else {
                return (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            }

        }

    }


    /**
     * Stores the callback and tag before delegating, because both PermissManager's immediate
     * success path and the later system result read them. A new call replaces any earlier
     * callback.
     */
    public void requestPermissionBySelf(PermissionCallback callback, int reqCodeType) {
        permissionCallback = callback;
        mTag = reqCodeType;
        PermissManager.getInstance().checkRequestPermission(this, permissions,
                this, reqCodeType);
    }




    /**
     * Implemented by callers of requestPermissionBySelf; reqCodeType is the tag they passed in.
     */
    public interface PermissionCallback {
        void onPermissionCallbackSuccess(int reqCodeType);

        void onPermissionCallbackFail(int reqCodeType);
    }



}
