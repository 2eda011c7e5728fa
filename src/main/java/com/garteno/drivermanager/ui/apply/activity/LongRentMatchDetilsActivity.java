/*
 * Shows the details of one long-rent task and lets the user call the customer or move on to the
 * deploy screen. initView first fills the shared fields from the launching intent and renders
 * them, then asks the presenter for the detail by orderId and, on success, overwrites those fields
 * and renders again. Rendering ends by turning the delivery coordinates into a street address
 * through an asynchronous AMap reverse-geocode lookup, with the pickup name as the fallback. The
 * bottom button passes the current fields to LongRentMatchDeployActivity with request code 2, and
 * the car, model, licence and route flag it returns update the fields and the affected views.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.LongRentDetailBean;
import com.garteno.drivermanager.ui.apply.presenter.LongRentMatchListPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;

import java.util.Arrays;
import java.util.List;

/**
 * 长租任务详情页面
 */

public class LongRentMatchDetilsActivity extends BaseActivity<LongRentMatchListPresenter> implements View.OnClickListener {

    /**
     * Widget fields are package-private and assigned by LongRentMatchDetilsActivity$$ViewBinder;
     * they are null until it binds them.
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
    TextView tvPickDownTime;
    TextView tvLeaseTime;
    TextView tvName;
    TextView tvPhone;
    TextView tvNeed;
    TextView tvDeliveryInfo;
    TextView tvNumberCar;
    LinearLayout llNumberCar;
    TextView tvDeliveryPerson;
    LinearLayout llDeliveryPerson;
    NestedScrollView scrollLayout;
    TextView tvOk;
    LinearLayout llPhone;
    TextView tvModel;
    LinearLayout llModel;
    TextView tvOutlets;
    TextView tvOutletsTitle;

    TextView tvOptionalServiceContent;

    /**
     * Starts as the intent extra, is replaced by the id from the server detail, and is the value
     * the deploy screen receives.
     */
    private String orderId;
    private String startTime;
    private String endTime;
    private String days;
    private String realName;
    private String licence;
    private String mobile;
    private String model;
    private boolean useLine;
    /**
     * Read from the intent with a default of 0 and used only to pass on to the deploy screen.
     */
    private int page_type;
    /**
     * Defaults to true when the extra is absent; nothing after initView changes it.
     */
    private boolean isShowOkButton;//是否显示底部按钮

