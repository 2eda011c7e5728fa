/*
 * Shows a searchable list of work orders, titled as rescue orders when the "type" extra is "1" and
 * as accident orders otherwise. Every query needs a city code. initView loads through
 * getAccidentList, which uses the cached code or, when that is empty, starts a single AMap
 * location fix whose callback stores a code and then queries. The keyboard search action
 * re-queries with the trimmed plate text, and each success refills the shared mlist and installs a
 * fresh adapter. Tapping a row opens the manager screen for the current type, passing that order's
 * ids.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.AccidentListBean;
import com.garteno.drivermanager.ui.apply.adapter.AccidentListAdapter;
import com.garteno.drivermanager.ui.apply.presenter.AccidentListPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.KLog;

import java.util.ArrayList;
import java.util.List;

public class AccidentListActivity extends BaseActivity<AccidentListPresenter> implements View.OnClickListener, AccidentListAdapter.OnNetPointClickListener, AMapLocationListener {
    // Views are bound by AccidentListActivity$$ViewBinder
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    EditText etInput;
    LinearLayout layout_header_search;
    ImageView iv_clear;

    XRecyclerView xRecyclerView;
    LinearLayout droplayout;
    /**
     * Read once in initView from the intent and passed to the presenter, the adapter and the tap
     * handler. Only "0" and "1" open a detail screen.
     */
    private String type;
    /**
     * Search text sent with each query. It starts empty, so the first load from initView carries
     * an empty key.
     */
    private String key = "";
    private AccidentListAdapter adapter;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Shared by every adapter this activity creates. Results are cleared and added into this same
     * list rather than replacing it.
     */
    private List<AccidentListBean.OrderListBean> mlist = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_carplace_layout;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        String title;
        etInput.setHint("请输入车牌号");
        // Any type other than "1", including a missing extra, gets the accident title.
        if ("1".equals(type)) {
            title = "救援工单";
        } else {
            title = "事故工单";
        }
        layout_header_search.setVisibility(View.VISIBLE);
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, title, title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are both off, so rows change only through the initial load
        // or the search action.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        droplayout.setVisibility(View.GONE);
        adapter = new AccidentListAdapter(mlist, type, this);
        xRecyclerView.setAdapter(adapter);
        // Replaces the recycler's layout params with a copy whose four margins are zero.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(xRecyclerView.getLayoutParams());
        lp.setMargins(0, 0, 0, 0);
        xRecyclerView.setLayoutParams(lp);

        adapter.setOnNetPointClickListener(this);
        // Starts the first load, either straight through queryNetPointListByKey or, without a
        // cached city code, after a location fix reaches onLocationChanged.
        getAccidentList();
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        iv_clear.setOnClickListener(this);
        // Only the search action is consumed and returns true, while other editor actions return
        // false so default handling still applies. The city code here is read from the cache
        // without the empty check that getAccidentList makes.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideIputKeyboard(this);
                key = etInput.getText().toString().trim();
                String citycode = CacheInfo.getCityCode();
                queryNetPointListByKey(citycode);
                return true;
            }
            return false;
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the clear button only while the trimmed text is non-empty, so input of
                // spaces alone leaves it hidden.
                if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void queryNetPointListByKey(String citycode) {
        getPresenter().queryAccidentListByKey(citycode, type, key, new ResultCallback<AccidentListBean>() {
            @Override
            public void onSuccess(AccidentListBean result, int actionTag) {
                // The list is cleared first, so a null order list shows as no rows instead of
                // keeping the earlier results.
                mlist.clear();
                if (result.getOrderList() != null) {
                    mlist.addAll(result.getOrderList());
                }
                // A new adapter is built over the same mlist, and the tap listener is set again on
                // it, because the old listener belongs to the adapter instance being replaced.
                adapter = new AccidentListAdapter(mlist, type, AccidentListActivity.this);
                xRecyclerView.setAdapter(adapter);
                adapter.setOnNetPointClickListener(AccidentListActivity.this);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error, int actionTag) {
                // On error, mlist and the adapter are left as they were and only the message is
                // shown.
                new DialogUtil().showToastNormal(AccidentListActivity.this, error);
            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client only if a lookup was ever started, then nulls it
        // so no later call uses a destroyed client.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public AccidentListPresenter bindPresenter() {
        return new AccidentListPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text triggers onTextChanged, which hides this button. It does not
                // run a new query.
                etInput.setText("");
                break;
        }

    }

    private void getAccidentList() {
        String citycode = CacheInfo.getCityCode();
        // With a cached city code the query runs at once; otherwise the code has to come from a
        // location fix.
        if (!TextUtils.isEmpty(citycode)) {
            queryNetPointListByKey(citycode);
        } else {
            //初始化定位
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(this);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置是否只定位一次,默认为false
                mLocationOption.setOnceLocation(true);
                //设置定位间隔,单位毫秒,默认为2000ms
                mLocationOption.setInterval(2000);
                //给定位客户端对象设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                mlocationClient.startLocation();
            } else {
                // The client exists from an earlier call. Since it locates once per start,
                // starting it again requests one new fix.
                mlocationClient.startLocation();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location loads nothing. A non-zero error code is only logged, and no query is
        // made.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                String citycode = aMapLocation.getAdCode();
                // Keeps only the first four characters of the location's ad code, so "123456"
                // becomes "1234". A code shorter than four characters throws here. The result is
                // cached as the district map caches it, so taps and searches find it.
                citycode = citycode.substring(0, 4);
                SharedPreferencesManager.getInstance().getUserInfoPreferences().edit().putString("CityCode", citycode).apply();
                queryNetPointListByKey(citycode);
            } else {
                KLog.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onNetPointCallback(View view, AccidentListBean.OrderListBean listBean, int position) {
        // Rows open a detail screen only when a city code is cached; otherwise a toast is shown
        // and nothing opens.
        String citycode = CacheInfo.getCityCode();
        if (!TextUtils.isEmpty(citycode)) {
            // Type "0" opens AccidentManagerActivity and "1" opens RescueManagerActivity. With any
            // other type a tap does nothing.
            if ("0".equals(type)) { //事故
                Intent intent = new Intent(this, AccidentManagerActivity.class);
                // Prefixing an empty string makes the work order id a String extra, so 42 is sent
                // as "42".
                intent.putExtra("workOrderId", "" + listBean.getWorkOrderId());
                intent.putExtra("carNumber", listBean.getCarNumber());
                intent.putExtra("carId", listBean.getCarId());
                // IsMyself is false for every row opened from this list, for both types.
                intent.putExtra("IsMyself", false);
                startActivity(intent);
            } else if ("1".equals(type)) {//救援
                Intent intent = new Intent(this, RescueManagerActivity.class);
                intent.putExtra("workOrderId", "" + listBean.getWorkOrderId());
                intent.putExtra("carNumber", listBean.getCarNumber());
                intent.putExtra("carId", listBean.getCarId());
                intent.putExtra("IsMyself", false);
                startActivity(intent);
            }
        }else {
            new DialogUtil().showToastNormal(this, "Citycode为空");
        }
    }
}
