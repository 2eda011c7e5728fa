/*
 * Screen for adjusting a point's parking space count. It works in one of two modes, chosen by the
 * boolean "tag" intent extra: the normal count with a text remark, or the over-park count with a
 * fee. initIntent reads the starting values, the minus and plus buttons change availableNumber,
 * and either save control sends the count through getData or getCanSuperParkData. On success the
 * result is stored in shared preferences, posted as a NetPointBeanEvent, and the screen closes.
 * The activity also listens for these events to refresh its remark or fee field.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.BaseResultEntity;
import com.garteno.drivermanager.api.retrofit.BaseObserver;
import com.garteno.drivermanager.api.retrofit.RetrofitFactory;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.bean.NetPointBeanEvent;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.SharedPreferencesUtils;
import com.garteno.drivermanager.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 可用车位数
 */
public class AvailableVehiclesActivity extends BaseActivity {
    /**
     * Count shown in availableVehiclesNumber and sent on save. The minus button and initIntent
     * keep it at zero or above; plus has no upper limit.
     */
    private int availableNumber = 0;
    /**
     * Stays empty when the intent has no "pointId" extra, and the save requests then send an empty
     * id.
     */
    private String pointId = "";
    private String remark = "";
    /**
     * Read from the intent only in over-park mode. The request sends the fee field's current text,
     * not this value.
     */
    private String overParkFee = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; MsgInfoEvent receives events only between the two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_available_vehicles;
    }

    @Override
    protected void initView() {
        // initIntent runs before the watcher is attached, so an initial fee written into the fee
        // field skips the formatting below.
        initIntent();
        tv_available_vehicles_moneyremarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Keeps the fee field a decimal amount by rewriting the text. Each setText fires this
            // method again with the new text, and the nested pass finds nothing left to change,
            // which ends the recursion.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().contains(".")) {
                    // Digits after the point are length minus one minus the point index. For
                    // "12.345" the point is at 2, giving 6-1-2 = 3 digits, so the text is cut at
                    // index 5 to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        tv_available_vehicles_moneyremarks.setText(s);
                    }
                }
                // A lone point becomes "0.", so a typed "." turns into an amount with a leading
                // zero.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    tv_available_vehicles_moneyremarks.setText(s);
                }
                // A leading zero followed by anything other than a point is cut back to "0": "05"
                // becomes "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        tv_available_vehicles_moneyremarks.setText(s.subSequence(0, 1));
                        return;
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Applies the shared toolbar setup with this screen's title and subtitle strings.
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, "调整车位数", "网点管理");
    }

    private void initIntent() {
        // Without a pointId nothing is read. The count stays at zero and both rows keep their
        // layout visibility.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("pointId"))) {
            pointId = getIntent().getStringExtra("pointId");
            // Integer.valueOf throws NumberFormatException when "vehiclesNumber" is missing or not
            // a whole number. It is parsed in both modes, even though over-park mode replaces it
            // two lines later.
            availableNumber = Integer.valueOf(getIntent().getStringExtra("vehiclesNumber"));
            // Over-park mode takes the count from "overParkCount", shows the fee row, hides the
            // remark row and relabels the count.
            if (getIntent().getBooleanExtra("tag", false)) {
                availableNumber = Integer.valueOf(getIntent().getStringExtra("overParkCount"));
                overParkFee = getIntent().getStringExtra("overParkFee");
                if (overParkFee != null && !TextUtils.isEmpty(overParkFee)) {
                    tv_available_vehicles_moneyremarks.setText(overParkFee);
                }
                rel_available_vehicles_moneyremarks.setVisibility(View.VISIBLE);
                relAvailableVehiclesRemarks.setVisibility(View.GONE);
                tv_superparkcount.setText("超停车位数");
            } else {
                rel_available_vehicles_moneyremarks.setVisibility(View.GONE);
                relAvailableVehiclesRemarks.setVisibility(View.VISIBLE);
            }
            // Negative counts from the intent are shown as zero, so -3 becomes 0.
            availableNumber = availableNumber < 0 ? 0 : availableNumber;
            availableVehiclesNumber.setText("" + availableNumber);
        }
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter is bound; the requests are made directly from this activity.
        return null;
    }

    /**
     * Package-private rather than private, so the view binder in the same package can assign them.
     */
    AppBarLayout appBar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    ImageView availableVehiclesDelect;
    TextView availableVehiclesNumber;
    TextView tv_superparkcount;
    ImageView availableVehiclesAdd;
    LinearLayout relAvailableVehiclesRemarks;
    LinearLayout rel_available_vehicles_moneyremarks;
    RelativeLayout relAvailableVehiclesSave;
    TextView tvAvailableVehiclesRemarks;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    Toolbar toolbar;
    Button btAvailableVehiclesSave;
    EditText tv_available_vehicles_moneyremarks;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.available_vehicles_delect:
                // The decrement stops at zero: 3 becomes 2, and 0 stays 0.
                availableNumber = availableNumber > 0 ? availableNumber - 1 : availableNumber;
                availableVehiclesNumber.setText("" + availableNumber);
                break;
            case R.id.available_vehicles_add:
                availableNumber++;
                availableVehiclesNumber.setText("" + availableNumber);
                break;
            case R.id.rel_available_vehicles_remarks:
                // Opened with startActivity, so no result is read here. The remark field changes
                // only when a type "1" event reaches MsgInfoEvent.
                Intent intent = new Intent(this, EditVoiceActivity.class);
                intent.putExtra("remark", tvAvailableVehiclesRemarks.getText().toString());
                intent.putExtra("title", "网点管理");
                startActivity(intent);
                break;
            case R.id.rel_available_vehicles_save:
                // The "tag" extra is read again at click time, so both save controls send the
                // request that matches the mode set up in initIntent.
                if (getIntent().getBooleanExtra("tag", false)) {
                    getCanSuperParkData();
                } else {
                    getData();
                }
                break;
            case R.id.bt_available_vehicles_save:
                if (getIntent().getBooleanExtra("tag", false)) {
                    getCanSuperParkData();
                } else {
                    getData();
                }
                break;
        }
    }


    /**
     * 调整车位数请求
     */
    private void getData() {
        // Sends pointId, the remark text and the count as parkTotal. The call runs on the IO
        // scheduler and its callbacks run on the main thread.
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putStringParam("pointId", pointId);
        baseParamMap.putStringParam("remark", tvAvailableVehiclesRemarks.getText().toString());
        baseParamMap.putStringParam("parkTotal", availableNumber + "");
        mSubscription = RetrofitFactory.INSTANCE.getAPI()
                .getPointUpdate(baseParamMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    protected void onSuccees(BaseResultEntity<String> baseResultEntity) throws Exception {
                        new DialogUtil().showToastNormal(AvailableVehiclesActivity.this, "调整车位数成功");
                        // Saved under the "remark" preference key, the same key the over-park save
                        // writes its fee to.
                        SharedPreferencesUtils.setParam(AvailableVehiclesActivity.this, "remark", tvAvailableVehiclesRemarks.getText().toString());
                        // This activity is still registered here, so its own MsgInfoEvent also
                        // receives the event. It sets the remark field to the text it already
                        // holds before finish closes the screen.
                        EventBus.getDefault().post(new NetPointBeanEvent("1", availableNumber + "", tvAvailableVehiclesRemarks.getText().toString()));
                        finish();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        super.onFailure(e, isNetWorkError);
                        new DialogUtil().showToastNormal(AvailableVehiclesActivity.this, e.getMessage() + "");
                    }
                });

    }

    /**
     * 调整超停车位数请求
     */
    private void getCanSuperParkData() {
        BaseParamMap baseParamMap = new BaseParamMap();
        // Sends the over-park flag, the count and the trimmed fee text to closeSuperPark.
        baseParamMap.putStringParam("overParkFlag", "1");
        baseParamMap.putStringParam("pointId", pointId);
        baseParamMap.putStringParam("overParkCount", availableNumber + "");
        baseParamMap.putStringParam("overParkFee", tv_available_vehicles_moneyremarks.getText().toString().trim());
        mSubscription = RetrofitFactory.INSTANCE.getAPI()
                .closeSuperPark(baseParamMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    protected void onSuccees(BaseResultEntity<String> baseResultEntity) throws Exception {
                        //数据返回成功
                        SharedPreferencesUtils.setParam(AvailableVehiclesActivity.this, "remark", tv_available_vehicles_moneyremarks.getText().toString());
                        // Type "2" tells subscribers, this activity included, that the fee
                        // changed. Unlike getData, no toast is shown on success.
                        EventBus.getDefault().post(new NetPointBeanEvent("2", availableNumber + "", tv_available_vehicles_moneyremarks.getText().toString()));
                        finish();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failure is passed only to the base observer; no message is shown here.
                        super.onFailure(e, isNetWorkError);
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type "1" updates the remark text and type "2" the fee field, which also runs the fee
     * watcher. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MsgInfoEvent(NetPointBeanEvent msg) {

        if ("1".equals(msg.getType())) {
            tvAvailableVehiclesRemarks.setText(msg.getRemak());
        } else if ("2".equals(msg.getType())) {
            tv_available_vehicles_moneyremarks.setText(msg.getRemak());
        }
    }
}