    /**
     * Comma-separated coordinate pair with latitude first, as parsed in setLocationAddress.
     */
    private String deliveryLocation;
    /**
     * Written only by the reverse-geocode callback and never cleared, so once an address resolves
     * it is shown instead of pickUpName.
     */
    private String deliveryLocationAddress;
    /**
     * carId, modelId, pickUpId and pickUpName are not read from the intent; they stay null until
     * the server detail or the deploy result fills them.
     */
    private String carId;
    private String modelId;
    private String pickUpId;
    private String pickUpName;
    private String optionalFees; //可选服务内容

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_longrentmatch_detils;
    }

    @Override
    protected void initView() {
        page_type = getIntent().getIntExtra("page_type", 0);

        orderId = getIntent().getStringExtra("orderId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        days = getIntent().getStringExtra("days");
        realName = getIntent().getStringExtra("realName");
        licence = getIntent().getStringExtra("licence");
        mobile = getIntent().getStringExtra("mobile");
        model = getIntent().getStringExtra("model");
        useLine = getIntent().getBooleanExtra("useLine", false);
        isShowOkButton = getIntent().getBooleanExtra("isShowOkButton", true);
        deliveryLocation = getIntent().getStringExtra("deliveryLocation");
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv,
                getString(R.string.moudle_32), getString(R.string.moudle_2));
        // Renders the intent values at once so the page is filled before the request returns.
        // Fields the intent does not carry, such as optionalFees and pickUpName, show their
        // fallbacks on this pass.
        initDataView();
        llPhone.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        // orderId may still be null here if the extra was missing; the callback either replaces
        // all fields and renders again, or only shows the error.
        getPresenter().queryLongRentDetailByKey(orderId, new ResultCallback<LongRentDetailBean>() {
            @Override
            public void onSuccess(LongRentDetailBean s, int tag) {
                // A null bean keeps the intent values on screen.
                if (s != null) {
                    // Each value is copied as returned, so a null from the server replaces a
                    // non-null intent value; page_type and isShowOkButton are not touched.
                    orderId = s.getId();
                    startTime = s.getStartTime();
                    endTime = s.getEndTime();
                    days = s.getDays();
                    realName = s.getRealName();
                    licence = s.getLicence();
                    mobile = s.getMobile();
                    model = s.getModel();
                    useLine = s.isUseLine();
                    pickUpId = s.getPickUpId();
                    pickUpName = s.getPickUpName();
                    carId = s.getCarId();
                    modelId = s.getModelId();
                    deliveryLocation = s.getDeliveryLocation();
                    optionalFees = s.getOptionalFees();
                    // The second render repeats every view update, including a new reverse-geocode
                    // lookup.
                    initDataView();
                }
            }

            @Override
            public void onError(String error, int tag) {
                // On failure only a toast appears, and the intent values stay displayed.
                new DialogUtil().showToastNormal(LongRentMatchDetilsActivity.this,error);
            }
        });
    }

    /**
     * setNeed and isVisibleDeliveryInfo run first because the latter sets the bottom button label.
     * setLocationAddress runs last because its text may arrive only later, from the geocode
     * callback.
     */
    private void initDataView() {
        setNeed();
        isVisibleDeliveryInfo();

        tvPickUpTime.setText(!TextUtils.isEmpty(startTime) ? startTime : "");
        tvPickDownTime.setText(!TextUtils.isEmpty(endTime) ? endTime : "");
        // The day count is joined with a string-resource suffix, so days "30" becomes "30"
        // followed by that text; an empty count leaves the view blank.
        tvLeaseTime.setText(!TextUtils.isEmpty(days) ? days + getResources().getString(R.string.moudle_56) : "");
        tvName.setText(!TextUtils.isEmpty(realName) ? realName : "");
        tvPhone.setText(!TextUtils.isEmpty(mobile) ? mobile : "");
        tvModel.setText(!TextUtils.isEmpty(model) ? model : "");
        // The delivery person row shows the same realName as the name row.
        tvDeliveryPerson.setText(!TextUtils.isEmpty(realName) ? realName : "");
        // Unlike the other rows, an empty optionalFees shows a fixed placeholder text instead of a
        // blank.
        tvOptionalServiceContent.setText(!TextUtils.isEmpty(optionalFees) ? optionalFees : "无");

        tvOk.setVisibility(isShowOkButton ? View.VISIBLE : View.GONE);

        setLocationAddress();
    }

    /**
     * 是否显示交车信息
     */
    private void isVisibleDeliveryInfo() {
        // An empty licence hides the delivery section and gives the button one label. A non-empty
        // licence shows the section, uses the other label and fills in the licence text.
        if (TextUtils.isEmpty(licence)) {
            tvDeliveryInfo.setVisibility(View.GONE);
            llNumberCar.setVisibility(View.GONE);
            llDeliveryPerson.setVisibility(View.GONE);
            tvOk.setText(getResources().getString(R.string.moudle_30));
        } else {
            tvDeliveryInfo.setVisibility(View.VISIBLE);
            llNumberCar.setVisibility(View.VISIBLE);
            llDeliveryPerson.setVisibility(View.VISIBLE);
            tvOk.setText(getResources().getString(R.string.moudle_31));
            setDeliveryInfo();
        }
    }

    /**
     * 交车信息
     */
    private void setDeliveryInfo() {
        tvOk.setText(getResources().getString(R.string.moudle_31));
        tvNumberCar.setText(!TextUtils.isEmpty(licence) ? licence : "");
    }

    /**
     * 是否需要路线
     */
    private void setNeed() {
        // Only the text differs between the branches; both use the same color resource.
        if (useLine) {
            tvNeed.setText(getResources().getString(R.string.moudle_25));
            tvNeed.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            tvNeed.setText(getResources().getString(R.string.moudle_26));
            tvNeed.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * 打电话
     */
    public void onCallPhone(String phoneNum) {
        // An empty number shows no dialog at all.
        if (!TextUtils.isEmpty(phoneNum)) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("打电话给 " + phoneNum);
            builder.setNegativeButton("取消",
                    (dialog, which) -> dialog.dismiss());

            builder.setPositiveButton("拨打", (dialog, which) -> {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                // ACTION_CALL needs CALL_PHONE at runtime. Without it the dialer is opened with the
                // number instead, and no permission is requested here.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                    intent.setAction(Intent.ACTION_DIAL);
                mContext.startActivity(intent);
                // The dialog closes after the call or dialer activity has been started.
                dialog.dismiss();
            });
            builder.create().show();
        }
    }

    /**
     * 服务地址坐标转换为地址
     */
    private void setLocationAddress() {
        // Without a location no lookup starts, and the text falls straight back to the pickup
        // name.
        if (!TextUtils.isEmpty(deliveryLocation)) {
            // For example "31.2,121.4" splits into two parts and becomes the point at latitude
            // 31.2, longitude 121.4. Both parts must parse as decimal numbers, and a single part
            // skips the lookup.
            List<String> result = Arrays.asList(deliveryLocation.split(","));
            if (result.size() > 1) {
                GeocodeSearch geocoderSearch = new GeocodeSearch(this);  //坐标转地址
                LatLonPoint lp = new LatLonPoint(Double.parseDouble(result.get(0)), Double.parseDouble(result.get(1)));
                // Searches within 200 meters of the point, treating the coordinates as AMap's own
                // coordinate system.
                RegeocodeQuery query = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);  //坐标转地址
                geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {  //坐标转地址
                        // A missing result keeps any earlier address; the text is refreshed either
                        // way.
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                            deliveryLocationAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        }
                        setLocationAddressText();
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    }
                });
            } else {
                setLocationAddressText();
            }
        } else {
            setLocationAddressText();
        }
    }

    private void setLocationAddressText() {
        // Title and body switch together: a resolved address selects one title resource and shows
        // the address. Otherwise the other title appears with pickUpName, or a blank.
        tvOutletsTitle.setText(!TextUtils.isEmpty(deliveryLocationAddress) ? getResources().getString(R.string.songche_9) : getResources().getString(R.string.moudle_54));
        if (!TextUtils.isEmpty(deliveryLocationAddress)) {
            tvOutlets.setText(deliveryLocationAddress);
        } else {
            tvOutlets.setText(!TextUtils.isEmpty(pickUpName) ? pickUpName : "");
        }
    }

    @Override
    public void onClick(View v) {
        // Only llPhone and tvOk get this listener in initView, so these two cases cover every
        // click it receives.
        switch (v.getId()) {
            case R.id.ll_phone://电话
                onCallPhone(mobile);
                break;
            case R.id.tv_ok://底部按钮
                // Hands over the current field values, which may come from the intent, the server
                // or an earlier result. Request code 2 is the code onActivityResult matches.
                Intent intent = new Intent(this, LongRentMatchDeployActivity.class);
                intent.putExtra("page_type", page_type);
                intent.putExtra("orderId", orderId);
                intent.putExtra("licence", licence);
                intent.putExtra("model", model);
                intent.putExtra("useLine", useLine);
                intent.putExtra("carId", carId);
                intent.putExtra("modelId", modelId);
                intent.putExtra("pickUpId", pickUpId);
                intent.putExtra("pickUpName", pickUpName);
                intent.putExtra("deliveryLocation", deliveryLocation);
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    public LongRentMatchListPresenter bindPresenter() {
        return new LongRentMatchListPresenter(this);
    }

    /**
     * 回传信息，跟新页面UI
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results, other request codes and results without data.
        if (resultCode == Activity.RESULT_OK && requestCode == 2 && data != null) {
            // carId, model and licence are overwritten as returned, nulls included, and a missing
            // useLine extra reads as false.
            carId = data.getStringExtra("carId");
            model = data.getStringExtra("model");
            licence = data.getStringExtra("licence");
            useLine = data.getBooleanExtra("useLine", false);

            // The delivery section is redrawn only for a non-empty licence; with an empty one it
            // keeps its earlier state.
            if (!TextUtils.isEmpty(licence)) {
                setDeliveryInfo();
                isVisibleDeliveryInfo();
            }
            // The route text is refreshed whatever the licence is.
            setNeed();
        }
    }
}
