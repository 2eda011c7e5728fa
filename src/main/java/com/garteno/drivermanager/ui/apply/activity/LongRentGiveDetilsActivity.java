/*
 * Shows one long-rent delivery work order and lets the signed-in user act on it. initView reads
 * the order ID, car ID and work group ID from the launching Intent, registers for EventBus events
 * and calls getDetils. getDetils fetches the order and, on success, runs setView and then
 * queryCarInfo. setView fills the pickup fields, rebuilds the step list and chooses which action
 * buttons to show, first from the user's stored menu permissions and then from the order state.
 * onClick, called through the view binder, opens the follow-up screens, map apps or dialogs. Those
 * actions need mInfoBean and, for some, carInfoBean to have arrived first. Events from other
 * screens reload the order, update the cached car state or close this screen.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.LongRentSongCheInfoBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.apply.presenter.LongRentGivePresenter;
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity;
import com.garteno.drivermanager.ui.task.presenter.ReceiveOrderPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.MapUtil;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ItemLongRentStepView;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;
import com.garteno.drivermanager.view.CommomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type supplies getLrdoInfo and closeWorkOrder; bindPresenter creates it.
 */
public class LongRentGiveDetilsActivity extends BaseActivity<LongRentGivePresenter> {

    /**
     * The view fields are filled by the generated view binder and are null before binding and
     * after unbinding.
     */
    Toolbar toolbar;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    TextView toolbarSortTv;
    CollapsingToolbarLayout collapsingToolbarLayout;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    AppBarLayout appBar;
    TextView tvPickUpTime;
    TextView tvTargetCar;
    TextView tvPickUpOutlets;
    TextView tvPickUpAddress;
    TextView tvPickUpDetailsAddress;
    ImageView ivDropOffAddress;
    TextView tvAllocationCarInfo;
    NestedScrollView scrollLayout;
    TextView tvOk;
    TextView tvAllocation;
    TextView tvGet;
    TextView tvComplete;
    TextView tvDispose;
    TextView tvPass;
    TextView tvClose;
    LinearLayout llDeal;
    LinearLayout llStepLayout;
    LinearLayout llAllocationCarInfo;

