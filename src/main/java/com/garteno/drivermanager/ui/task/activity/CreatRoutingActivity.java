/*
 * Shows one patrol work order for one car. It reads the order id, car id, car number and car info
 * from the starting intent, then asks the presenter for the order's parts each time the screen
 * resumes. For each part it draws a count badge on the matching car-part label and stores the part
 * id in that label's tag. Taps reach onClick through the binder, which uses the stored order and
 * the tagged part id to start the matching entry, history, photo or finish screen. Car info for
 * the electronic key dialog comes from the intent or a separate query, and EventBus state events,
 * registered in initView and unregistered in onDestroy, update its state.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.PllingOrderBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.ui.apply.activity.FinishRoutingActivity;
import com.garteno.drivermanager.ui.apply.activity.NewEntryPhotoActivity;
import com.garteno.drivermanager.ui.apply.activity.VDHistoryCarActivity;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.apply.presenter.PollingManagerPresenter;
import com.garteno.drivermanager.ui.district.activity.CarOutSideEntryActivity;
import com.garteno.drivermanager.ui.task.presenter.CarPatroPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Patrol work order screen: shows the car parts with their badge counts and opens the entry for each part.
 */
public class CreatRoutingActivity extends BaseActivity<CarPatroPresenter> {
    /**
     * The package-private view fields below are written directly by the generated binder in this
     * package. Renaming one or making it private breaks binding.
     */
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    TextView tv_left_mirror;
    TextView tv_front_guard;
    TextView tv_right_mirror;
    TextView tv_front_side;
    TextView tv_left_whell;
    TextView tv_left_door;
    TextView tv_left_behind_wheel;
    TextView tv_left_after;
    TextView tv_right_front_side;
    TextView tv_right_frontwheel;
    TextView tv_right_cardoor;
    TextView tv_right_afterwheel;
    TextView tv_right_afterside;
    TextView tv_car_below;
    TextView tv_realcover;
    TextView tv_afterbumper;
    TextView tv_hood;
    TextView tv_carinside;


    /**
     * Comes from the raw "workOrderId" extra. It is used for the part query, the key dialog and
     * the finish screen, while part entry screens get the id from the loaded order's work entity
     * instead.
     */
    private String workOrderId;
    /**
     * Copied from the "car_id" extra and may be null. The `+ ""` concatenations below then send
     * the text "null".
     */
    private String carId;
    private String carNumber;
    /**
     * Serialized car info passed in by the caller. If the caller passed none, it stays null until
     * queryCarInfo succeeds. While it is null the key button does nothing and state events are
     * dropped.
     */
    private CarInfoBean carinfo;


    ImageView iv_white_fronthood;
    ImageView iv_white_turkcover;
    ImageView iv_white_carin;
    ImageView iv_white_afterbumper;
    ImageView iv_white_front;
    ImageView iv_white_rightdoor;
    ImageView iv_white_rightafter;
    ImageView iv_white_rightfront;
    ImageView iv_white_rightfrontwheel;
    ImageView iv_white_leftdoor;
    ImageView iv_white_leftafter;
    ImageView iv_white_leftafterweel;
    ImageView iv_white_rightafterwheel;
    ImageView iv_white_leftmirror;
    ImageView iv_white_leftfront;
    ImageView iv_white_leftfrontwheel;
    ImageView iv_white_carbottom;
    ImageView iv_vdhistory;
    ImageView iv_white_rightmirror;

    CollapsingToolbarLayout collapsing_toolbar_layout;
    AppBarLayout app_bar;
    TextView tv_carhealth;

    /**
     * Holds the last non-null order returned by getCarpatro. Every onClick branch is gated on it
     * and its work entity, so taps before the first successful load are ignored.
     */
    private PllingOrderBean pllingOrderBean;


    @Override
    public int getLayoutId() {
        // This layout must contain every id the binder looks up, including the toolbar ids taken
        // from the common module's R.
        return R.layout.moudle_activity_dispolorder_layout;
    }


