/*
 * Shows one network point's management screen and lets the user toggle its operation and its
 * over-range parking. The launching intent supplies the point id, vehicle count, operating state
 * and over-park values, and initIntent paints the start/stop buttons and the parking row from
 * them. Button taps send Retrofit requests on the io scheduler, with results handled on the main
 * thread, which repaint the buttons or the row. Rows open AvailableVehiclesActivity or the history
 * screen with the current values. NetPointBeanEvent messages, received between onCreate's register
 * and onDestroy's unregister, overwrite the count, remark and over-park fields that later requests
 * and intents send.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.StringUtils;
import com.garteno.drivermanager.view.CommomBottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LatticeMangerActivity extends BaseActivity  {
    /**
     * Filled by the generated binder, which writes these package-private fields directly; they are
     * null before binding and after unbind.
     */
    Toolbar toolbar;//toolbar头部
    CollapsingToolbarLayout collapsingToolbarLayout;//掌控布局中的部分
    TextView latticeMangerStartOperation;//启动营运
    TextView latticeMangerStopOperation;//停止运营
    TextView latticeMangerNumberVehicles;//可用车辆数
    RelativeLayout llLatticeMangerNumberVehicles;//跳转到可用车辆数界面
    RelativeLayout llLatticeMangerNumberVehiclesHistory;//跳转到可用车辆历史纪录的界面
    AppCompatImageButton toolbarReturnIv;//返回按钮
    TextView tvSubtitle;//工具栏副标题
    TextView toolbarRightTv;//工具栏右侧标签
    EditText tvActivityNetSearchContent;//网点搜索
    ImageView ivSearch;//网点搜索的放大镜
    EditText editText;//点搜索的输入框
    ImageView ivClear;//清空输入框
    AppBarLayout appBar;//整个布局
    RelativeLayout ll_lattice_manger_isallowpark;//是否超范围停车
    RelativeLayout ll_lattice_manger_number_oarkset;//超范围停车的额度
    /**
     * Shows 是 or 否; initIntent, closeSuperParkManger and MsgInfoEvent change it together with the
     * quota row's visibility.
     */
    TextView tv_lattice_manger_isallowparkstate;
    /**
     * Stays "" unless the intent carries a non-empty pointId. It is sent as pointId by all three
     * requests and in every outgoing intent.
     */
    private String pointId="";
    /**
     * Replaced by a type "1" event with a non-empty count, so later navigation carries the updated
     * number.
     */
    private String vehiclesNumber="";
    /**
     * Changes only through a type "1" event with a non-empty remark; both start and stop send it.
     */
    private String remark = "";//备注提交需要用
    private String operateState="";//运营状态
    /**
     * Read only by initIntent, and "1" means over-range parking is on. closeSuperParkManger sends
     * "0" without updating this field.
     */
    private String  overParkFlag="";
    /**
     * Count and fee are sent back with closeSuperPark and passed to the quota screen. A type "2"
     * event overwrites both.
     */
    private String  overParkCount="";
    private String  overParkFee="";
    /**
     * Registers for NetPointBeanEvent, which other screens post; onDestroy removes this
     * registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_lattice_manger;
    }
    @Override
    protected void initView() {
        initIntent();
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, "网点管理", "网点详情");
    }

    private void initIntent() {
        // Every field is read only when pointId is non-empty; otherwise all keep "". The branches
        // below then show 否 with the quota row hidden, and only start enabled. Extras other than
        // pointId may be absent and come back null.
        if(!StringUtils.isEmpty(getIntent().getStringExtra("pointId"))){
            pointId=getIntent().getStringExtra("pointId");
            vehiclesNumber=getIntent().getStringExtra("vehiclesNumber");
            operateState=getIntent().getStringExtra("operateState");
            overParkFlag=getIntent().getStringExtra("overParkFlag");
            overParkCount=getIntent().getStringExtra("overParkCount");
            overParkFee=getIntent().getStringExtra("overParkFee");
            latticeMangerNumberVehicles.setText(vehiclesNumber);
        }
        // Only the exact string "1" counts as on, so null, "" or "0" all show 否 and hide the quota
        // row.
        if("1".equals(overParkFlag)){
            tv_lattice_manger_isallowparkstate.setText("是");
            ll_lattice_manger_number_oarkset.setVisibility(View.VISIBLE);
        }else{
            tv_lattice_manger_isallowparkstate.setText("否");
            ll_lattice_manger_number_oarkset.setVisibility(View.GONE);
        }
        // "0" (operating, PointDetailBean.operateState) leaves only stop enabled. Any other value,
        // including null or "", leaves only start enabled, so exactly one button is active.
        if("0".equals(operateState)){
            latticeMangerStopOperation.setTextColor(getResources().getColor(R.color.theme_color));
            latticeMangerStopOperation.setBackgroundResource(R.drawable.bg_corner_gray_theme);
            latticeMangerStartOperation.setTextColor(getResources().getColor(R.color.color_7f));
            latticeMangerStartOperation.setBackgroundResource(R.drawable.bg_corner_gray_color);
            latticeMangerStopOperation.setEnabled(true);
            latticeMangerStartOperation.setEnabled(false);
        }else{
            latticeMangerStartOperation.setTextColor(getResources().getColor(R.color.theme_color));
            latticeMangerStartOperation.setBackgroundResource(R.drawable.bg_corner_gray_theme);
            latticeMangerStopOperation.setTextColor(getResources().getColor(R.color.color_7f));
            latticeMangerStopOperation.setBackgroundResource(R.drawable.bg_corner_gray_color);
            latticeMangerStopOperation.setEnabled(false);
            latticeMangerStartOperation.setEnabled(true);
        }
    }

    /**
     * This screen has no presenter; it makes its requests itself.
     */
    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    /**
     * Each case id must match a listener set by the binder. Ids bound without a listener never
     * arrive here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lattice_manger_start_operation://启动运营
                startLatticeManger();
                break;
            case R.id.lattice_manger_stop_operation://停止运营
                stopLatticeManger();
                break;
            case R.id.ll_lattice_manger_number_vehicles://跳到可用车辆管理界面
                // This intent has no "tag" extra, which AvailableVehiclesActivity uses to tell
                // plain vehicle editing from quota setting.
                Intent intent = new Intent(this, AvailableVehiclesActivity.class);
                intent.putExtra("pointId",pointId);
                intent.putExtra("vehiclesNumber",vehiclesNumber);
                startActivity(intent);
                break;
            case R.id.ll_lattice_manger_number_vehicles_history://跳到历史界面
                Intent intentChangeCarking = new Intent(this, ChangeCarkingHistoryActivity.class);
                intentChangeCarking.putExtra("pointId",pointId);
                startActivity(intentChangeCarking);
                break;
            case R.id.ll_lattice_manger_isallowpark://是否超范围停车
                // 是 opens quota setting, 否 sends the close request, and cancel only lets the
                // dialog stay or be dismissed by touching outside.
                CommomBottomDialog commomDialog = new CommomBottomDialog(this);
                commomDialog.setCanceledOnTouchOutside(true);
                commomDialog.setClicklistener(new CommomBottomDialog.ClickListenerInterface() {
                    @Override
                    public void doYes() {//是 跳转设置超范围停车的额度
                        commomDialog.dismiss();
                        Intent intent = new Intent(LatticeMangerActivity.this, AvailableVehiclesActivity.class);
                        intent.putExtra("tag",true);//区分是设置额度还是现在可用车辆
                        intent.putExtra("overParkCount",overParkCount);
                        intent.putExtra("overParkFee",overParkFee);
                        intent.putExtra("pointId",pointId);
                        intent.putExtra("vehiclesNumber",vehiclesNumber);
                        startActivity(intent);
                    }

                    @Override
                    public void doNo() {//否 请求数据关闭超范围停车
                        // The request runs asynchronously, so the dialog closes before its result
                        // arrives and the row updates later in onSuccees.
                        closeSuperParkManger();
                        commomDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                    }
                });
                commomDialog.show();
                break;
            case R.id.ll_lattice_manger_number_oarkset://是否超范围停车的额度
                // Same extras as the dialog's 是 path. Tapping an existing quota goes straight to
                // editing it.
                Intent intent1 = new Intent(this, AvailableVehiclesActivity.class);
                intent1.putExtra("tag",true);//区分是设置额度还是现在可用车辆
                intent1.putExtra("overParkCount",overParkCount);
                intent1.putExtra("overParkFee",overParkFee);
                intent1.putExtra("pointId",pointId);
                intent1.putExtra("vehiclesNumber",vehiclesNumber);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 停止运营
     */
    private void stopLatticeManger() {
        // Builds the request from the current pointId and remark. The subscription is stored in
        // the inherited mSubscription, which each request overwrites, so it holds only the latest
        // call.
        BaseParamMap stringObjectMap = new BaseParamMap();
        stringObjectMap.putStringParam("pointId", pointId);
        stringObjectMap.putStringParam("remark",remark);
        mSubscription=RetrofitFactory.INSTANCE.getAPI().getPointStop(stringObjectMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(LatticeMangerActivity.this,true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<String> pointhistoryBean) throws Exception {
                        new DialogUtil().showToastNormal(LatticeMangerActivity.this, "停止运营成功");
                        // On success, start becomes the only enabled button, the same state
                        // initIntent shows for any operateState other than "0".
                        latticeMangerStartOperation.setTextColor(getResources().getColor(R.color.theme_color));
                        latticeMangerStartOperation.setBackgroundResource(R.drawable.bg_corner_gray_theme);
                        latticeMangerStopOperation.setTextColor(getResources().getColor(R.color.color_7f));
                        latticeMangerStopOperation.setBackgroundResource(R.drawable.bg_corner_gray_color);
                       latticeMangerStartOperation.setEnabled(true);
                       latticeMangerStopOperation.setEnabled(false);
                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        super.onFailure(e, isNetWorkError);
                        new DialogUtil().showToastNormal(LatticeMangerActivity.this, e.getMessage());
                        // On failure the point is still operating, so stop is re-enabled and start
                        // stays off; the toast shows the error's message.
                        latticeMangerStopOperation.setTextColor(getResources().getColor(R.color.theme_color));
                        latticeMangerStopOperation.setBackgroundResource(R.drawable.bg_corner_gray_theme);
                        latticeMangerStartOperation.setTextColor(getResources().getColor(R.color.color_7f));
                        latticeMangerStartOperation.setBackgroundResource(R.drawable.bg_corner_gray_color);
                        latticeMangerStartOperation.setEnabled(false);
                        latticeMangerStopOperation.setEnabled(true);
                    }
                });
    }
    /**
     * 关闭超范围停车
     */
    private void closeSuperParkManger() {
        // Sends flag "0" together with the current count and fee, so the server receives the
        // existing quota values along with the switch-off.
        BaseParamMap stringObjectMap = new BaseParamMap();
        stringObjectMap.putStringParam("overParkFlag", "0");
        stringObjectMap.putStringParam("pointId", pointId);
        stringObjectMap.putStringParam("overParkCount",overParkCount);
        stringObjectMap.putStringParam("overParkFee",overParkFee);
        mSubscription=RetrofitFactory.INSTANCE.getAPI().closeSuperPark(stringObjectMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(LatticeMangerActivity.this,true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<String> pointhistoryBean) throws Exception {
                        // The row changes only after the server accepts the request; the quota row
                        // is hidden to match 否.
                        tv_lattice_manger_isallowparkstate.setText("否");
                        ll_lattice_manger_number_oarkset.setVisibility(View.GONE);
                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        super.onFailure(e, isNetWorkError);
                        // On failure only a toast is shown; the row keeps showing 是 and the quota
                        // row stays visible.
                        new DialogUtil().showToastNormal(LatticeMangerActivity.this, e.getMessage());
                    }
                });
    }
    /**
     * 启动运营
     */

    private void startLatticeManger() {
        // Mirror of stopLatticeManger against getPointStart, with the same pointId and remark
        // parameters.
        BaseParamMap stringObjectMap = new BaseParamMap();
        stringObjectMap.putStringParam("pointId", pointId);
        stringObjectMap.putStringParam("remark",remark);
        mSubscription=RetrofitFactory.INSTANCE.getAPI().getPointStart(stringObjectMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(LatticeMangerActivity.this,true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<String> pointhistoryBean) throws Exception {
                        new DialogUtil().showToastNormal(LatticeMangerActivity.this, "启动运营成功");
                        // On success, stop becomes the only enabled button, matching initIntent's
                        // "0" branch.
                        latticeMangerStopOperation.setTextColor(getResources().getColor(R.color.theme_color));
                        latticeMangerStopOperation.setBackgroundResource(R.drawable.bg_corner_gray_theme);
                        latticeMangerStartOperation.setTextColor(getResources().getColor(R.color.color_7f));
                        latticeMangerStartOperation.setBackgroundResource(R.drawable.bg_corner_gray_color);
                        latticeMangerStartOperation.setEnabled(false);
                        latticeMangerStopOperation.setEnabled(true);
                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        super.onFailure(e, isNetWorkError);
                        new DialogUtil().showToastNormal(LatticeMangerActivity.this, e.getMessage());
                        // On failure the point is still stopped, so start is re-enabled and stop
                        // disabled again.
                        latticeMangerStartOperation.setTextColor(getResources().getColor(R.color.theme_color));
                        latticeMangerStartOperation.setBackgroundResource(R.drawable.bg_corner_gray_theme);
                        latticeMangerStopOperation.setTextColor(getResources().getColor(R.color.color_7f));
                        latticeMangerStopOperation.setBackgroundResource(R.drawable.bg_corner_gray_color);
                        latticeMangerStartOperation.setEnabled(true);
                        latticeMangerStopOperation.setEnabled(false);
                    }
                });
    }


        @Override
    protected void onDestroy() {
        // Unregisters after super.onDestroy, pairing with onCreate's register; no events are
        // delivered to the destroyed activity after this.
        super.onDestroy();
            EventBus.getDefault().unregister(this);
    }
    /**
     * ThreadMode.MAIN delivers on the main thread, which lets the handler touch views directly.
     * Events of types other than "1" and "2" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
      public void MsgInfoEvent(NetPointBeanEvent event) {
        KLog.e("===",event.toString());
        if("1".equals(event.getType())){
            // An empty count (the remark editor's event) keeps the earlier one.
            if(!StringUtils.isEmpty(event.getAvaCarNumber())){
                latticeMangerNumberVehicles.setText(event.getAvaCarNumber());
                vehiclesNumber = event.getAvaCarNumber();
            }
            // An empty remark leaves the earlier remark in place for the next start or stop
            // request.
            if(!StringUtils.isEmpty(event.getRemak())){
                remark = event.getRemak();
            }

        }else if("2".equals(event.getType())){
            KLog.e("===1",event.toString());
            tv_lattice_manger_isallowparkstate.setText("是");
            ll_lattice_manger_number_oarkset.setVisibility(View.VISIBLE);
            overParkCount=event.getAvaCarNumber();
            overParkFee=event.getRemak();
        }
    }
}