    /**
     * id is the work order ID and must be non-empty or the screen closes; carid is used only for
     * the car-info lookup.
     */
    private String id, carid;
    /**
     * mInfoBean is null until the first detail request succeeds, which is why most click cases
     * return early on null.
     */
    private LongRentSongCheInfoBean mInfoBean;
    /**
     * mRecordsPointBeanList is replaced on each detail load and handed whole to each step row.
     */
    private List<LongRentSongCheInfoBean.RecordsPointBean> mRecordsPointBeanList;
    private boolean isMySelf;
    private String workGroupId;
    /**
     * carInfoBean is null until queryCarInfo succeeds. The complete, dispose and electronic-key
     * actions do nothing useful without it.
     */
    private CarInfoBean carInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_longrentgive_detils;
    }

    /**
     * Reads the launch extras and sets toolbarRightTv's text, so the view fields must already be
     * bound when this runs.
     */
    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        carid = getIntent().getStringExtra("carId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        isMySelf = getIntent().getBooleanExtra("IsMyself",false);
        //是否是本人发起，显示 电子钥匙按钮控制
        if (isMySelf) {
            toolbarRightTv.setText("电子钥匙");
        }
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, getString(R.string.songche_7), getString(R.string.songche_1));
        isMySelf=true;
        if (!TextUtils.isEmpty(id)) {
            // The isRegistered check matters because EventBus throws when the same subscriber
            // registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            getDetils();
        } else {
            new DialogUtil().showToastNormal(this, "工单信息错误，请重试");
            // The two-second delay leaves the toast on screen before the activity closes.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    
    /**
     * Can run again after a receive or a finish event; setView then rebuilds the page from the
     * fresh bean. A failed load closes the screen after two seconds, just as a missing ID does.
     */
    private void getDetils() {
        getPresenter().getLrdoInfo(id, new ResultCallback<LongRentSongCheInfoBean>() {
            @Override
            public void onSuccess(LongRentSongCheInfoBean longRentSongCheInfoBean, int i) {
                mInfoBean = longRentSongCheInfoBean;
                setView();

                // The car lookup starts only after the order view is set, so carInfoBean may still
                // be null for a short while after the buttons appear.
                queryCarInfo();
            }

            @Override
            public void onError(String s, int i) {
                new DialogUtil().showToastNormal(LongRentGiveDetilsActivity.this, s);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Public and repeatable; the electronic-key tap calls it again when car info is missing. On
     * error only a toast shows, and any earlier carInfoBean is kept.
     */
    public void queryCarInfo() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("id", carid);
        new CarInfoPresenter(this).GetCarInfo(map.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean carInfoBean, int i) {
                LongRentGiveDetilsActivity.this.carInfoBean = carInfoBean;
            }

            @Override
            public void onError(String s, int i) {
                new DialogUtil().showToastNormal(LongRentGiveDetilsActivity.this, s);
            }
        });

    }

    /**
     * Expects mInfoBean to be set and its car, pickup point and records to be non-null.
     */
    private void setView() {
        tvPickUpTime.setText(!TextUtils.isEmpty(mInfoBean.getStartTime()) ? mInfoBean.getStartTime() : "");
        tvTargetCar.setText(!TextUtils.isEmpty(mInfoBean.getCar().getLicense()) ? mInfoBean.getCar().getLicense() : "");
        tvPickUpOutlets.setText(!TextUtils.isEmpty(mInfoBean.getPickUpPoint().getName()) ? mInfoBean.getPickUpPoint().getName() : "");
        // The delivery point's coordinates are turned into readable text asynchronously; without a
        // delivery point both address rows are cleared straight away.
        if (mInfoBean.getDeliveryPoint() != null) {
            setLocationAddress(mInfoBean.getDeliveryPoint().getLatitude(), mInfoBean.getDeliveryPoint().getLongitude());
        } else {
            tvPickUpAddress.setText("");
            tvPickUpDetailsAddress.setText("");
        }
        mRecordsPointBeanList = mInfoBean.getRecords();
        // Removing old rows first keeps a reload from stacking a second copy of the steps.
        llStepLayout.removeAllViews();
        for (int i = 0; i < mRecordsPointBeanList.size(); i++) {
            // Each row gets the whole list plus its index; for three records the loop builds rows
            // for indexes 0, 1 and 2.
            ItemLongRentStepView itemLongRentStepView = new ItemLongRentStepView(this, mRecordsPointBeanList, i);
            llStepLayout.addView(itemLongRentStepView.getContentView());
        }

        //权限处理
        SharedPreferences preferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        // The login data is read as JSON from the "UserInfo" preference and parsed with Gson to
        // get the menus.
        String userInfo = preferences.getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(userInfo, UserInfoBean.class);
        List<UserInfoBean.MenusBean> menus = loginBean.getMenus();

        // Starting from all hidden means only buttons granted on this load appear, even if an
        // earlier load showed more.
        hideAllButton();
        if (isMySelf) {
            for (int i = 0; i < menus.size(); i++) {
                UserInfoBean.MenusBean bean = menus.get(i);
                if (bean.getParentCode().equals("P4")) {
                    List<UserInfoBean.MenusBean.ButtonsBean> buttons = bean.getButtons();
                    for (int j = 0; j < buttons.size(); j++) {
                        UserInfoBean.MenusBean.ButtonsBean buttonsBean = buttons.get(j);
                        if (buttonsBean.getButtonCode().equals("P4N1")) {
                            //派发（派单、接单）
                            tvAllocation.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N2")) {
                            //领取
                            tvGet.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N4")) {
                            //处理
                            tvDispose.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N5")) {
                            //完成
                            tvComplete.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N6")) {
                            //传递
                            tvPass.setVisibility(View.VISIBLE);
                        } else if (buttonsBean.getButtonCode().equals("P4N7")) {
                            //关闭
                            tvClose.setVisibility(View.VISIBLE);
                        }
                    }
                    // Only the first menu with parent code P4 is used; later P4 menus are ignored.
                    break;
                }
            }

            // The state string must be numeric or Integer.valueOf throws. Each case hides buttons
            // on top of the permission result. For example, a user granted P4N1 and P4N4 on an
            // order in state 1 sees tvDispose only. State 2 and any unlisted value leave the
            // permission result unchanged.
            int workOrderState = Integer.valueOf(mInfoBean.getState());
            switch (workOrderState) {
                case 0:
                    toolbarRightTv.setVisibility(View.GONE);
                    tvDispose.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    tvPass.setVisibility(View.GONE);
                    break;
                case 1:
                    toolbarRightTv.setVisibility(isMySelf ? View.VISIBLE : View.GONE);
                    tvAllocation.setVisibility(View.GONE);
                    tvGet.setVisibility(View.GONE);
                    tvComplete.setVisibility(View.GONE);
                    break;
                case 3:
                    toolbarRightTv.setVisibility(isMySelf ? View.VISIBLE : View.GONE);
                    tvAllocation.setVisibility(View.GONE);
                    tvGet.setVisibility(View.GONE);
                    tvDispose.setVisibility(View.GONE);
                    break;
                case 4:
                case 5:
                    toolbarRightTv.setVisibility(View.GONE);
                    hideAllButton();
                    break;
            }
        }
    }

    /**
     * toolbarRightTv and tvOk are not touched here; the state switch handles the right toolbar
     * button separately.
     */
    private void hideAllButton() {
        tvAllocation.setVisibility(View.GONE);
        tvGet.setVisibility(View.GONE);
        tvDispose.setVisibility(View.GONE);
        tvComplete.setVisibility(View.GONE);
        tvPass.setVisibility(View.GONE);
        tvClose.setVisibility(View.GONE);
    }

    /**
     * A tap on an ID with no case does nothing.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_drop_off_address:
                if (mInfoBean == null || mInfoBean.getDeliveryPoint() == null) {
                    return;
                }
                // The dialog's three callbacks map to the Gaode map, the Baidu map and cancel;
                // each one dismisses the dialog itself.
                CommomDialog commomDialog = new CommomDialog(this);
                commomDialog.setClicklistener(new CommomDialog.ClickListenerInterface() {
                    @Override
                    public void doGetCamera() {
                        if(MapUtil.isHaveGaodeMap(LongRentGiveDetilsActivity.this)){
                            openGaoDeMap(mInfoBean.getDeliveryPoint().getLatitude()
                                    , mInfoBean.getDeliveryPoint().getLongitude());
                        }else {
                            new DialogUtil().showToastNormal(LongRentGiveDetilsActivity.this,getResources().getString(R.string.moudle_123));
                        }
                        commomDialog.dismiss();
                    }

                    @Override
                    public void doGetPic() {
                        if(MapUtil.isHaveBaiduMap(LongRentGiveDetilsActivity.this)){
                            openBaiduMap(mInfoBean.getDeliveryPoint().getLatitude()
                                    , mInfoBean.getDeliveryPoint().getLongitude());
                        }else {
                            new DialogUtil().showToastNormal(LongRentGiveDetilsActivity.this,getResources().getString(R.string.moudle_124));
                        }
                        commomDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        commomDialog.dismiss();
                    }
                });
                commomDialog.show();
                break;
            case R.id.tv_allocation:
                if (mInfoBean == null) {
                    return;
                }
                intent = new Intent(this, GetTaskActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("orderid", mInfoBean.getId());
                startActivity(intent);
                break;
            case R.id.tv_get:
                if (mInfoBean == null) {
                    return;
                }
                // Cached device coordinates are sent with the receive request.
                String lgtude = CacheInfo.getLongitude();
                String lattdue = CacheInfo.getLatitude();
                BaseParamMap map = new BaseParamMap();
                map.putStringParam("ruserId", "");
                map.putStringParam("receType", "4");
                map.putStringParam("workOrderId", mInfoBean.getId());
                map.putStringParam("longitude", lgtude);
                map.putStringParam("latitude", lattdue);
                new ReceiveOrderPresenter(mContext).ReceviceOrder(map.toMap(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int i) {
                        new DialogUtil().showToastNormal(mContext, "领取成功");
                        // This event's tag does not match the one onWorkOrderFinish listens for,
                        // so it reaches other screens without reloading this one; getDetils then
                        // refreshes it directly.
                        EventBus.getDefault().post(new OperateNotifyEvent("LongLeaseSongCarDetilsActivity"));
                        getDetils();
                    }

                    @Override
                    public void onError(String s, int i) {
                        new DialogUtil().showToastNormal(mContext, s);
                    }
                });
                break;
            case R.id.tv_complete:
                // Both complete and dispose open the same finish screen with the same extras, and
                // both need the car info already loaded.
                if (mInfoBean != null && carInfoBean != null) {
                    intent = new Intent(this, LongRentGiveFinishActivity.class);
                    intent.putExtra("workOrderId", mInfoBean.getId());
                    intent.putExtra("carInfo",carInfoBean);

                    startActivity(intent);
                } else {
                    return;
                }
                break;
            case R.id.tv_dispose:
                if (mInfoBean != null && carInfoBean != null) {
                    intent = new Intent(this, LongRentGiveFinishActivity.class);
                    intent.putExtra("workOrderId", mInfoBean.getId());
                    intent.putExtra("carInfo",carInfoBean);
                    startActivity(intent);
                } else {
                    return;
                }

                break;
            case R.id.tv_pass:
                if (mInfoBean == null) {
                    return;
                }
                intent = new Intent(this, WorkGroupMemberActivity.class);
                intent.putExtra("type", 1);
                // The work group ID is added only when the launching Intent supplied one.
                if (!TextUtils.isEmpty(workGroupId)) {
                    intent.putExtra("workGroupId", workGroupId);
                }
                intent.putExtra("workOrderId", mInfoBean.getId());
                startActivity(intent);
                break;
            case R.id.tv_close:
                if (mInfoBean == null) {
                    return;
                }
                // The close request is sent only after the user confirms. On success the screen
                // closes instead of reloading.
                new NormalDialog().setTitle("关闭工单").setMessage("确定要关闭改工单吗?")
                        .setCancelListener("取消", (v, dialogFragment) -> {
                            dialogFragment.dismiss();
                        })
                        .setSubmitListener("确定", (v, dialogFragment) -> {
                            dialogFragment.dismiss();
                            getPresenter().closeWorkOrder(mInfoBean.getId()
                                    , CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                                        @Override
                                        public void onSuccess(String s, int i) {
                                            new DialogUtil().showToastNormal(LongRentGiveDetilsActivity.this, "关闭成功");
                                            EventBus.getDefault().post(new OperateNotifyEvent("LongLeaseSongCarDetilsActivity"));
                                            finish();
                                        }

                                        @Override
                                        public void onError(String s, int i) {
                                            new DialogUtil().showToastNormal(LongRentGiveDetilsActivity.this, s);
                                        }
                                    });
                        })
                        .show(getFragmentManager(), NormalDialog.class.getSimpleName());
                break;
            case R.id.toolbar_right_tv://电子钥匙
                if (isMySelf && mInfoBean != null) {
                    // Without car info the first tap only starts the lookup, so a second tap is
                    // needed to open the dialog.
                    if(carInfoBean!=null){
                        new CarOperationAlertDialog.Builder(LongRentGiveDetilsActivity.this
                                , mInfoBean.getId(), carInfoBean, toolbar,true,"长租送车工单").create().show();
                    }else {
                        queryCarInfo();
                    }
                }
                break;
            case R.id.ll_allocation_car_info://配车信息
                if (mInfoBean == null) {
                    return;
                }
                intent = new Intent(this, LongRentMatchDetilsActivity.class);
                intent.putExtra("orderId", mInfoBean.getOrderId());
                // The match details screen is opened with its confirm button hidden.
                intent.putExtra("isShowOkButton", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public LongRentGivePresenter bindPresenter() {
        return new LongRentGivePresenter(this);
    }

    /**
     * Does nothing for an empty coordinate. setPackage limits the view intent to the Gaode app,
     * and a missing app's exception is caught and ignored.
     */
    public void openGaoDeMap(String gotoLatitude,String gotoLongitude) {
        try {
            if(TextUtils.isEmpty(gotoLatitude)||TextUtils.isEmpty(gotoLongitude)){
                return;
            }
            String url ="androidamap://navi?sourceApplication="+"我的位置"+"&poiname="+"车的位置"
                    +"&lat="+gotoLatitude+"&lon="+gotoLongitude+"&dev="+"0"+"&style="+"1";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.autonavi.minimap");
            this.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Coordinates are converted from Gaode to Baidu before the intent URI is built; element 0 goes
     * in as latitude and element 1 as longitude. Parse and launch errors are both swallowed.
     */
    public void openBaiduMap(String gotoLatitude,String gotoLongitude) {
        try {
            if(TextUtils.isEmpty(gotoLatitude)||TextUtils.isEmpty(gotoLongitude)){
                return;
            }
            //重新转换 高德转百度
            double[] gotoLang = MapUtil.gaoDeToBaidu(Double.parseDouble(gotoLatitude), Double.parseDouble(gotoLongitude));
            String url_map = "intent://map/direction?destination=latlng:"+String.valueOf(gotoLang[0])+
                    ","+String.valueOf(gotoLang[1])+
                    "|name:"+"车的位置"+
                    "&mode=driving&region="+"我的位置"+"&src="+"我的位置"+
                    "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = Intent.parseUri(url_map, 0);
            this.startActivity(intent);
        } catch (Exception e) {
            //未安装百度地图
        }
    }

    /**
     * Empty coordinates show the no-data text at once. Otherwise an AMap reverse geocode runs with
     * radius 200, and the township and the formatted address fill the two rows.
     */
    private void setLocationAddress(String LaMap, String LdMap) {
        if (TextUtils.isEmpty(LaMap) || TextUtils.isEmpty(LdMap)) {
            tvPickUpAddress.setText(mContext.getResources().getString(R.string.moudle_string_nodata));
            tvPickUpDetailsAddress.setText(mContext.getResources().getString(R.string.moudle_string_nodata));
            return;
        }
        GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        LatLonPoint lp = new LatLonPoint(Double.parseDouble(LaMap), Double.parseDouble(LdMap));
        RegeocodeQuery query = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // A failed code, a null result or a null address sets both rows to the no-data
                // text.
                if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    tvPickUpAddress.setText(mContext.getResources().getString(R.string.moudle_string_nodata));
                    tvPickUpDetailsAddress.setText(mContext.getResources().getString(R.string.moudle_string_nodata));
                    return;
                }
                String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                String township = regeocodeResult.getRegeocodeAddress().getTownship();
                tvPickUpAddress.setText(TextUtils.isEmpty(township) ? mContext.getResources().getString(R.string.moudle_string_nodata) : township);
                tvPickUpDetailsAddress.setText(TextUtils.isEmpty(formatAddress) ? mContext.getResources().getString(R.string.moudle_string_nodata) : formatAddress);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });
    }

    /**
     * The class-name field carries a numeric car state, which updates carInfoBean in place so the
     * next key dialog sees it. The update is skipped while car info is not loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getClassName()) && carInfoBean != null) {
            carInfoBean.state = Integer.valueOf(event.getClassName());
        }
    }

    /**
     * Only the finish screen's tag triggers a reload of both the order and the car.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkOrderFinish(OperateNotifyEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getClassName())) {
            if ("LongLeaseSongCheFinishActivity".equals(event.getClassName())) {
                getDetils();
                queryCarInfo();
            }
        }
    }

    /**
     * Any TransmitEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here ends the subscription that initView set up when the order ID was
        // present.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