    /**
     * Reads the intent extras and sets up the toolbar. toolbar_right_tv and the app bar views are
     * used directly, so they must already be bound when this runs.
     */
    @Override
    protected void initView() {
        // The isRegistered check stops a second initView call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }


        workOrderId=getIntent().getStringExtra("workOrderId");
        carId=getIntent().getStringExtra("car_id");
        carNumber=getIntent().getStringExtra("carNumber");
        // getSerializableExtra returns null when the caller passed no "carInfo". That null is what
        // triggers queryCarInfo below.
        carinfo= (CarInfoBean) getIntent().getSerializableExtra("carInfo");
        toolbar_right_tv.setText("电子钥匙");
        // carNumber is concatenated as it is, so a missing extra shows "null" in the titles. The
        // two titles differ only by the dash after the label.
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "巡检工单-" + carNumber, "巡检工单" + carNumber);
        // The query is asynchronous, so carinfo may still be null when the user first taps the key
        // button.
        if (carinfo==null){
            queryCarInfo();
        }


    }

    /**
     * Reloading here, not in initView, refreshes the badges every time the user comes back from a
     * part entry screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCarpatro();
    }

    /**
     * Nothing is restored from the saved bundle on this screen.
     */
    @Override
    public void initmap(Bundle mSavedInstanceState) {

    }

    /**
     * The presenter returned here is what getPresenter() yields in getCarpatro.
     */
    @Override
    public CarPatroPresenter bindPresenter() {
        return new CarPatroPresenter(this);
    }
    /**
     * Sends workOrderId and carId to the presenter's getCarPratro. On success it stores the order
     * and redraws. On failure it shows the error as a toast and keeps the previous order and
     * badges.
     */
    private void getCarpatro(){
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", workOrderId);
        // carId + "" gives the string form, so a null carId becomes "null".
        map.putStringParam("carId", carId + "");
        //判断是否有巡检单
        getPresenter().getCarPratro(map.toMap(), new ResultCallback<PllingOrderBean>() {
            @Override
            public void onSuccess(PllingOrderBean result, int tag) {

                // A null result leaves pllingOrderBean and the screen as they were, so earlier
                // badges stay visible.
                if (result!=null){
                    // Stored before redrawing, so any later tap uses the order whose tags are
                    // being set.
                    pllingOrderBean=result;
                    initUI(result);
                }
            }
            @Override
            public void onError(String error, int tag) {
                // The error text goes to a toast only. pllingOrderBean is not reset, so taps keep
                // using the last loaded order.
                new DialogUtil().showToastNormal(CreatRoutingActivity.this,error);
            }
        });
    }

    /**
     * Redraws all part badges from one order result. It first strips existing badges, then walks
     * the part array once. For each part whose name exactly matches one of the known names, it
     * adds a badge and tags the matching label with the part id. Parts with any other name are
     * skipped. A name that occurs twice tags the label with the later id and can add two badges.
     */
    private void initUI(PllingOrderBean result) {
        // Badges from an earlier load must be removed first because initUI runs on every resume. A
        // label that can receive a badge below needs to be in this list, or its old badge stays.
        clearBadges(tv_hood, tv_realcover, tv_afterbumper, tv_right_afterside, tv_car_below,
                tv_left_after, tv_left_behind_wheel, tv_right_afterwheel, tv_right_cardoor,
                tv_left_door, tv_left_mirror, tv_front_guard, tv_right_mirror, tv_front_side,
                tv_right_front_side, tv_left_whell, tv_right_frontwheel, tv_carinside, tv_carhealth);
        // An empty array leaves every badge cleared. Tags are never reset, so a label keeps the
        // part id from an earlier load.
        for (int i = 0; i < result.getPartArray().size(); i++) {
            String partid = result.getPartArray().get(i).getPartId();
            String partName = result.getPartArray().get(i).getPartName();
            // The comparisons below unbox this Integer, so each matched part needs a non-null
            // number.
            Integer partnumber = result.getPartArray().get(i).getNumber();
            // Only the last branch reads this flag. For every other part the badge depends on the
            // number alone.
            boolean inner = result.getPartArray().get(i).isInner();
            if ("引擎盖".equals(partName)) {
                // For example, number 3 adds a badge showing 3 at the label's top end corner.
                // Number 0 or below skips the badge, but the tag line after it still runs.
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_hood)
                            .setBadgeNumber(partnumber);
                }
                // The tag is set whatever the count, because onClick reads it back as the partId
                // passed to the entry screen.
                tv_hood.setTag(partid);
            } else if ("后备箱盖".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_realcover)
                            .setBadgeNumber(partnumber);

                }
                tv_realcover.setTag(partid);
            } else if ("后保险杠".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_afterbumper)
                            .setBadgeNumber(partnumber);
                }
                tv_afterbumper.setTag(partid);
            } else if ("右后侧".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_right_afterside)
                            .setBadgeNumber(partnumber);

                }
                tv_right_afterside.setTag(partid);
            } else if ("车辆底部".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_car_below)
                            .setBadgeNumber(partnumber);
                }
                tv_car_below.setTag(partid);
            } else if ("左后侧".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_left_after)
                            .setBadgeNumber(partnumber);
                }
                tv_left_after.setTag(partid);
            } else if ("左后轮".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_left_behind_wheel)
                            .setBadgeNumber(partnumber);
                }
                tv_left_behind_wheel.setTag(partid);
            } else if ("右后轮".equals(partName)) {
                if (partnumber > 0) {
                    // This is the same badge as in the other branches. The setters are called in a
                    // different order, but each sets its own property, so the result is the same.
                    new QBadgeView(this)
                            .setBadgeTextSize(5, true)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_right_afterwheel)
                            .setBadgeNumber(partnumber);
                }
                tv_right_afterwheel.setTag(partid);
            } else if ("右车门".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_right_cardoor)
                            .setBadgeNumber(partnumber);
                }
                tv_right_cardoor.setTag(partid);
            } else if ("左车门".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_left_door)
                            .setBadgeNumber(partnumber);

                }
                tv_left_door.setTag(partid);
            } else if ("左后视镜".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_left_mirror)
                            .setBadgeNumber(partnumber);
                }
                tv_left_mirror.setTag(partid);
            } else if ("前保险杠".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_front_guard)
                            .setBadgeNumber(partnumber);
                }
                tv_front_guard.setTag(partid);
            } else if ("右后视镜".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_right_mirror)
                            .setBadgeNumber(partnumber);
                }
                tv_right_mirror.setTag(partid);
            } else if ("左前侧".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_front_side)
                            .setBadgeNumber(partnumber);
                }
                tv_front_side.setTag(partid);
            } else if ("右前侧".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_right_front_side)
                            .setBadgeNumber(partnumber);
                }
                tv_right_front_side.setTag(partid);
            } else if ("左前轮".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeTextSize(5, true)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_left_whell)
                            .setBadgeNumber(partnumber);

                }
                tv_left_whell.setTag(partid);
            } else if ("右前轮".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeTextSize(5, true)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_right_frontwheel)
                            .setBadgeNumber(partnumber);

                }
                tv_right_frontwheel.setTag(partid);
            } else if ("车内部".equals(partName)) {
                if (partnumber > 0) {
                    new QBadgeView(this)
                            .setBadgeTextSize(5, true)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setGravityOffset(-5, -3, false)
                            .bindTarget(tv_carinside)
                            .setBadgeNumber(partnumber);
                }
                tv_carinside.setTag(partid);
            } else if ("物品与卫生".equals(partName)) {
                // This part uses the inner flag instead of the number. When the flag is true it
                // draws a badge with the fixed number 2 and transparent text, so only the badge
                // shape shows as a marker.
                if (inner) {
                    new QBadgeView(this)
                            .setBadgeTextSize(2, true)
                            .setBadgeTextColor(ContextCompat.getColor(this, R.color.transparent))
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setGravityOffset(0, 0, false)
                            .bindTarget(tv_carhealth)
                            .setBadgeNumber(2);
                }
                // Read back by the tv_carhealth branch of onClick as the partId for the photo
                // screen.
                tv_carhealth.setTag(partid);
            }
        }
    }



    /**
     * Removes each QBadgeView among the children of each target's parent. A target whose parent is
     * not a ViewGroup is skipped. Labels that share a parent cause it to be scanned again, which
     * finds nothing more to remove.
     */
    private void clearBadges(View... targets) {
        for (View target : targets) {
            if (target.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) target.getParent();
                // The loop counts down so that removeViewAt does not shift children that have not
                // been checked yet. Counting up would skip the child right after each removed
                // badge.
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    if (parent.getChildAt(i) instanceof QBadgeView) {
                        parent.removeViewAt(i);
                    }
                }
            }
        }
    }

    /**
     * One tap handler for all the bound labels, the key text, the history icon and the complete
     * button, dispatched by view id. Every branch, including the complete button, does nothing
     * until an order with a work entity has loaded.
     */
    public void onClick(View view) {
        if (pllingOrderBean != null && pllingOrderBean.getWorkEntity() != null) {
            switch (view.getId()) {
                case R.id.toolbar_right_tv:
                    // The key dialog also needs the car info, which comes from the intent or
                    // queryCarInfo. Without it the tap is ignored.
                    if (carinfo != null) {
                        CarOperationAlertDialog dialog = new CarOperationAlertDialog.Builder(this,
                                workOrderId, carinfo, toolbar, true,"巡检").create();
                        dialog.show();
                    }
                    break;
                case R.id.iv_vdhistory: {
                    //VD历史入口
                    Intent vdhistory_intent = new Intent(this, VDHistoryCarActivity.class);
                    // The entry screens get the work entity id from the loaded order, not the
                    // workOrderId extra this screen was started with.
                    vdhistory_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    vdhistory_intent.putExtra("carNumber",carNumber);
                    vdhistory_intent.putExtra("car_id", carId + "");
                    vdhistory_intent.putExtra("isCan", true);
                    // The history screen is given the hood label's tag as its partId.
                    vdhistory_intent.putExtra("partId", (String) tv_hood.getTag());
                    // Every part entry branch sends type "1", requestType "2" and isCan true. Only
                    // the health branch sends type "3".
                    vdhistory_intent.putExtra("type", "1");
                    vdhistory_intent.putExtra("requestType", "2");
                    startActivity(vdhistory_intent);
                }
                break;
                case R.id.tv_left_mirror: {
                    //车辆入口6
                    Intent entryintent = new Intent(this, CarOutSideEntryActivity.class);
                    entryintent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    entryintent.putExtra("carNumber",carNumber);
                    entryintent.putExtra("car_id", carId + "");
                    // The tag is null when no part with this label's name came in any load.
                    // Casting null to String passes, so the entry screen then gets a null partId.
                    entryintent.putExtra("partId", (String) tv_left_mirror.getTag());
                    entryintent.putExtra("isCan", true);
                    entryintent.putExtra("type", "1");
                    entryintent.putExtra("requestType", "2");
                    startActivity(entryintent);
                }
                break;
                case R.id.tv_front_guard: {
                    //车辆入口5
                    Intent frontguardintent = new Intent(this, CarOutSideEntryActivity.class);
                    frontguardintent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    frontguardintent.putExtra("carNumber",carNumber);
                    frontguardintent.putExtra("car_id", carId + "");
                    frontguardintent.putExtra("partId", (String) tv_front_guard.getTag());
                    frontguardintent.putExtra("type", "1");
                    frontguardintent.putExtra("isCan", true);
                    frontguardintent.putExtra("requestType", "2");
                    startActivity(frontguardintent);
                }
                break;
                case R.id.tv_right_mirror: {
                    //车辆入口7
                    Intent rigthintent = new Intent(this, CarOutSideEntryActivity.class);
                    rigthintent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    rigthintent.putExtra("carNumber",carNumber);

                    rigthintent.putExtra("car_id", carId + "");
                    rigthintent.putExtra("partId", (String) tv_right_mirror.getTag());
                    rigthintent.putExtra("type", "1");
                    rigthintent.putExtra("isCan", true);
                    rigthintent.putExtra("requestType", "2");
                    startActivity(rigthintent);
                }
                break;
                case R.id.tv_front_side: {
                    //车辆入口4
                    Intent frontside_intent = new Intent(this, CarOutSideEntryActivity.class);
                    frontside_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    frontside_intent.putExtra("car_id", carId + "");
                    frontside_intent.putExtra("carNumber",carNumber);
                    frontside_intent.putExtra("isCan", true);
                    frontside_intent.putExtra("partId", (String) tv_front_side.getTag());
                    frontside_intent.putExtra("type", "1");
                    frontside_intent.putExtra("requestType", "2");
                    startActivity(frontside_intent);
                }
                break;
                case R.id.tv_left_whell: {
                    //车辆入口10
                    Intent leftwhell_intent = new Intent(this, CarOutSideEntryActivity.class);
                    leftwhell_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    leftwhell_intent.putExtra("carNumber",carNumber);
                    leftwhell_intent.putExtra("car_id", carId + "");
                    leftwhell_intent.putExtra("isCan", true);
                    leftwhell_intent.putExtra("partId", (String) tv_left_whell.getTag());
                    leftwhell_intent.putExtra("type", "1");
                    leftwhell_intent.putExtra("requestType", "2");
                    startActivity(leftwhell_intent);
                }
                break;
                case R.id.tv_left_door: {
                    //车辆入口11
                    Intent leftdoor_intent = new Intent(this, CarOutSideEntryActivity.class);
                    leftdoor_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    leftdoor_intent.putExtra("carNumber",carNumber);
                    leftdoor_intent.putExtra("car_id", carId + "");
                    leftdoor_intent.putExtra("isCan", true);
                    leftdoor_intent.putExtra("partId", (String) tv_left_door.getTag());
                    leftdoor_intent.putExtra("type", "1");
                    leftdoor_intent.putExtra("requestType", "2");
                    startActivity(leftdoor_intent);
                }
                break;
                case R.id.tv_left_behind_wheel: {
                    //车辆入口9
                    Intent leftwheel_intent = new Intent(this, CarOutSideEntryActivity.class);
                    leftwheel_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    leftwheel_intent.putExtra("carNumber",carNumber);
                    leftwheel_intent.putExtra("car_id", carId + "");
                    leftwheel_intent.putExtra("isCan", true);
                    leftwheel_intent.putExtra("partId", (String) tv_left_behind_wheel.getTag());
                    leftwheel_intent.putExtra("type", "1");
                    leftwheel_intent.putExtra("requestType", "2");
                    startActivity(leftwheel_intent);


                }
                break;
                case R.id.tv_left_after: {
                    //车辆入口8
                    Intent leftafter_intent = new Intent(this, CarOutSideEntryActivity.class);
                    leftafter_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    leftafter_intent.putExtra("carNumber",carNumber);
                    leftafter_intent.putExtra("car_id", carId + "");
                    leftafter_intent.putExtra("partId", (String) tv_left_after.getTag());
                    leftafter_intent.putExtra("type", "1");
                    leftafter_intent.putExtra("isCan", true);
                    leftafter_intent.putExtra("requestType", "2");
                    startActivity(leftafter_intent);
                }
                break;
                case R.id.tv_right_front_side: {
                    //车辆入口15
                    Intent rightfrontside_intent = new Intent(this, CarOutSideEntryActivity.class);
                    rightfrontside_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    rightfrontside_intent.putExtra("carNumber",carNumber);
                    rightfrontside_intent.putExtra("car_id", carId + "");
                    rightfrontside_intent.putExtra("isCan", true);
                    rightfrontside_intent.putExtra("partId", (String) tv_right_front_side.getTag());
                    rightfrontside_intent.putExtra("type", "1");
                    rightfrontside_intent.putExtra("requestType", "2");
                    startActivity(rightfrontside_intent);
                }
                break;
                case R.id.tv_right_frontwheel: {
                    //车辆入口14
                    Intent rightfrontwhell_intent = new Intent(this, CarOutSideEntryActivity.class);
                    rightfrontwhell_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    rightfrontwhell_intent.putExtra("carNumber",carNumber);
                    rightfrontwhell_intent.putExtra("car_id", carId + "");
                    rightfrontwhell_intent.putExtra("partId", (String) tv_right_frontwheel.getTag());
                    rightfrontwhell_intent.putExtra("isCan", true);
                    rightfrontwhell_intent.putExtra("type", "1");
                    rightfrontwhell_intent.putExtra("requestType", "2");
                    startActivity(rightfrontwhell_intent);
                }
                break;
                case R.id.tv_right_cardoor: {
                    //车辆入口12
                    Intent righcardoor_intent = new Intent(this, CarOutSideEntryActivity.class);
                    righcardoor_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    righcardoor_intent.putExtra("carNumber",carNumber);
                    righcardoor_intent.putExtra("car_id", carId + "");
                    righcardoor_intent.putExtra("isCan", true);
                    righcardoor_intent.putExtra("partId", (String) tv_right_cardoor.getTag());
                    righcardoor_intent.putExtra("type", "1");
                    righcardoor_intent.putExtra("requestType", "2");
                    startActivity(righcardoor_intent);
                }
                break;
                case R.id.tv_right_afterwheel: {
                    //车辆入口13
                    Intent rightwheel_intent = new Intent(this, CarOutSideEntryActivity.class);
                    rightwheel_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    rightwheel_intent.putExtra("carNumber",carNumber);
                    rightwheel_intent.putExtra("car_id", carId + "");
                    rightwheel_intent.putExtra("isCan", true);
                    rightwheel_intent.putExtra("partId", (String) tv_right_afterwheel.getTag());
                    rightwheel_intent.putExtra("type", "1");
                    rightwheel_intent.putExtra("requestType", "2");
                    startActivity(rightwheel_intent);
                }
                break;
                case R.id.tv_right_afterside: {
                    //车辆入口16
                    Intent rightside_intent = new Intent(this, CarOutSideEntryActivity.class);
                    rightside_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    rightside_intent.putExtra("carNumber",carNumber);
                    rightside_intent.putExtra("car_id", carId + "");
                    rightside_intent.putExtra("isCan", true);
                    rightside_intent.putExtra("partId", (String) tv_right_afterside.getTag());
                    rightside_intent.putExtra("type", "1");
                    rightside_intent.putExtra("requestType", "2");
                    startActivity(rightside_intent);
                }
                break;
                case R.id.tv_car_below: {
                    //车辆入口17
                    Intent carbelow_intent = new Intent(this, CarOutSideEntryActivity.class);
                    carbelow_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    carbelow_intent.putExtra("carNumber",carNumber);
                    carbelow_intent.putExtra("car_id", carId + "");
                    carbelow_intent.putExtra("isCan", true);
                    carbelow_intent.putExtra("partId", (String) tv_car_below.getTag());
                    carbelow_intent.putExtra("type", "1");
                    carbelow_intent.putExtra("requestType", "2");
                    startActivity(carbelow_intent);
                }
                break;
                case R.id.tv_realcover: {
                    //车辆入口1
                    Intent realcoverintent = new Intent(this, CarOutSideEntryActivity.class);
                    realcoverintent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    realcoverintent.putExtra("carNumber",carNumber);
                    realcoverintent.putExtra("car_id", carId + "");
                    realcoverintent.putExtra("partId", (String) tv_realcover.getTag());
                    realcoverintent.putExtra("type", "1");
                    realcoverintent.putExtra("isCan", true);
                    realcoverintent.putExtra("requestType", "2");
                    startActivity(realcoverintent);
                }
                break;
                case R.id.tv_afterbumper: {
                    //车辆入口2
                    Intent afterbumper_intent = new Intent(this, CarOutSideEntryActivity.class);
                    afterbumper_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    afterbumper_intent.putExtra("carNumber",carNumber);
                    afterbumper_intent.putExtra("car_id", carId + "");
                    afterbumper_intent.putExtra("isCan", true);
                    afterbumper_intent.putExtra("partId", (String) tv_afterbumper.getTag());
                    afterbumper_intent.putExtra("type", "1");
                    afterbumper_intent.putExtra("requestType", "2");

                    startActivity(afterbumper_intent);
                }
                break;
                case R.id.tv_hood: {
                    //车辆入口3
                    Intent hood_intent = new Intent(this, CarOutSideEntryActivity.class);
                    hood_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    hood_intent.putExtra("carNumber",carNumber);
                    hood_intent.putExtra("car_id", carId + "");
                    hood_intent.putExtra("isCan", true);
                    hood_intent.putExtra("partId", (String) tv_hood.getTag());
                    hood_intent.putExtra("type", "1");
                    hood_intent.putExtra("requestType", "2");
                    startActivity(hood_intent);
                }
                break;
                case R.id.tv_carinside: {
                    //车辆入口18
                    Intent carinside_intent = new Intent(this, CarOutSideEntryActivity.class);
                    carinside_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    // Unlike the other part entry branches, this one adds no carNumber extra.
                    carinside_intent.putExtra("car_id", carId + "");
                    carinside_intent.putExtra("partId", (String) tv_carinside.getTag());
                    carinside_intent.putExtra("isCan", true);
                    carinside_intent.putExtra("type", "1");
                    carinside_intent.putExtra("requestType", "2");
                    startActivity(carinside_intent);
                }
                break;
                case R.id.tv_carhealth:
                    //物体与卫生
                    Intent health_intent = new Intent(this, NewEntryPhotoActivity.class);
                    // The health branch opens the photo screen instead of the part entry screen
                    // and also passes the patrol order id from the loaded order.
                    health_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                    health_intent.putExtra("patrolId", pllingOrderBean.getPatrolOrderId());
                    health_intent.putExtra("car_id", carId + "");
                    health_intent.putExtra("isCan", true);
                    health_intent.putExtra("partId", (String) tv_carhealth.getTag());
                    health_intent.putExtra("type", "3");
                    health_intent.putExtra("requestType", "2");
                    startActivity(health_intent);
                    break;
                case R.id.tv_complete:
                    //完成工单
                    Intent intent=new Intent(this, FinishRoutingActivity.class);
                    // The finish screen gets the raw intent ids and carinfo, which may still be
                    // null. Here the car id extra is named "carId", not "car_id".
                    intent.putExtra("workOrderId",workOrderId);
                    intent.putExtra("carNumber",carNumber);
                    intent.putExtra("carInfo",carinfo);
                    intent.putExtra("carId",carId);
                    startActivity(intent);
                    break;




            }


        }
    }

    /**
     * Asks a new PollingManagerPresenter to finish the order, using the cached longitude and
     * latitude. On success it closes this screen. On error it shows a toast and stays.
     */
    private void finishPatrolOrder() {
        PollingManagerPresenter presenter = new PollingManagerPresenter(this);
        presenter.finishPollingOrder(workOrderId, CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String flag, int tag) {
                CreatRoutingActivity.this.finish();

            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(CreatRoutingActivity.this,error);
            }
        });

    }

    // the event carries the new car state as its class name
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event!=null&&carinfo!=null&&!TextUtils.isEmpty(event.getClassName())) {
            // Integer.valueOf throws NumberFormatException for a non-numeric class name: "2" sets
            // state 2, "x" throws. The event is ignored until carinfo is set, either from the
            // intent or by a finished queryCarInfo.
            carinfo.state=Integer.valueOf(event.getClassName());
        }
    }
    /**
     * Loads the car info by carId with request tag 49 and stores it when it arrives. An error is
     * swallowed and carinfo stays null, so the key button and onCarState stay inactive.
     */
    public void queryCarInfo() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("id", carId);
        CarInfoPresenter presenter = new CarInfoPresenter(this);
        presenter.GetCarInfo(map.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean result, int tag) {
                // Once set, this enables the key dialog branch of onClick and the state updates in
                // onCarState.
                carinfo = result;
            }

            @Override
            public void onError(String error, int tag) {

            }
        });
    }

    /**
     * Pairs with the register call in initView, so the bus stops delivering car state events to
     * this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
